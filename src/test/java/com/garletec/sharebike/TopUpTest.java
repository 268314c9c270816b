/*
 * Robolectric tests of wallet top-up. They cover the amount tiles, WeChat and Alipay payments with
 * failing and with paid answers, the agreement page, and a WeChat answer that arrives twice. The
 * stub payment SDKs fail by default. One test sets them to paid answers and restores the failing
 * ones in finally so other tests keep the default.
 */
package com.garletec.sharebike;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.garletec.sharebike.activity.InformWebActivity;
import com.garletec.sharebike.activity.TopUpActivity;
import com.garletec.sharebike.activity.WalletActivity;
import com.garletec.sharebike.baserx.RxBus;
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class TopUpTest extends AppTest {
    @Test
    public void tilesFillAmountBothPayWaysEndUnpaidAndAgreement() {
        signIn("123456");
        Robolectric.buildActivity(WalletActivity.class).setup().get().findViewById(R.id.btn_confirm).performClick();
        TopUpActivity topUp = next(TopUpActivity.class);
        // The bonus text comes from the server, so the test waits for it before clicking anything.
        waitFor(() -> texts(topUp).contains("(送15元)"));
        EditText amount = topUp.findViewById(R.id.edit_top_up);
        int[] tiles = {R.id.rl_10, R.id.rl_20, R.id.rl_50, R.id.rl_100};
        String[] yuan = {"10", "20", "50", "100"};
        for (int i = 0; i < tiles.length; i++) {
            topUp.findViewById(tiles[i]).performClick();
            // The looper is idled after each tile click so that work the click posts to the main
            // looper runs before the amount field is read.
            shadowOf(getMainLooper()).idle();
            assertEquals(yuan[i], amount.getText().toString());
        }

        topUp.findViewById(R.id.btn_confirm).performClick();
        // With the default answers WeChat pay opens its result screen and ends with the failure
        // toast.
        next(WXPayEntryActivity.class);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        topUp.findViewById(R.id.checkbox_alipay).performClick();
        topUp.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(topUp.isFinishing());
        UserConfig user = UserConfig.getInstance();
        // After both failed payments the balance read from the server is still "0".
        assertEquals("0", result(HttpUtils.getDefault().getUserinfo(user.userID, user.token), UserinfoBean.class).getWallet());

        topUp.findViewById(R.id.tv_top_up_agreement).performClick();
        WebView web = next(InformWebActivity.class).findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "Home/Register/News/ID/11.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void paidAnswersEndTheTopUp() {
        signIn("123456");
        WXAPIFactory.setAnswer(0);
        PayTask.setAnswer("9000", "");
        try {
            Intent intent = new Intent().putExtra("TopupTag", "NotAtt");
            TopUpActivity wx = Robolectric.buildActivity(TopUpActivity.class, intent).setup().get();
            // With TopupTag NotAtt the screen shows a 5-yuan bonus, which is what makes the
            // 50-yuan tile worth 55 yuan.
            waitFor(() -> texts(wx).contains("(送5元)"));
            wx.findViewById(R.id.rl_50).performClick();
            shadowOf(getMainLooper()).idle();
            wx.findViewById(R.id.btn_confirm).performClick();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // The trade number is read from the activity's field and marked paid on the server, so
            // the app's payment check finds it paid.
            server.markPaid(ReflectionHelpers.getField(wx, "wxOutTradeNo"));
            next(WXPayEntryActivity.class);
            waitFor(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()) && wx.isFinishing());
            UserConfig user = UserConfig.getInstance();
            // 50 yuan plus the 5-yuan bonus is 55 yuan, shown here as 5500 in cents.
            assertEquals("5500", result(HttpUtils.getDefault().getUserinfo(user.userID, user.token), UserinfoBean.class).getWallet());

            TopUpActivity alipay = Robolectric.buildActivity(TopUpActivity.class, intent).setup().get();
            ((EditText) alipay.findViewById(R.id.edit_top_up)).setText("10");
            alipay.findViewById(R.id.checkbox_alipay).performClick();
            alipay.findViewById(R.id.btn_confirm).performClick();
            waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()) && alipay.isFinishing());
        } finally {
            // The failing answers are restored even if an assertion fails above.
            WXAPIFactory.setAnswer(-1);
            PayTask.setAnswer("4000", "订单支付失败");
        }
    }

    @Test
    public void secondPaidAnswerLeavesNoPollBehind() {
        signIn("123456");
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler delay now runs on this TestScheduler, so the app's waits
        // move only when the clock is advanced.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            ActivityController<TopUpActivity> screen = Robolectric.buildActivity(TopUpActivity.class,
                    new Intent().putExtra("TopupTag", "NotAtt")).setup();
            ((EditText) screen.get().findViewById(R.id.edit_top_up)).setText("10");
            screen.get().findViewById(R.id.btn_confirm).performClick();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // The same paid code is posted twice on the bus so that two answers reach the screen.
            RxBus.getInstance().post("wxPayCode", "0");
            RxBus.getInstance().post("wxPayCode", "0");
            shadowOf(getMainLooper()).idle();
            // The screen is destroyed before the order is marked paid and the clock moves 12
            // seconds. The absence of the success toast after one more real second shows that no
            // check was left running.
            screen.pause().stop().destroy();
            server.markPaid(ReflectionHelpers.getField(screen.get(), "wxOutTradeNo"));
            clock.advanceTimeBy(12, TimeUnit.SECONDS);
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
            assertNotEquals("充值成功", ShadowToast.getTextOfLatestToast());
        } finally {
            // Passing null restores the default computation scheduler for later tests.
            RxJavaHooks.setOnComputationScheduler(null);
        }
    }
}
