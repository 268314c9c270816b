package com.garletec.sharebike;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.garletec.sharebike.activity.CyclingActivity;
import com.garletec.sharebike.activity.MainActivity;
import com.garletec.sharebike.activity.ScanCodeActivity;
import com.garletec.sharebike.activity.SearcherBikeTypeActivity;
import com.garletec.sharebike.activity.UnlockInActivity;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Unlocking and riding: a paid, verified rider, and the app's timers on a clock the test moves. */
public abstract class RideTest extends AppTest {
    /**
     * Stands in for the computation scheduler, so the app's interval timers advance only when tick
     * moves this clock.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void fakeClock() {
        // Installed before each test.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void realClock() {
        // Null restores the default scheduler, so other tests get real time.
        RxJavaHooks.setOnComputationScheduler(null);
    }

    /** Like waitFor, but the app's timers and the main looper's clock move a second each 50 ms. */
    public void tick(BooleanSupplier condition) {
        // At most 600 rounds, which is 600 seconds of app time and about 30 s of real sleep at 50
        // ms a round.
        for (int i = 0; i < 600; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            // The main looper gets the same second, so delayed posts keep pace with the Rx timers.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep lets network calls running on other threads finish.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** The next activity the app starts while time runs. */
    public <T extends Activity> T after(Class<T> type) {
        // Peeking leaves the intent queued, so next can still take it.
        tick(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }

    /** A signed-in user with a deposit, 10 yuan in the wallet and a verified name. */
    public static String rider() {
        // The amounts appear to be in cents: 9900 is the 99 yuan deposit that RechargeTest reads,
        // and 1000 is 10 yuan in the wallet.
        String mobile = signIn("123456");
        pay("1", "9900");
        pay("2", "1000");
        verify();
        return mobile;
    }

    /** The user's real name verified on the service. */
    public static void verify() {
        UserConfig u = UserConfig.getInstance();
        // Verified through the API rather than through the screen.
        result(HttpUtils.getDefault().certification(u.userID, u.token, "张三", "110101199003074514"), Object.class);
    }

    /** The company picker as the home screen's 我要骑车 opens it, with the location. */
    public static SearcherBikeTypeActivity searcher() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home screen's bike types before tapping ride, and then for the picker's
        // rows.
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.fl_bike_type)).getChildCount() > 0);
        main.findViewById(R.id.btn_ride).performClick();
        SearcherBikeTypeActivity s = next(SearcherBikeTypeActivity.class);
        waitFor(() -> rows(s).getChildCount() > 0);
        return s;
    }

    /** The scan screen for 小蓝单车, the camera allowed. */
    public static ScanCodeActivity scanner() {
        // Granted beforehand, so the scan screen does not stop to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(searcher(), "小蓝单车");
        return next(ScanCodeActivity.class);
    }

    /** Picks 小蓝单车 (its lock gives no password), scans this code and rides once the lock opens. */
    public CyclingActivity riding(String code) {
        ScanCodeActivity scan = scanner();
        assertTrue(((ZXingView) scan.findViewById(R.id.zbarview)).holdUp(code));
        // Both steps depend on app time, so each screen is awaited with the clock moving.
        after(UnlockInActivity.class);
        return after(CyclingActivity.class);
    }

    /** Presses 确定 in the "结算订单" dialog. */
    public static void confirmEnd() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("结算订单", shadowOf(d).getTitle());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * A list's rows are the children of the first child of its rcv view.
     */
    public static ViewGroup rows(Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.rcv)).getChildAt(0);
    }

    /** Taps the list row that shows this text. */
    public static void tap(Activity a, String text) {
        for (int i = 0; i < rows(a).getChildCount(); i++) {
            View row = rows(a).getChildAt(i);
            if (texts(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        // The failure lists every row's text, so a missing company is easy to see.
        throw new AssertionError("no row " + text + " in " + texts(rows(a)));
    }
}
