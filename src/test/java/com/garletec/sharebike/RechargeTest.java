package com.garletec.sharebike;

import android.view.ViewGroup;
import android.widget.TextView;

import com.garletec.sharebike.activity.RechargeActivity;
import com.garletec.sharebike.activity.WalletActivity;
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class RechargeTest extends AppTest {
    @Test
    public void depositAmountCounterAndUnpaidAnswer() {
        signIn("123456");
        Robolectric.buildActivity(WalletActivity.class).setup().get().findViewById(R.id.btn_member).performClick();
        RechargeActivity recharge = next(RechargeActivity.class);
        TextView deposit = recharge.findViewById(R.id.tv_recharge_money);
        waitFor(() -> deposit.getText().toString().equals("99"));

        ViewGroup counter = recharge.findViewById(R.id.amount_view);
        TextView amount = (TextView) counter.getChildAt(1);
        counter.getChildAt(0).performClick();
        assertEquals("1", amount.getText().toString());
        for (int i = 0; i < 1000; i++) {
            counter.getChildAt(2).performClick();
        }
        assertEquals("1000", amount.getText().toString());
        counter.getChildAt(0).performClick();
        assertEquals("999", amount.getText().toString());

        recharge.findViewById(R.id.btn_confirm).performClick();
        next(WXPayEntryActivity.class);
        waitFor(() -> "\u652f\u4ed8\u5931\u8d25".equals(ShadowToast.getTextOfLatestToast()));
        UserConfig user = UserConfig.getInstance();
        assertEquals("0", result(HttpUtils.getDefault().getUserinfo(user.userID, user.token), UserinfoBean.class).getDeposit());
    }
}
