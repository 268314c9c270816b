/*
 * Rides a bike whose lock shows a password. The test picks the company in the picker and moves the
 * test clock until the finish button appears. It checks for a four-digit code, then ends the ride
 * and checks the fare screen.
 */
package com.garletec.sharebike;

import android.view.View;
import android.widget.TextView;

import com.garletec.sharebike.activity.CyclingEndActivity;
import com.garletec.sharebike.activity.MobileUnlockActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MobileUnlockTest extends RideTest {
    @Test
    public void mobileUnlockThenEndTheRide() {
        String mobile = rider();
        tap(searcher(), "摩拜单车");
        MobileUnlockActivity m = next(MobileUnlockActivity.class);
        assertTrue(texts(m).containsAll(Arrays.asList(mobile, "摩拜单车")));
        View finish = m.findViewById(R.id.btn_finish);
        // tick advances the app's timers as well as the looper, which plain waitFor does not, so
        // the button's delayed appearance can happen.
        tick(() -> finish.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) m.findViewById(R.id.tv_pwd_content)).getText().toString().matches("\\d{4}"));
        finish.performClick();
        confirmEnd();
        CyclingEndActivity end = next(CyclingEndActivity.class);
        // Waiting for "8.50元" makes sure the fare screen has its data before the cost field is
        // read.
        waitFor(() -> texts(end).contains("8.50元"));
        assertEquals("1.50", ((TextView) end.findViewById(R.id.tv_cycling_money)).getText().toString());
    }
}
