/*
 * Feeds MyReceiver push broadcasts directly and checks that only NOTIFICATION_OPENED starts an
 * activity. The opened case carries a JSON extra whose Url field names the page. The started
 * intent must target InformWebActivity with FLAG_ACTIVITY_NEW_TASK, and an activity built from
 * that intent must load the same URL in its WebView.
 */
package com.garletec.sharebike;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.garletec.sharebike.activity.InformWebActivity;
import com.garletec.sharebike.receiver.MyReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
    /**
     * Prefix shared by the push actions and their extra keys.
     */
    private static final String P = "cn.jpush.android.";

    @Test
    public void onlyAnOpenedNotificationOpensThePage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] others = {
                new Intent(P + "intent.REGISTRATION").putExtra(P + "REGISTRATION_ID", "r1"),
                new Intent(P + "intent.MESSAGE_RECEIVED").putExtra(P + "MESSAGE", "m").putExtra(P + "EXTRA", "{\"k\":\"v\"}"),
                new Intent(P + "intent.NOTIFICATION_RECEIVED").putExtra(P + "NOTIFICATION_ID", 7),
                new Intent(P + "intent.CONNECTION").putExtra(P + "CONNECTION_CHANGE", true)};
        for (Intent push : others) {
            new MyReceiver().onReceive(app, push);
            // The action is the failure message, so a failure names the broadcast that wrongly
            // started something.
            assertNull(push.getAction(), shadowOf(app).getNextStartedActivity());
        }
        String page = server.baseUrl() + "Home/Register/News/ID/30.html";
        new MyReceiver().onReceive(app, new Intent(P + "intent.NOTIFICATION_OPENED").putExtra(P + "EXTRA", "{\"Url\":\"" + page + "\"}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(InformWebActivity.class.getName(), opened.getComponent().getClassName());
        // onReceive is given the application context here, and starting an activity from a
        // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(page, shadowOf(Robolectric.buildActivity(InformWebActivity.class, opened).setup().get()
                .<WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
