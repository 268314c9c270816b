/*
 * Opens the About page from the profile screen and checks it shows the installed package's version
 * name. It then opens the invitation screen for a signed-in user and registers a second account
 * with the code shown there. Finally it reads the new account's info from the server and expects
 * its inviter to be the signed-in user, so the code must survive registration.
 */
package com.garletec.sharebike;

import android.content.Context;
import android.widget.TextView;

import com.garletec.sharebike.activity.AboutActivity;
import com.garletec.sharebike.activity.MeActivity;
import com.garletec.sharebike.activity.ShareActivity;
import com.garletec.sharebike.bean.RegisterBean;
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AboutShareTest extends AppTest {
    @Test
    public void aboutShowsVersionAndInvitationCodeIsAccepted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The expected text comes from the package manager, not a fixed string, so the check
        // follows whatever versionName the build sets.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.rl_about).performClick();
        assertTrue(texts(next(AboutActivity.class)).contains("版本号: " + version));

        signIn("123456");
        me.findViewById(R.id.rl_invitation).performClick();
        TextView code = next(ShareActivity.class).findViewById(R.id.tv_invitation_code);
        // The code arrives asynchronously, and waiting until the view has text keeps the friend
        // from registering with an empty invitation code.
        waitFor(() -> code.getText().length() > 0);
        String friend = newMobile();
        HttpUtils.getDefault().sendVerifyCode(friend).toBlocking().first();
        RegisterBean bean = result(HttpUtils.getDefault().register(server.sentCode(friend), "123456", friend,
                code.getText().toString(), ""), RegisterBean.class);
        UserinfoBean info = result(HttpUtils.getDefault().getUserinfo(bean.getID(), bean.getToken()), UserinfoBean.class);
        assertEquals(UserConfig.getInstance().userID, info.getInviterID());
    }
}
