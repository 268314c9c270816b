package com.garletec.sharebike;

import android.widget.TextView;

import com.garletec.sharebike.activity.CyclingActivity;
import com.garletec.sharebike.activity.CyclingEndActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CyclingTest extends RideTest {
    @Test
    public void rideShowsTimeAndCostThenEndsWithSummary() {
        rider();
        CyclingActivity ride = riding("C777");
        TextView minutes = ride.findViewById(R.id.tv_cycling_time);
        tick(() -> texts(ride).contains("预计费用1.00元"));
        assertEquals("1", minutes.getText().toString());
        assertTrue(texts(ride).contains("正在使用 C777"));
        tick(() -> minutes.getText().toString().equals("2"));
        assertTrue(texts(ride).contains("预计费用1.00元"));
        ride.findViewById(R.id.btn_finish).performClick();
        confirmEnd();
        CyclingEndActivity end = next(CyclingEndActivity.class);
        waitFor(() -> texts(end).contains("9.00元"));
        assertTrue(texts(end).containsAll(Arrays.asList("1.00", "行程总费用 1.00 元", "1分钟")));
    }
}
