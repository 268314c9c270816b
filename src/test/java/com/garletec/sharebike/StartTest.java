/*
 * Robolectric tests of app start-up. They check that the splash leads to the home screen, that the
 * notice dialog appears only once per period and opens its web page, and that the splash moves on
 * even with no notice or no server. They also check that a file download keeps the slashes in its
 * path.
 */
package com.garletec.sharebike;

import android.webkit.WebView;

import com.garletec.sharebike.activity.InformWebActivity;
import com.garletec.sharebike.activity.MainActivity;
import com.garletec.sharebike.activity.SplashActivity;
import com.garletec.sharebike.fragment.InformDialogFragment;
import com.garletec.sharebike.http.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void splashLeadsHomeAndNoticeShowsOncePerPeriod() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(texts(splash).contains("版本号: 1.0.0"));
        MainActivity home = next(MainActivity.class);
        assertTrue(splash.isFinishing());
        // The notice dialog is added after the home screen opens, so the test waits for the
        // fragment by its tag before checking that its dialog is showing.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("InformDialogFragment") != null);
        InformDialogFragment notice = (InformDialogFragment) home.getSupportFragmentManager().findFragmentByTag("InformDialogFragment");
        assertTrue(notice.getDialog().isShowing());
        notice.imgBg.performClick();
        WebView page = next(InformWebActivity.class).findViewById(R.id.web_view);
        // The URL built from the server's base URL shows which page the notice image opens, here
        // the page with ID 30.
        assertEquals(server.baseUrl() + "Home/Register/News/ID/30.html", shadowOf(page).getLastLoadedUrl());
        // After the tap the notice must be gone: either its dialog was released or it is no longer
        // showing.
        assertTrue(notice.getDialog() == null || !notice.getDialog().isShowing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second home screen is checked only after its bike-type grid has filled. The extra
        // 500 ms give a late notice time to appear, so the null check at the end really shows that
        // the notice was skipped within the same period.
        waitFor(() -> texts(again.findViewById(R.id.fl_bike_type)).size() > 0);
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("InformDialogFragment"));
    }

    @Test
    public void splashMovesOnWithoutANotice() {
        // Two notice cases are run: an empty notice list, and one notice whose image path is
        // missing on the server.
        String[][] notices = {{}, {"img/missing.png"}};
        try {
            for (String[] n : notices) {
                server.setNotices(n);
                splashLeadsHome();
            }
            // Port 1 on the loopback address refuses connections, so the splash must move on to
            // home even when no request succeeds.
            System.setProperty("sharebike.baseUrl", "http://127.0.0.1:1/");
            splashLeadsHome();
        } finally {
            // The default notice image is restored even if an assertion fails, so later tests see
            // the usual notice.
            server.setNotices("img/notice.png");
        }
    }

    private static void splashLeadsHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadKeepsThePathsSlashes() throws IOException {
        // Status 200 for a path that contains a slash shows that the slash is sent as a path
        // separator and not encoded.
        assertEquals(200, HttpUtils.getDefault().downloadFile("img/notice.png").execute().code());
    }
}
