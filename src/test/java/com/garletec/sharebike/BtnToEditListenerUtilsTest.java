/*
 * Checks that the button-enabling helper keeps a button enabled only while every watched field has
 * text, whether the button is registered before or after the fields.
 */
package com.garletec.sharebike;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.garletec.sharebike.utils.BtnToEditListenerUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BtnToEditListenerUtilsTest extends AppTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void check(boolean btnFirst) {
        Button btn = new Button(activity);
        EditText a = new EditText(activity);
        EditText b = new EditText(activity);
        // Field b starts filled, so at build time only a is empty and the button must start
        // disabled.
        b.setText("已填");
        BtnToEditListenerUtils utils = BtnToEditListenerUtils.getInstance();
        if (btnFirst) {
            utils.setBtn(btn).addEditView(a).addEditView(b).build();
        } else {
            utils.addEditView(a).addEditView(b).setBtn(btn).build();
        }
        assertFalse(btn.isEnabled());
        a.setText("x");
        assertTrue(btn.isEnabled());
        // Clearing b after a was filled disables the button again, which shows that every field is
        // watched, not only the last one edited.
        b.setText("");
        assertFalse(btn.isEnabled());
        b.setText("y");
        assertTrue(btn.isEnabled());
    }

    @Test
    public void enabledOnlyWhileEveryFieldHasText() {
        check(true);
        check(false);
    }
}
