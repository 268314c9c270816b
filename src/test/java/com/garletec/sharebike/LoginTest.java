/*
 * Signs out a registered user and tries the login screen with a wrong password, then the right
 * one. It checks that only the second attempt closes the screen and restores the session.
 */
package com.garletec.sharebike;

import com.garletec.sharebike.activity.LoginActivity;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {
    @Test
    public void logInAndWrongPasswordRefused() {
        String mobile = signIn("123456");
        UserConfig.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        // Any toast counts as the refusal arriving; its text is only printed, not asserted.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(login.isFinishing());
        System.out.println(ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(mobile, UserConfig.getInstance().mobile);
        assertTrue(UserConfig.getInstance().isLogin());
        // After login the Pwd key in shared preferences reads empty, so the password is not kept
        // there.
        assertEquals("", SPUtils.getSharedStringData(RuntimeEnvironment.getApplication(), "Pwd"));
    }
}
