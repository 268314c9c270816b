package com.garletec.sharebike;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garletec.sharebike.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The start: opens the launcher activity of the manifest as a phone would, against the service stand-in, lets the
 * splash move on to the home screen, prints what each screen shows and saves the home screen as target/home.png.
 * Run it with `mvn -q test -Dtest=Start` (it is no test of its own).
 */
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        // The launcher is read from the merged manifest, so a change of launcher activity is
        // followed without editing this class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println(splash.getClass().getSimpleName() + ": " + texts(splash));
        Activity home = next(MainActivity.class);
        View grid = home.findViewById(R.id.fl_bike_type);
        // The home texts are only complete once the bike type grid has loaded, so the grid is
        // awaited before printing and drawing.
        waitFor(() -> texts(grid).size() > 0);
        System.out.println(home.getClass().getSimpleName() + ": " + texts(home));
        View root = home.getWindow().getDecorView();
        // The decor view has a size only after setup; a width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen saved as target/home.png");
        server.stop();
    }
}
