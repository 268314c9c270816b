/*
 * Robolectric test of the wallet. It follows the balance shown after a payment, a pull-to-refresh
 * that picks up a second payment, and the transaction list that records both.
 */
package com.garletec.sharebike;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garletec.sharebike.activity.MeActivity;
import com.garletec.sharebike.activity.TranscationDetailActivity;
import com.garletec.sharebike.activity.WalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {
    @Test
    public void balancePullToRefreshAndTransactions() {
        signIn("123456");
        // A payment of "1000" is expected to show as 10.00, so the amounts given to pay are in
        // cents.
        pay("2", "1000");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.rl_wallet).performClick();
        WalletActivity wallet = next(WalletActivity.class);
        TextView money = wallet.findViewById(R.id.tv_money);
        waitFor(() -> !money.getText().toString().equals("0"));
        // After the first non-zero value, 3 more seconds of idling let the shown balance settle
        // before the exact compare.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("10.00", money.getText().toString());

        pay("2", "2000");
        SwipeRefreshLayout swipe = wallet.findViewById(R.id.swp_refresh);
        // The touch points are in dp multiplied by density, so the drag is 80 dp on any screen
        // density.
        float dp = wallet.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down, move and up give a downward drag, and the view must be refreshing at once after
        // the release. The refresh brings in the second payment: 1000 + 2000 cents shows as 30.00.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20 * dp, 10 * dp, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 20 * dp, 50 * dp, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20 * dp, 90 * dp, 0));
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("30.00", money.getText().toString());

        wallet.findViewById(R.id.btn_transaction_detail).performClick();
        TranscationDetailActivity detail = next(TranscationDetailActivity.class);
        // The test waits for the first record, then checks that the list holds both amounts and
        // the top-up and WeChat labels.
        waitFor(() -> texts(detail).contains("10.00元"));
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("钱包充值") && shown.contains("微信支付") && shown.contains("20.00元"));
    }
}
