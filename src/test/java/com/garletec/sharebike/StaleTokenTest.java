/*
 * Robolectric test checking that a token replaced by a second login is caught on the next request,
 * and that the app sends the user back to the login screen through a confirm dialog.
 */
package com.garletec.sharebike;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garletec.sharebike.activity.LoginActivity;
import com.garletec.sharebike.activity.WalletActivity;
import com.garletec.sharebike.bean.UserBean;
import com.garletec.sharebike.http.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StaleTokenTest extends AppTest {
    @Test
    public void loginElsewhereAsksToLogInAgain() {
        String mobile = signIn("123456");
        // Logging in again with the mobile from signIn gives the server a new login, so the token
        // kept on the device from signIn is no longer the current one.
        result(HttpUtils.getDefault().login(mobile, "123456"), UserBean.class);
        // The wallet screen's request with the old token is what brings up the re-login dialog;
        // the test waits until the latest dialog has that title.
        Robolectric.buildActivity(WalletActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "您的账号在其他地方登陆过了，请重新登陆".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Pressing the positive button must lead to the login screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(LoginActivity.class);
    }
}
