/*
 * Covers the city picker in two ways. The first test builds LocationActivity alone, presses the
 * side index bar at the letter G and checks that the list scrolled to G's section. It then clicks
 * 广州市 and reads the choice back from the FilterOptions singleton. The second test starts the
 * StandInServer with one job and one saved seeker in each of 广州市 and 深圳市, and sets a GPS fix. It
 * opens the picker from the seekers tab, and choosing the located city and then a listed one must
 * narrow the seekers and jobs tabs together.
 */
package com.cyteren.employ.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.dao.address.City;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.company.EnterpriseFragment;
import com.cyteren.employ.ui.home.craftsman.CraftsmanFragment;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.mine.craftsman.Seekers;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.util.FilterOptions;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Choosing the city: the index bar jumps to a letter's cities, and a tap makes that city the chosen one; the located
 * or picked city narrows both home tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void indexLetterScrollsToItsCitiesAndATapChoosesOne() {
        Session.addressData();
        // as the main screen does before it offers the city choice
        FilterOptions.getInstance().setCityAddress(new City(0L, "全国"));
        // The test later reads the city back from this same singleton, so this is the starting
        // state the tap has to replace.
        FilterOptions.getInstance().setDistrictAddress(new City(-1L, "定位中"));
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // Runs the main looper's pending work so the list and side bar have their content before
        // they are read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View sideBar = screen.findViewById(R.id.sideBar);

        // "#", A, B, C, D, E, F, G: the eighth of 27 rows
        float y = sideBar.getHeight() * 7.5f / 27;
        long now = SystemClock.uptimeMillis();
        // The down and up events land at one point at mid-width, and y is the centre of row 7; for
        // example, a 270-pixel bar gives 270 × 7.5 / 27 = 75.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sideBar.getWidth() / 2f, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, sideBar.getWidth() / 2f, y, 0));
        ShadowLooper.idleMainLooper();

        // sections: current, hot, then B, C, G ...
        assertEquals(4, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // Position 4 rather than 7 shows that the letter is mapped to a section index: letters
        // with no section of their own are skipped.
        View top = list.getLayoutManager().findViewByPosition(4);
        assertEquals("G", ((TextView) top.findViewById(R.id.chapter)).getText().toString());

        View city = Session.withText(top, "广州市");
        while (!(city.getParent() instanceof RecyclerView)) city = (View) city.getParent();
        city.performClick();
        assertEquals("广州市", FilterOptions.getInstance().getCityAddress().getCityName());
    }

    /** The list's row that shows the city (the located one, or one of a section's). */
    private static View cityIn(RecyclerView list, int section, String name) {
        View city = Session.withText(Session.row(list, section), name);
        while (!(city.getParent() instanceof RecyclerView)) city = (View) city.getParent();
        return city;
    }

    private static String shown(View tab, int id) {
        return Session.texts(tab.findViewById(R.id.recycleView), id);
    }

    @Test
    public void theLocatedOrAPickedCityNarrowsBothHomeTabsToItsItems() throws Exception {
        StandInServer server = StandInServer.start();
        Companies.authenticated(server, "13700000001", "星光美发");
        Companies.postJob(11, "广州市", 5, 8);
        Companies.authenticated(server, "13700000002", "鹏城美甲");
        Companies.postJob(31, "深圳市", 6, 9);
        Seekers.saved("13900000001", "小美", 11, 20, 4, 5, "广州市");
        Seekers.saved("13900000002", "小丽", 31, 25, 5, 7, "深圳市");
        Application app = RuntimeEnvironment.getApplication();
        // The granted fine-location permission, the enabled GPS provider and this fix at 22.55,
        // 114.06 make up the location the picker later shows as 深圳市.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.55);
        here.setLongitude(114.06);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Both tabs are opened before the choice so both fragments exist; unfiltered, each one
        // lists the items of both cities.
        Session.tap(main.findViewById(R.id.ll_enterprise));
        View jobs = HomeTabs.tab(main, EnterpriseFragment.class);
        Host.until(() -> "美甲师|发型师".equals(shown(jobs, R.id.jobName)));
        Session.tap(main.findViewById(R.id.ll_craftsman));
        View seekers = HomeTabs.tab(main, CraftsmanFragment.class);
        Host.until(() -> "小丽|小美".equals(shown(seekers, R.id.name)));

        Session.tap(seekers.findViewById(R.id.location));
        // The tap only starts an intent under Robolectric, so the picker is built from that intent
        // by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityController<LocationActivity> picker = Robolectric.buildActivity(LocationActivity.class, started).setup();
        RecyclerView cities = picker.get().findViewById(R.id.recyclerView);
        // Row 0 holds the located city, and the wait ends once the fix shows as 深圳市.
        Host.until(() -> "深圳市".equals(((TextView) Session.row(cities, 0).findViewById(R.id.locationCity)).getText().toString()));
        // Although it is picked from the seekers tab, the city also narrows the jobs tab: each tab
        // is left with only its 深圳市 item.
        Session.tap(Session.row(cities, 0).findViewById(R.id.locationTag));
        Host.until(() -> "小丽".equals(shown(seekers, R.id.name)) && "美甲师".equals(shown(jobs, R.id.jobName)));
        assertEquals("深圳市", ((TextView) seekers.findViewById(R.id.locationCity)).getText().toString());
        assertEquals("深圳市", ((TextView) jobs.findViewById(R.id.locationCity)).getText().toString());

        // Row 1 is a section of the list, and choosing its 广州市 entry replaces 深圳市 on both tabs.
        Session.tap(cityIn(cities, 1, "广州市"));
        Host.until(() -> "小美".equals(shown(seekers, R.id.name)) && "发型师".equals(shown(jobs, R.id.jobName)));
        assertEquals("广州市", ((TextView) jobs.findViewById(R.id.locationCity)).getText().toString());
        picker.pause().stop().destroy();
        controller.pause().stop().destroy();
        // EventBus keeps sticky events until they are removed, so without this the city choice
        // would carry into later tests.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
