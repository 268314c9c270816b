/*
 * Changes the user's gender from the profile details screen and then signs out from it. The
 * details activity is driven through its controller so it can be paused and stopped while the
 * gender screen is in front. It is then restarted, and the new value is expected once it resumes.
 */
package com.garletec.sharebike;

import android.content.Intent;
import android.widget.RadioButton;

import com.garletec.sharebike.activity.EditGenderActivity;
import com.garletec.sharebike.activity.MeActivity;
import com.garletec.sharebike.activity.MeMsgActivity;
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MeMsgTest extends AppTest {
    @Test
    public void changeGenderThenLogOut() {
        String mobile = signIn("123456");
        UserConfig user = UserConfig.getInstance();
        Robolectric.buildActivity(MeActivity.class).setup().get().findViewById(R.id.rl_settings).performClick();
        // The next started intent is read directly instead of through next, because the controller
        // for this activity is needed later.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MeMsgActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MeMsgActivity> controller = Robolectric.buildActivity(MeMsgActivity.class, open).setup();
        MeMsgActivity profile = controller.get();
        waitFor(() -> texts(profile).contains(mobile));
        profile.findViewById(R.id.rl_gender).performClick();
        EditGenderActivity gender = next(EditGenderActivity.class);
        controller.pause().stop();
        ((RadioButton) gender.findViewById(R.id.rb_girl)).performClick();
        gender.findViewById(R.id.tv_submit).performClick();
        waitFor(gender::isFinishing);
        controller.restart().resume();
        waitFor(() -> texts(profile).contains("女"));
        // The server stores the chosen female option as "2".
        assertEquals("2", result(HttpUtils.getDefault().getUserinfo(user.userID, user.token), UserinfoBean.class).getSex());
        profile.findViewById(R.id.btn_logout).performClick();
        waitFor(profile::isFinishing);
        assertFalse(user.isLogin());
        // A new UserConfig instance must also report signed out, not only the shared one.
        assertFalse(new UserConfig().isLogin());
    }
}
