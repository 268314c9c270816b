/*
 * Submits identity verification on the registration path, first with an ID number the screen
 * refuses and then with one it accepts. It checks that success opens the home screen and closes
 * the form, and that the server stores the trimmed name and the ID.
 */
package com.garletec.sharebike;

import android.content.Intent;
import android.widget.EditText;

import com.garletec.sharebike.activity.AttestationActivity;
import com.garletec.sharebike.activity.MainActivity;
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AttestationTest extends AppTest {
    @Test
    public void wrongIdRefusedThenCertifiedFromRegister() {
        signIn("123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttestationActivity.class).putExtra("IsRegisterChannel", "1");
        AttestationActivity attestation = Robolectric.buildActivity(AttestationActivity.class, intent).setup().get();
        EditText id = attestation.findViewById(R.id.edit_id_card);
        ((EditText) attestation.findViewById(R.id.edit_name)).setText(" 李四 ");
        id.setText("110105194912310021");
        // The toast is asserted with no wait, so the refusal must come synchronously from the
        // click.
        attestation.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入正确身份证号码", ShadowToast.getTextOfLatestToast());
        // A condition that is already true makes waitFor idle the main looper once, so work left
        // over from the refused click runs before the second submit.
        waitFor(() -> true);
        id.setText("330102199003071230");
        attestation.findViewById(R.id.btn_confirm).performClick();
        next(MainActivity.class);
        assertTrue(attestation.isFinishing());
        UserConfig user = UserConfig.getInstance();
        UserinfoBean info = result(HttpUtils.getDefault().getUserinfo(user.userID, user.token), UserinfoBean.class);
        // The name was typed with spaces around it, so this checks that the stored name is
        // trimmed.
        assertEquals("李四", info.getFullName());
        assertEquals("330102199003071230", info.getIDCard());
    }
}
