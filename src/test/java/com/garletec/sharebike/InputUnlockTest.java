/*
 * Unlocks a bike by typing its plate number on the manual entry screen, then uses the http client
 * to check that the server holds an open order for that plate.
 */
package com.garletec.sharebike;

import android.widget.EditText;

import com.garletec.sharebike.activity.InputUnlockActivity;
import com.garletec.sharebike.activity.UnlockInActivity;
import com.garletec.sharebike.bean.GetOutstandingOrderBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InputUnlockTest extends RideTest {
    @Test
    public void unlockByTypedPlate() {
        rider();
        scanner().findViewById(R.id.rl_input_unlock).performClick();
        InputUnlockActivity input = next(InputUnlockActivity.class);
        // The confirm button stays disabled until a plate number is typed.
        assertFalse(input.findViewById(R.id.btn_confirm).isEnabled());
        ((EditText) input.findViewById(R.id.edit_plate_number)).setText("A8888");
        assertTrue(input.findViewById(R.id.btn_confirm).isEnabled());
        input.findViewById(R.id.btn_confirm).performClick();
        next(UnlockInActivity.class);
        UserConfig u = UserConfig.getInstance();
        GetOutstandingOrderBean order = result(HttpUtils.getDefault().getOutstandingOrder(u.userID, u.token), GetOutstandingOrderBean.class);
        assertEquals("A8888", order.getPlateNumber());
        // The order's company id is expected to be 1 for this plate.
        assertEquals("1", order.getCompanyID());
    }
}
