/*
 * Covers the deposit screen. It must show the deposit "99", its amount counter must stay within
 * bounds, and a confirm that ends unpaid must leave the user's deposit at "0". The second test
 * signs the same user in again through the API behind the screen's back. It then checks that each
 * failed request shows the re-login dialog and leaves no progress dialog showing. loggedOut tells
 * dialogs apart by identity, so the second wait cannot be met by the first dialog.
 */
package com.garletec.sharebike;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garletec.sharebike.activity.RechargeActivity;
import com.garletec.sharebike.activity.WalletActivity;
import com.garletec.sharebike.bean.UserBean;
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends AppTest {
    @Test
    public void depositAmountCounterAndUnpaidAnswer() {
        signIn("123456");
        Robolectric.buildActivity(WalletActivity.class).setup().get().findViewById(R.id.btn_member).performClick();
        RechargeActivity recharge = next(RechargeActivity.class);
        TextView deposit = recharge.findViewById(R.id.tv_recharge_money);
        waitFor(() -> deposit.getText().toString().equals("99"));

        ViewGroup counter = recharge.findViewById(R.id.amount_view);
        // The counter's children are minus, amount and plus, in that order.
        TextView amount = (TextView) counter.getChildAt(1);
        // Pressing minus at 1 leaves 1, so 1 is the floor.
        counter.getChildAt(0).performClick();
        assertEquals("1", amount.getText().toString());
        // A thousand presses of plus starting from 1 stop at 1000 rather than 1001, so 1000 is the
        // ceiling.
        for (int i = 0; i < 1000; i++) {
            counter.getChildAt(2).performClick();
        }
        assertEquals("1000", amount.getText().toString());
        counter.getChildAt(0).performClick();
        assertEquals("999", amount.getText().toString());

        recharge.findViewById(R.id.btn_confirm).performClick();
        next(WXPayEntryActivity.class);
        // Waits for the escaped failure toast after the payment screen opens.
        waitFor(() -> "\u652f\u4ed8\u5931\u8d25".equals(ShadowToast.getTextOfLatestToast()));
        UserConfig user = UserConfig.getInstance();
        // Asks the service directly, so the unpaid result is checked on the server side and not
        // just on screen.
        assertEquals("0", result(HttpUtils.getDefault().getUserinfo(user.userID, user.token), UserinfoBean.class).getDeposit());
    }

    @Test
    public void failedRequestsCloseTheProgressDialog() {
        String mobile = signIn("123456");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TextView deposit = recharge.findViewById(R.id.tv_recharge_money);
        waitFor(() -> deposit.getText().toString().equals("99"));
        // This second login through the API, outside the screen, is what makes the screen's next
        // requests come back with the re-login status.
        result(HttpUtils.getDefault().login(mobile, "123456"), UserBean.class);
        recharge.findViewById(R.id.btn_confirm).performClick();
        AlertDialog first = loggedOut(null);
        // A second screen's own load request must fail the same way, so the check is repeated with
        // first as the dialog to skip.
        Robolectric.buildActivity(RechargeActivity.class).setup();
        loggedOut(first);
    }

    /** Waits for a new "log in again" dialog, then checks that no progress dialog is left showing. */
    private static AlertDialog loggedOut(AlertDialog previous) {
        // The title goes through String.valueOf because getTitle returns a CharSequence.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous && ShadowAlertDialog.getLatestAlertDialog() != null
                && "您的账号在其他地方登陆过了，请重新登陆".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
