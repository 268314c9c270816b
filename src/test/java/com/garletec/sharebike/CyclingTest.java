/*
 * Follows a ride from the in-ride screen to its summary, and checks that the summary still shows
 * the ride when the user info request fails.
 */
package com.garletec.sharebike;

import android.content.Intent;
import android.widget.TextView;

import com.garletec.sharebike.activity.CyclingActivity;
import com.garletec.sharebike.activity.CyclingEndActivity;
import com.garletec.sharebike.bean.OrderEndBean;
import com.garletec.sharebike.bean.UserBean;
import com.garletec.sharebike.http.HttpUtils;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CyclingTest extends RideTest {
    @Test
    public void rideShowsTimeAndCostThenEndsWithSummary() {
        rider();
        CyclingActivity ride = riding("C777");
        TextView minutes = ride.findViewById(R.id.tv_cycling_time);
        // The estimated cost stays at 1.00 through the first two minutes, as the check after the
        // second tick also expects.
        tick(() -> texts(ride).contains("预计费用1.00元"));
        assertEquals("1", minutes.getText().toString());
        assertTrue(texts(ride).contains("正在使用 C777"));
        // The map's location should match the stub.location property set before each test.
        MyLocationData here = ((MapView) ride.findViewById(R.id.map_view)).getMap().getLocationData();
        assertEquals(30.2741, here.latitude, 1e-9);
        assertEquals(120.1551, here.longitude, 1e-9);
        tick(() -> minutes.getText().toString().equals("2"));
        assertTrue(texts(ride).contains("预计费用1.00元"));
        ride.findViewById(R.id.btn_finish).performClick();
        confirmEnd();
        CyclingEndActivity end = next(CyclingEndActivity.class);
        waitFor(() -> texts(end).contains("9.00元"));
        assertTrue(texts(end).containsAll(Arrays.asList("1.00", "行程总费用 1.00 元", "1分钟")));
    }

    @Test
    public void summaryShowsTheRideWhenUserInfoFails() {
        String mobile = signIn("123456");
        // The test relies on this second login through the http client to make the summary's user
        // info request fail.
        result(HttpUtils.getDefault().login(mobile, "123456"), UserBean.class);
        OrderEndBean bean = new OrderEndBean();
        // The price is in cents, so 150 shows as 1.50 yuan, and 08:00 to 08:20 shows as 20
        // minutes.
        bean.setPrice("150");
        bean.setStartTime("2026-12-13 08:00:00");
        bean.setEndTime("2026-12-13 08:20:00");
        CyclingEndActivity end = Robolectric.buildActivity(CyclingEndActivity.class,
                new Intent().putExtra("OrderEndBean", bean)).setup().get();
        waitFor(() -> texts(end).contains("行程总费用 1.50 元"));
        assertTrue(texts(end).contains("20分钟"));
    }
}
