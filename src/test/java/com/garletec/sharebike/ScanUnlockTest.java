package com.garletec.sharebike;

import com.garletec.sharebike.activity.CyclingActivity;
import com.garletec.sharebike.activity.ScanCodeActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

public class ScanUnlockTest extends RideTest {
    @Test
    public void scanToRideAndResume() {
        rider();
        CyclingActivity ride = riding("http://bike.example/q?no=B12345");
        assertTrue(texts(ride).contains("正在使用 B12345"));
        ScanCodeActivity.startAction(ride, "1", "", "小蓝单车");
        ScanCodeActivity scan = next(ScanCodeActivity.class);
        CyclingActivity resumed = next(CyclingActivity.class);
        assertTrue(scan.isFinishing());
        tick(() -> texts(resumed).containsAll(Arrays.asList("正在使用 B12345", "预计费用1.00元")));
    }
}
