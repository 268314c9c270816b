/*
 * Submits a fault report and an illegal-parking report and checks what the test server received.
 * putPhoto writes a red 64x48 JPEG into the public pictures folder. submit taps the preview so the
 * app picks that photo, waits until Glide shows a bitmap low in green, then types the text,
 * confirms and waits for the toast. It finally checks the newest server report's user, text and
 * upload URL. The parking test first confirms without a photo to see it refused.
 */
package com.garletec.sharebike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garletec.sharebike.activity.CustomerServiceActivity;
import com.garletec.sharebike.activity.MainActivity;
import com.garletec.sharebike.activity.ReportActivity;
import com.garletec.sharebike.config.UserConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReportTest extends AppTest {
    private static void putPhoto() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs creates the pictures directory, which may not yet exist.
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // A solid red image lets submit recognise the loaded photo by its green channel.
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "bike.jpg"))) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out));
        }
    }

    private static JSONObject submit(Activity a, String text, String toast) {
        ImageView preview = a.findViewById(R.id.img_picture);
        preview.performClick();
        // Pure red has green 0, so a green value under 50 at pixel (0, 0) allows for JPEG
        // compression while still requiring the shown bitmap to be the red photo.
        waitFor(() -> preview.getDrawable() instanceof GlideBitmapDrawable
                && Color.green(((GlideBitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0)) < 50);
        ((EditText) a.findViewById(R.id.edit_feedback)).setText(text);
        a.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> reports = server.reports();
        // The newest report is the last one in the server's list.
        JSONObject last = reports.get(reports.size() - 1);
        assertEquals(UserConfig.getInstance().userID, last.getString("UserID"));
        assertEquals(text, last.getString("FeedbackMsg"));
        assertTrue(last.getString("Imageurl").startsWith(server.baseUrl() + "upload/"));
        return last;
    }

    @Test
    public void faultReportSendsPhotoAndFaultTypes() throws IOException {
        signIn("123456");
        putPhoto();
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.btn_fault).performClick();
        CustomerServiceActivity a = next(CustomerServiceActivity.class);
        ((CheckBox) a.findViewById(R.id.ckb_brake)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.ckb_pedal)).setChecked(true);
        JSONObject report = submit(a, "刹车不灵", "信息提交成功");
        assertEquals("FindFault", report.getString("Kind"));
        // Compared as sets, so the order in which the checked fault types are joined does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList("刹车失灵", "踏板坏了")),
                new HashSet<>(Arrays.asList(report.getString("FaultType").split(","))));
    }

    @Test
    public void parkingReportNeedsPhoto() throws IOException {
        signIn("123456");
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.btn_report).performClick();
        ReportActivity a = next(ReportActivity.class);
        ((EditText) a.findViewById(R.id.edit_feedback)).setText("乱停在路口");
        a.findViewById(R.id.btn_confirm).performClick();
        // Without a photo, confirming only raises the "请选择图片" toast.
        waitFor(() -> "请选择图片".equals(ShadowToast.getTextOfLatestToast()));
        // Counting from here, the successful submit must add exactly one report.
        int before = server.reports().size();
        putPhoto();
        assertEquals("IllegalParking", submit(a, "乱停在路口", "信息提交成功").getString("Kind"));
        assertEquals(before + 1, server.reports().size());
    }
}
