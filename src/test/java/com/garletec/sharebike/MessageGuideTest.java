/*
 * Opens the message list and the user guide from the profile screen and checks that tapping a row
 * loads the matching article page in the web screen. me() reaches the profile screen through the
 * home screen's button, and tap clicks a row inside the recycler's first child. opens reads the
 * WebView's last loaded URL, checks it against the test server's article path and fetches it to
 * confirm the page title.
 */
package com.garletec.sharebike;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garletec.sharebike.activity.InformWebActivity;
import com.garletec.sharebike.activity.MainActivity;
import com.garletec.sharebike.activity.MeActivity;
import com.garletec.sharebike.activity.MessageActivity;
import com.garletec.sharebike.activity.UserGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageGuideTest extends AppTest {
    private static MeActivity me() {
        // The profile screen is reached by tapping the home screen's button, the way a user gets
        // there.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.btn_me).performClick();
        return next(MeActivity.class);
    }

    private static void tap(View rcv, int row) {
        ((ViewGroup) ((ViewGroup) rcv).getChildAt(0)).getChildAt(row).performClick();
    }

    /** The page the web screen opened: its URL, and that the service serves it with this title. */
    private static void opens(String id, String title) throws IOException {
        String url = shadowOf((WebView) next(InformWebActivity.class).findViewById(R.id.web_view)).getLastLoadedUrl();
        // The expected URL is built from the article ID; for example "31" gives the server base
        // URL followed by "Home/Register/News/ID/31.html".
        assertEquals(server.baseUrl() + "Home/Register/News/ID/" + id + ".html", url);
        // The page is fetched over a real connection so its title, not just its address, is
        // checked.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), UTF_8).contains("<h1>" + title + "</h1>"));
        }
    }

    @Test
    public void messagesListNoticesAndOpenTheirPage() throws IOException {
        me().findViewById(R.id.img_message).performClick();
        View rcv = next(MessageActivity.class).findViewById(R.id.rcv);
        waitFor(() -> !texts(rcv).isEmpty());
        assertEquals(Arrays.asList("充值送好礼", "会员押金上线", "骑行安全提醒", "文明停车倡议"), texts(rcv));
        // Row index 1 is the second notice, "会员押金上线", whose page has ID 31.
        tap(rcv, 1);
        opens("31", "会员押金上线");
    }

    @Test
    public void guideSectionsShowArticlesThatOpenTheirPage() throws IOException {
        signIn("123456");
        me().findViewById(R.id.rl_fingerpost).performClick();
        UserGuideActivity guide = next(UserGuideActivity.class);
        View rcv = guide.findViewById(R.id.rcv);
        waitFor(() -> !texts(rcv).isEmpty());
        assertEquals(Arrays.asList("用车指南", "费用说明", "账户与安全"), texts(rcv));
        tap(rcv, 1);
        assertEquals(Arrays.asList("计费规则", "会员与押金"), texts(rcv));
        // Back inside a section returns to the section list instead of closing the screen, so the
        // activity must not be finishing.
        guide.onBackPressed();
        assertEquals("用车指南", texts(rcv).get(0));
        assertFalse(guide.isFinishing());
        // Opens the third section, then its first article, expected as page 45.
        tap(rcv, 2);
        tap(rcv, 0);
        opens("45", "如何实名认证");
    }
}
