// Stand-in for the Alipay SDK's PayTask, a billing stand-in that answers unpaid: payV2 returns
// resultStatus "4000" (failed) with a memo and an empty result, unless a test's own call to
// setAnswer changes it ("9000" = paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String answerStatus = "4000";
    private static volatile String answerMemo = "订单支付失败";

    /** Test hook: the resultStatus and memo every later payV2 answers with. */
    public static void setAnswer(String resultStatus, String memo) {
        answerStatus = resultStatus;
        answerMemo = memo;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Ignores orderInfo and returns at once; the SDK's payV2 blocks until the payment ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerStatus);
        result.put("result", "");
        result.put("memo", answerMemo);
        return result;
    }
}
