/*
 * Checks that each home tab's banner shows pictures from StandInServer and that tapping one opens
 * BannerDetailActivity on that banner's page. The helper waits until the banner has two decoded
 * pictures, taps one and builds the detail activity from the started Intent. It checks that the
 * WebView loaded the "url" extra and returns that address, so the test can compare it with the
 * server's base URL.
 */
package com.cyteren.employ.ui.home;

import static com.cyteren.employ.Session.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.company.EnterpriseFragment;
import com.cyteren.employ.ui.home.craftsman.CraftsmanFragment;
import com.cyteren.employ.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The banners of both home tabs: their pictures from the backend, and a tap opens the banner's page. */
@RunWith(RobolectricTestRunner.class)
public class BannerDetailActivityTest {

    /** Taps the banner's page (once its picture shows) and opens the page it asks for; its address. */
    private static String open(MainActivity main, View tab, int page) {
        // Each tab has its own banner, so the ViewPager is looked up inside the given tab's view.
        ViewPager banner = tab.findViewById(R.id.banner);
        // Two pages with two child views, and the tapped page's picture already decoded; tapping
        // earlier could hit an empty page.
        Host.until(() -> banner.getAdapter().getCount() == 2 && banner.getChildCount() == 2
                && ((ImageView) banner.getChildAt(page)).getDrawable() instanceof BitmapDrawable);
        tap(banner.getChildAt(page));
        // The Intent is read at once, so the tap must start the activity before returning.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerDetailActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<BannerDetailActivity> detail = Robolectric.buildActivity(BannerDetailActivity.class, started).setup();
        String url = shadowOf((WebView) detail.get().findViewById(R.id.webView)).getLastLoadedUrl();
        // The page shown must be exactly the address the banner passed in its "url" extra.
        assertEquals(started.getStringExtra("url"), url);
        detail.pause().stop().destroy();
        return url;
    }

    @Test
    public void eachTabsBannerOpensItsOwnPage() throws Exception {
        // Started inside the test rather than in a setup method, because its baseUrl is needed for
        // the expected addresses.
        StandInServer server = StandInServer.start();
        Session.login("13900000001", 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The craftsman tab's second banner (index 1) leads to banner-2.
        assertEquals(server.baseUrl() + "storage/banner-2.html", open(main, HomeTabs.tab(main, CraftsmanFragment.class), 1));
        tap(main.findViewById(R.id.ll_enterprise));
        // After switching to the enterprise tab, its first banner (index 0) leads to banner-3,
        // which differs from the craftsman tab's page.
        assertEquals(server.baseUrl() + "storage/banner-3.html", open(main, HomeTabs.tab(main, EnterpriseFragment.class), 0));
        controller.pause().stop().destroy();
    }
}
