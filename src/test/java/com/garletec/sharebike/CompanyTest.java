/*
 * Tests the bike-company search screen: filtering by Chinese name and by pinyin, and the letter
 * sidebar with its pop-up tip. It also checks where a tap on a company leads, which depends on the
 * user's balance, verification and deposit. Companies and account checks come from the backend
 * server, so most steps wait on the app's io threads. Payments go through the pay helper, which
 * marks the order paid on the server.
 */
package com.garletec.sharebike;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garletec.sharebike.activity.AttestationActivity;
import com.garletec.sharebike.activity.LoginActivity;
import com.garletec.sharebike.activity.MainActivity;
import com.garletec.sharebike.activity.MobileUnlockActivity;
import com.garletec.sharebike.activity.ScanCodeActivity;
import com.garletec.sharebike.activity.SearcherBikeTypeActivity;
import com.garletec.sharebike.activity.TopUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CompanyTest extends RideTest {
    @Test
    public void searchByNameAndPinyinAndLetterSidebar() {
        SearcherBikeTypeActivity s = searcher();
        EditText search = s.findViewById(R.id.edit_searcher);
        search.setText("哈罗");
        // Each filtered list holds a letter header, the company name and its minimum-balance line,
        // read in screen order.
        assertEquals(Arrays.asList("H", "哈罗单车", "余额需 >= 1"), texts(rows(s)));
        search.setText("yong");
        assertEquals(Arrays.asList("Y", "永安行", "余额需 >= 2"), texts(rows(s)));
        search.setText("");
        // An empty query brings back the full list, which is expected to have five row views.
        assertEquals(5, rows(s).getChildCount());
        View bar = s.findViewById(R.id.sidebarview);
        // A touch at 25.5/28 of the bar's height lands in the middle of the 26th of 28 equal
        // slots, which the assertions expect to be Y.
        float y = bar.getHeight() * 25.5f / 28;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView tip = s.findViewById(R.id.tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("Y", tip.getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void sidebarBeforeTheListLoads() {
        // Port 1 on the loopback address refuses connections, so the list never loads and the
        // sidebar is touched with no companies present.
        System.setProperty("sharebike.baseUrl", "http://127.0.0.1:1/");
        SearcherBikeTypeActivity s = Robolectric.buildActivity(SearcherBikeTypeActivity.class).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        View bar = s.findViewById(R.id.sidebarview);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A touch at the top of the bar gives the first slot's symbol even with no companies
        // loaded.
        assertEquals("*", ((TextView) s.findViewById(R.id.tip)).getText().toString());
    }

    @Test
    public void accountCheckAnswers() {
        signIn("123456");
        tap(searcher(), "小蓝单车");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "钱包余额不足请充值".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(TopUpActivity.class);
        // After this payment, the same tap gets past the low-balance dialog and stops at identity
        // verification.
        pay("2", "1000");
        tap(searcher(), "小蓝单车");
        next(AttestationActivity.class);
        verify();
        scanner();
        tap(searcher(), "摩拜单车");
        next(MobileUnlockActivity.class);
    }

    @Test
    public void searchResultAndLogoOpenTheirCompanysUnlock() {
        rider();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SearcherBikeTypeActivity s = searcher();
        ((EditText) s.findViewById(R.id.edit_searcher)).setText("哈罗");
        tap(s, "哈罗单车");
        next(ScanCodeActivity.class);
        searcher().findViewById(R.id.img_one).performClick();
        next(ScanCodeActivity.class);
        searcher().findViewById(R.id.img_three).performClick();
        next(MobileUnlockActivity.class);
    }

    @Test
    public void homeGridChecksDeposit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup grid = main.findViewById(R.id.fl_bike_type);
        waitFor(() -> grid.getChildCount() > 0);
        // The first item sits three levels below the grid's recycler view.
        View first = ((ViewGroup) ((ViewGroup) ((ViewGroup) grid.findViewById(R.id.rcv)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        first.performClick();
        next(LoginActivity.class);
        signIn("123456");
        first.performClick();
        // Signed in but without a deposit, the tap starts nothing; the time-based wait gives the
        // app's requests one second to do so.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Once this order is paid, the same item opens the scan screen.
        pay("1", "9900");
        first.performClick();
        next(ScanCodeActivity.class);
    }
}
