/*
 * Resets a signed-out user's password on the forgot-password screen, using the code the server
 * recorded as sent. It checks that the reset leaves the user signed in on the home and profile
 * screens and that the new password works for login.
 */
package com.garletec.sharebike;

import android.widget.EditText;
import android.widget.TextView;

import com.garletec.sharebike.activity.ForgetPwdActivity;
import com.garletec.sharebike.activity.LoginActivity;
import com.garletec.sharebike.activity.MainActivity;
import com.garletec.sharebike.activity.MeActivity;
import com.garletec.sharebike.bean.UserBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ForgetPwdTest extends AppTest {
    @Test
    public void resetPasswordAndStayLoggedIn() {
        String mobile = signIn("123456");
        UserConfig.getInstance().logout();
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdActivity forget = next(ForgetPwdActivity.class);
        ((EditText) forget.findViewById(R.id.edit_phone)).setText(mobile);
        TextView send = forget.findViewById(R.id.btn_verification);
        send.performClick();
        // The send button shows a resend countdown once the request succeeds, so its text signals
        // that a code now exists on the server.
        waitFor(() -> send.getText().toString().startsWith("重发("));
        ((EditText) forget.findViewById(R.id.edit_verification)).setText(server.sentCode(mobile));
        ((EditText) forget.findViewById(R.id.edit_pwd)).setText("654321");
        forget.findViewById(R.id.btn_register).performClick();
        MainActivity home = next(MainActivity.class);
        assertTrue(forget.isFinishing());
        home.findViewById(R.id.btn_me).performClick();
        MeActivity me = next(MeActivity.class);
        // The profile loads asynchronously, and the credit line appearing shows that the user's
        // info has arrived before the phone number is compared.
        waitFor(() -> texts(me).contains("信用积分 100"));
        assertEquals(mobile, ((TextView) me.findViewById(R.id.tv_phone)).getText().toString());
        assertNotNull(result(HttpUtils.getDefault().login(mobile, "654321"), UserBean.class));
    }
}
