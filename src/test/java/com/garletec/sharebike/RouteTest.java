/*
 * Creates two finished rides through the API, then checks that the ride history lists them newest
 * first with plate, duration and cost. ride unlocks by plate, queries the order status twice,
 * waits a second and ends the order.
 */
package com.garletec.sharebike;

import com.garletec.sharebike.activity.MeActivity;
import com.garletec.sharebike.activity.RouteActivity;
import com.garletec.sharebike.bean.SendQRCodeBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.ApiService;
import com.garletec.sharebike.http.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class RouteTest extends RideTest {
    @Test
    public void finishedRidesNewestFirst() throws InterruptedException {
        rider();
        ride("R1");
        ride("R2");
        Robolectric.buildActivity(MeActivity.class).setup().get().findViewById(R.id.rl_route).performClick();
        RouteActivity route = next(RouteActivity.class);
        // Both rides must appear before their rows are read.
        waitFor(() -> rows(route).getChildCount() == 2);
        assertEquals(Arrays.asList("自行车编号:R2", "自行车编号:R1"),
                Arrays.asList(texts(rows(route).getChildAt(0)).get(1), texts(rows(route).getChildAt(1)).get(1)));
        // The older ride, R1, is in the second row; its third and fourth texts show that a ride of
        // about a second is listed as 1分钟, not 0.
        assertEquals(Arrays.asList("骑行时间:1分钟", "骑行花费:1.00元"), texts(rows(route).getChildAt(1)).subList(2, 4));
    }

    /** A ride of a second at 小蓝单车, unlocked by plate and ended as the service sees it. */
    private static void ride(String plate) throws InterruptedException {
        ApiService api = HttpUtils.getDefault();
        UserConfig u = UserConfig.getInstance();
        String id = result(api.inputCode(u.userID, u.token, plate, "1", "120.1551", "30.2741", "0"), SendQRCodeBean.class).getID();
        result(api.queryOrderStatus(u.userID, u.token, id), Object.class);
        result(api.queryOrderStatus(u.userID, u.token, id), Object.class);
        // The one-second pause between unlock and end gives the ride a nonzero duration.
        Thread.sleep(1000);
        result(api.orderEnd(u.userID, u.token, id, "1", "120.1551", "30.2741"), Object.class);
    }
}
