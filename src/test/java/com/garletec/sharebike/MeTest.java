/*
 * Drives the profile screen through Robolectric in two states. Logged out, each guarded row is
 * tapped and the intent it starts must target the login screen, while the about and message
 * entries open their own screens. Signed in, the test reads the two progress icons and what their
 * rows start, before and after a name verification and a pay call. The activity is restarted in
 * between so it loads the user again. tap clicks a view and returns the intent that click started,
 * and step reports which drawable resource an ImageView was built from.
 */
package com.garletec.sharebike;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletec.sharebike.activity.AboutActivity;
import com.garletec.sharebike.activity.AttestationActivity;
import com.garletec.sharebike.activity.LoginActivity;
import com.garletec.sharebike.activity.MeActivity;
import com.garletec.sharebike.activity.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {
    /**
     * Clicks the view, lets pending work run through waitFor with an always-true condition, then
     * takes the next started intent from the shadow application; the result is null when the click
     * started nothing, which the last two asserts rely on.
     */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so icons are compared by
     * resource rather than by pixels.
     */
    private static int step(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loggedOutRowsAskForLogin() {
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        assertEquals("未登录", ((TextView) me.findViewById(R.id.tv_phone)).getText().toString());
        for (int id : new int[]{R.id.img_title, R.id.ll_credit_score, R.id.rl_wallet, R.id.rl_route, R.id.rl_invitation,
                R.id.rl_fingerpost, R.id.rl_settings, R.id.rl_bank_card, R.id.rl_recharge, R.id.rl_authentication}) {
            // The row's resource entry name is the assertion message, so a failure names the row
            // that did not lead to login.
            assertEquals(me.getResources().getResourceEntryName(id), LoginActivity.class.getName(), tap(me, id).getComponent().getClassName());
        }
        me.findViewById(R.id.rl_about).performClick();
        next(AboutActivity.class);
        waitFor(() -> true);
        me.findViewById(R.id.img_message).performClick();
        next(MessageActivity.class);
    }

    @Test
    public void stepsFollowNameAndBalance() {
        signIn("123456");
        ActivityController<MeActivity> controller = Robolectric.buildActivity(MeActivity.class).setup();
        MeActivity me = controller.get();
        // Waiting for the score text makes sure the user data has loaded before the icons are
        // read.
        waitFor(() -> texts(me).contains("信用积分 100"));
        assertEquals(R.drawable.technological_process_use, step(me, R.id.img_recharge));
        assertEquals(R.drawable.technological_process_use, step(me, R.id.img_authentication));
        // Before verification the authentication row starts its screen with TopupTag "NotAtt".
        assertEquals("NotAtt", tap(me, R.id.rl_authentication).getStringExtra("TopupTag"));
        me.findViewById(R.id.rl_recharge).performClick();
        AttestationActivity attestation = next(AttestationActivity.class);
        ((EditText) attestation.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) attestation.findViewById(R.id.edit_id_card)).setText("11010519491231002X");
        attestation.findViewById(R.id.btn_confirm).performClick();
        // After confirming, the attestation screen finishes without starting any other screen, as
        // the next line checks.
        waitFor(attestation::isFinishing);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pay("2", "1000");
        // Cycling through pause, stop, restart and resume makes the screen load the user again,
        // and the score must move from 100 to 110.
        controller.pause().stop().restart().resume();
        waitFor(() -> texts(me).contains("信用积分 110"));
        assertEquals(R.drawable.technological_process_verify, step(me, R.id.img_recharge));
        assertEquals(R.drawable.technological_process_verify, step(me, R.id.img_authentication));
        // Once both steps show the verify icon, tapping either row starts nothing.
        assertNull(tap(me, R.id.rl_recharge));
        assertNull(tap(me, R.id.rl_authentication));
    }
}
