/*
 * Follows the chain of screens the app opens by itself: each screen's started intent becomes the
 * next screen to build, until a screen starts nothing or ten screens have been shown. Each
 * screen's output is named by its number in the chain and its activity class.
 */
package com.cyteren.employ;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyteren.employ.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (not a test; run it with {@code mvn -B test -Dtest=AppStart}): launches the manifest's launcher activity
 * in Robolectric with the stand-in backend running, grants the permissions the manifest asks for as the user would,
 * lets the timers run, and for each screen reached prints the activity and its texts and saves a PNG under
 * target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // StandInServer is started before the first activity, so requests made during startup have
        // something to reach.
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the manifest requests is granted at once, so no permission prompt can
        // halt the chain.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File folder = new File("target/start");
        folder.mkdirs();
        // The loop ends when a screen starts no activity (next becomes null) or after the tenth
        // screen.
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Advancing the clock by three seconds lets delayed posts, such as a splash screen's
            // timer, run and start the next screen.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println(screen + ". " + activity.getClass().getName() + ": " + texts);
            // The decor view must already have a non-zero size, because createBitmap rejects a
            // zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(new File(folder,
                    screen + "-" + activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // This takes the earliest started intent still queued, so only one onward screen is
            // followed from each screen.
            next = shadowOf(app).getNextStartedActivity();
        }
        StandInServer.stop();
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden views and their whole subtrees are skipped, and only non-empty texts are
        // recorded, in depth-first order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
