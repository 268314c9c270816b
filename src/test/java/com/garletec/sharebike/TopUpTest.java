package com.garletec.sharebike;

import android.webkit.WebView;
import android.widget.EditText;

import com.garletec.sharebike.activity.InformWebActivity;
import com.garletec.sharebike.activity.TopUpActivity;
import com.garletec.sharebike.activity.WalletActivity;
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class TopUpTest extends AppTest {
    @Test
    public void tilesFillAmountBothPayWaysEndUnpaidAndAgreement() {
        signIn("123456");
        Robolectric.buildActivity(WalletActivity.class).setup().get().findViewById(R.id.btn_confirm).performClick();
        TopUpActivity topUp = next(TopUpActivity.class);
        waitFor(() -> texts(topUp).contains("(送15元)"));
        EditText amount = topUp.findViewById(R.id.edit_top_up);
        int[] tiles = {R.id.rl_10, R.id.rl_20, R.id.rl_50, R.id.rl_100};
        String[] yuan = {"10", "20", "50", "100"};
        for (int i = 0; i < tiles.length; i++) {
            topUp.findViewById(tiles[i]).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(yuan[i], amount.getText().toString());
        }

        topUp.findViewById(R.id.btn_confirm).performClick();
        next(WXPayEntryActivity.class);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        topUp.findViewById(R.id.checkbox_alipay).performClick();
        topUp.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(topUp.isFinishing());
        UserConfig user = UserConfig.getInstance();
        assertEquals("0", result(HttpUtils.getDefault().getUserinfo(user.userID, user.token), UserinfoBean.class).getWallet());

        topUp.findViewById(R.id.tv_top_up_agreement).performClick();
        WebView web = next(InformWebActivity.class).findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "Home/Register/News/ID/11.html", shadowOf(web).getLastLoadedUrl());
    }
}
