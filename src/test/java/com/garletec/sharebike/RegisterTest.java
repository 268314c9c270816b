/*
 * Walks the registration screen from the login screen. typeSentCode types a new number, requests a
 * code, waits for the resend countdown and types the code the test server recorded. register must
 * come after it, because it only fills the password and presses the button on the screen
 * typeSentCode stored. The first test registers with a chosen company and checks the top-up screen
 * and the saved selection. The second checks that passwords of the wrong length are refused.
 */
package com.garletec.sharebike;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garletec.sharebike.activity.LoginActivity;
import com.garletec.sharebike.activity.RegisterActivity;
import com.garletec.sharebike.activity.TopUpActivity;
import com.garletec.sharebike.bean.CheckMobileBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.widget.flowLayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTest {
    private RegisterActivity register;
    private String mobile;

    private void typeSentCode() {
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.spd_register).performClick();
        register = next(RegisterActivity.class);
        mobile = newMobile();
        ((EditText) register.findViewById(R.id.edit_phone)).setText(mobile);
        register.findViewById(R.id.btn_verification).performClick();
        TextView resend = register.findViewById(R.id.btn_verification);
        // The countdown text shows the code request went through before the server is asked for
        // the code.
        waitFor(() -> resend.getText().toString().startsWith("重发("));
        ((EditText) register.findViewById(R.id.edit_verification)).setText(server.sentCode(mobile));
    }

    private void register(String pwd) {
        ((EditText) register.findViewById(R.id.edit_pwd)).setText(pwd);
        register.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registerWithSentCodeGoesToTopUp() {
        typeSentCode();
        TagFlowLayout tags = register.findViewById(R.id.tagflow_select);
        waitFor(() -> tags.getChildCount() > 0);
        assertEquals(Arrays.asList("小蓝单车", "ofo小黄车", "摩拜单车"), texts(tags));
        // Tapping the third tag, 摩拜单车, must later come back from the service as "3" in
        // SelectedBikeList.
        tags.getChildAt(2).performClick();
        // Eighteen characters, the upper bound, must be accepted.
        register("abcdefghijklmnopqr");
        assertEquals("Att", next(TopUpActivity.class).getIntent().getStringExtra("TopupTag"));
        assertTrue(register.isFinishing());
        UserConfig user = UserConfig.getInstance();
        assertEquals(mobile, user.mobile);
        JSONObject info = result(HttpUtils.getDefault().getUserinfo(user.userID, user.token), JSONObject.class);
        assertEquals("3", info.getString("SelectedBikeList"));
    }

    @Test
    public void passwordMustBe6To18Characters() {
        typeSentCode();
        // The first password must fail even though it is 7 characters long with its spaces; the
        // second has 19, one over the limit.
        for (String pwd : new String[]{" 12345 ", "abcdefghijklmnopqrs"}) {
            // Resetting makes each password raise its own toast rather than pass on the previous
            // one.
            ShadowToast.reset();
            register(pwd);
            waitFor(() -> true);
            assertEquals("请输入6~18位数的密码", ShadowToast.getTextOfLatestToast());
        }
        // The 300 ms wait gives any request the button might have sent time to finish the screen
        // before the check.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(register.isFinishing());
        // The number's state is read straight from the service, so the check does not depend on
        // the screen.
        assertEquals("0", result(HttpUtils.getDefault().checkMobileIsExist(mobile), CheckMobileBean.class).getState());
    }
}
