/*
 * Launches SplashActivity with the launcher intent, advances the main looper two seconds so the
 * splash's routing runs, and reads the activity it starts. setUp grants every permission the
 * manifest requests, so no permission prompt gets in the way of the routing. A single test chains
 * three launches in order: first run into the guide and on to login, a second run straight to
 * login, and a run after Session.login that goes to MainActivity.
 */
package com.cyteren.employ.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.main.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The start: SplashActivity routes by the stored session, through the guide on the first run. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // Grants all permissions requested in the package's manifest, read through
        // GET_PERMISSIONS.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Launches the app as the launcher does and returns the screen the splash goes on to. */
    private Intent launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Moves the clock two seconds so a start the splash posts with a delay has run before the
        // queue is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The splash is destroyed after its start is read, so the next launch begins from a new
        // instance.
        splash.pause().stop().destroy();
        return next;
    }

    @Test
    public void firstRunShowsTheGuideThenLoginAndALoggedInStartGoesToMain() {
        Intent guide = launch();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class, guide).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewPager);
        // The guide has 4 pages; index 3 is the last one.
        assertEquals(4, pager.getAdapter().getCount());
        // false jumps without animation, so one idle is enough for the page to be laid out.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        View sup = null;
        // The pager holds the current page and its neighbours as children in no fixed order, so
        // the page is chosen by a visible sup view, not by child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.sup).getVisibility() == View.VISIBLE) sup = page.findViewById(R.id.sup);
        }
        Session.tap(sup);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();

        // Once the guide has been passed, a new launch skips it and goes to login.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        Session.login("13800000021", 0);
        // Drops the starts queued by Session.login, so launch returns the splash's own start.
        shadowOf(app).clearNextStartedActivities();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
