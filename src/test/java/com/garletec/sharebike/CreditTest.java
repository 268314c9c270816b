/*
 * Checks the credit page after a new user completes identity verification, then the two rule pages
 * and the score history. Verification goes straight through the http client, so the page opens
 * with the raised score.
 */
package com.garletec.sharebike;

import android.webkit.WebView;
import android.widget.TextView;

import com.garletec.sharebike.activity.CreditActivity;
import com.garletec.sharebike.activity.CreditRecordActivity;
import com.garletec.sharebike.activity.InformWebActivity;
import com.garletec.sharebike.activity.MeActivity;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreditTest extends AppTest {
    @Test
    public void scoreRulePagesAndRecord() {
        signIn("123456");
        UserConfig user = UserConfig.getInstance();
        result(HttpUtils.getDefault().certification(user.userID, user.token, "张三", "11010519491231002X"), Object.class);
        Robolectric.buildActivity(MeActivity.class).setup().get().findViewById(R.id.ll_credit_score).performClick();
        CreditActivity credit = next(CreditActivity.class);
        TextView score = credit.findViewById(R.id.tv_credit_minute);
        // The expected 110 is the 100 from registration plus the 10 for verification, as both
        // appear in the history checked below.
        waitFor(() -> score.getText().toString().equals("110"));
        assertTrue(texts(credit).contains("信用积分 + 10"));

        credit.findViewById(R.id.rl_credit_rule).performClick();
        WebView rule = next(InformWebActivity.class).findViewById(R.id.web_view);
        // Each rule row opens the web page screen on a fixed news page under the server's base
        // URL, and the shadow records the last URL loaded.
        assertEquals(server.baseUrl() + "Home/Register/News/ID/15.html", shadowOf(rule).getLastLoadedUrl());
        credit.findViewById(R.id.rl_credit_record).performClick();
        WebView negative = next(InformWebActivity.class).findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "Home/Register/News/ID/16.html", shadowOf(negative).getLastLoadedUrl());

        credit.findViewById(R.id.tv_history).performClick();
        CreditRecordActivity record = next(CreditRecordActivity.class);
        // The verification entry appearing means the history has loaded; the other entries are
        // then checked together.
        waitFor(() -> texts(record).contains("实名认证"));
        assertTrue(texts(record).containsAll(Arrays.asList("信用积分 + 10", "注册成功", "信用积分 + 100")));
    }
}
