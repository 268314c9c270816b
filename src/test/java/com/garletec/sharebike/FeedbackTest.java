/*
 * Opens feedback from the home screen and checks the remaining-characters counter and the enabling
 * of the submit button. It then submits text longer than the 140-character limit and checks that
 * both the field and the report the server received hold only the first 140 characters.
 */
package com.garletec.sharebike;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garletec.sharebike.activity.CustomerGuideActivity;
import com.garletec.sharebike.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends AppTest {
    @Test
    public void feedbackCutAt140AndSent() {
        signIn("123456");
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.btn_feedback).performClick();
        CustomerGuideActivity a = next(CustomerGuideActivity.class);
        EditText edit = a.findViewById(R.id.edit_feedback);
        TextView count = a.findViewById(R.id.tv_feedback_count);
        assertFalse(a.findViewById(R.id.btn_confirm).isEnabled());
        edit.setText("车座太硬");
        // The counter shows 140 minus the length, so four characters leave 136.
        assertEquals("还可输入136字", count.getText().toString());
        assertTrue(a.findViewById(R.id.btn_confirm).isEnabled());
        edit.setText("");
        assertFalse(a.findViewById(R.id.btn_confirm).isEnabled());
        // The 140th character differs from its neighbours, so a cut one character off in either
        // direction would fail the comparison.
        String text = "好".repeat(139) + "车" + "坏".repeat(10);
        edit.setText(text);
        assertEquals(text.substring(0, 140), edit.getText().toString());
        assertEquals("还可输入0字", count.getText().toString());
        a.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "意见反馈提交成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> reports = server.reports();
        JSONObject last = reports.get(reports.size() - 1);
        assertEquals("Feedback", last.getString("Kind"));
        assertEquals(text.substring(0, 140), last.getString("FeedbackMsg"));
        // The field still holds the text after sending.
        assertEquals(text.substring(0, 140), edit.getText().toString());
    }
}
