/*
 * Robolectric tests of the scan-to-unlock flow. They check that scanning during a ride returns to
 * that ride, that the camera waits for its permission and a scanned code waits for a location, and
 * that a failed unlock stops its status polling. They also check that a closed unlock screen
 * ignores a status answer that arrives late. Each test first calls rider(), then drives the
 * screens through the RideTest helpers and waits on conditions with tick and waitFor.
 */
package com.garletec.sharebike;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garletec.sharebike.activity.CyclingActivity;
import com.garletec.sharebike.activity.ScanCodeActivity;
import com.garletec.sharebike.activity.UnlockInActivity;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanUnlockTest extends RideTest {
    @Test
    public void scanToRideAndResume() {
        rider();
        CyclingActivity ride = riding("http://bike.example/q?no=B12345");
        assertTrue(texts(ride).contains("正在使用 B12345"));
        // Starting a scan while the ride from riding() is active must not stay on the scanner: the
        // test expects the scanner to finish and a new cycling screen to open with the same bike
        // and its fee.
        ScanCodeActivity.startAction(ride, "1", "", "小蓝单车");
        ScanCodeActivity scan = next(ScanCodeActivity.class);
        CyclingActivity resumed = next(CyclingActivity.class);
        assertTrue(scan.isFinishing());
        tick(() -> texts(resumed).containsAll(Arrays.asList("正在使用 B12345", "预计费用1.00元")));
    }

    @Test
    public void cameraWaitsForPermissionAndScanWaitsForLocation() {
        rider();
        // With this property cleared no location fix is available, so after the camera is granted
        // the scanned code must be refused with the location toast.
        System.clearProperty("stub.location");
        Intent intent = new Intent().putExtra("CompanyID", "1").putExtra("CompanyName", "小蓝单车");
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, intent).setup().get();
        assertFalse(scan.isFinishing());
        // The first activity the scanner starts is the permission request, which shows that the
        // camera was not yet granted when the scanner was set up.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer a permission request by itself, so the grant is recorded and
        // the result callback is then called by hand with the granted code.
        scan.onRequestPermissionsResult(901, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(((ZXingView) scan.findViewById(R.id.zbarview)).holdUp("C100"));
        // Both checks are needed: the toast shows the refusal, and the null next activity shows
        // that no unlock screen was opened.
        waitFor(() -> "定位失败，不允许开锁".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failedUnlockStopsPollingAndClosedScreenIgnoresLateAnswer() {
        rider();
        assertTrue(((ZXingView) scanner().findViewById(R.id.zbarview)).holdUp("C200"));
        UnlockInActivity unlock = after(UnlockInActivity.class);
        UserConfig u = UserConfig.getInstance();
        // Cancelling the order on the server with the user's token makes the running status check
        // report a failed unlock.
        result(HttpUtils.getDefault().setOrderCancel(unlock.getIntent().getStringExtra("OrderID"), u.userID, u.token), Object.class);
        tick(() -> failures() == 1);
        int[] seconds = {0};
        // The counter turns the condition into exactly 20 tick calls. failures() must still be 1
        // afterwards, so polling did not go on to show a second failure dialog.
        tick(() -> ++seconds[0] == 20);
        assertEquals(1, failures());

        assertTrue(((ZXingView) scanner().findViewById(R.id.zbarview)).holdUp("C300"));
        tick(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The status of the new order is queried once here, before the unlock screen for it
        // exists.
        result(HttpUtils.getDefault().queryOrderStatus(u.userID, u.token, intent.getStringExtra("OrderID")), Object.class);
        ActivityController<UnlockInActivity> screen = Robolectric.buildActivity(UnlockInActivity.class, intent).setup();
        // The status request is started by reflection and the screen is destroyed right after. The
        // 10 ticks that follow must start no activity, so an answer that arrives after destroy is
        // dropped.
        ReflectionHelpers.callInstanceMethod(screen.get(), "requestQueryOrderStatus");
        screen.pause().stop().destroy();
        seconds[0] = 0;
        tick(() -> ++seconds[0] == 10);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Only alert dialogs that are still showing and carry the unlock-failed title are counted. A
     * dismissed dialog adds nothing, and a second failure dialog would raise the count to 2.
     */
    private static long failures() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()
                && "开锁失败".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).count();
    }
}
