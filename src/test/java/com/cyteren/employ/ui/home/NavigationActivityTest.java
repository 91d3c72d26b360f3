/*
 * Follows a job's address from its detail page to navigation. A company posts a job in 广州市, and a
 * seeker opens its detail page and taps the map's info window. The started intent builds
 * NavigationActivity, whose map marker and address text are checked. Tapping go and confirming
 * first ends in an install prompt. Once a package named com.autonavi.minimap is installed in the
 * shadow package manager, the same steps start an ACTION_VIEW intent for that package that carries
 * the destination.
 */
package com.cyteren.employ.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.cyteren.employ.ui.home.company.detail.job.JobPages;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The way to a job's place: the map at the address, then the route handed to the AMap app once it is installed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigationActivityTest {

    @Test
    public void theMapShowsTheAddressAndTheRouteGoesToTheMapAppOnceInstalled() throws Exception {
        StandInServer server = StandInServer.start();
        Companies.authenticated(server, "13700000001", "星光美发");
        Companies.postJob(11, "广州市", 8, 12);
        Session.login("13900000001", 0);
        // Job id 1 is the only job posted above.
        ActivityController<EnterpriseJobDetailActivity> job = JobPages.open(new Intent().putExtra("jobId", 1));
        MapView jobMap = job.get().findViewById(R.id.map);
        Session.tap(JobPages.infoWindow(jobMap));
        Intent open = shadowOf(job.get()).getNextStartedActivity();
        job.pause().stop().destroy();

        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class, open).setup();
        NavigationActivity screen = controller.get();
        assertEquals("星光美发", ((TextView) screen.findViewById(R.id.companyName)).getText().toString());
        MapView map = screen.findViewById(R.id.map);
        // The marker is read through the tag of the map's first child, and a delta of 0 demands
        // exactly 23.13 and 113.32.
        LatLng place = ((Marker) map.getChildAt(0).getTag()).getOptions().getPosition();
        assertEquals(23.13, place.latitude, 0);
        assertEquals(113.32, place.longitude, 0);
        assertNotNull(Session.withText(map, "广州市广州市天河路1号"));

        Session.tap(screen.findViewById(R.id.go));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Session.tap(confirm.findViewById(R.id.gode));
        // Without the package installed, confirming ends in this install prompt.
        assertEquals("请先安装高德地图客户端", ShadowToast.getTextOfLatestToast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Session.tap(screen.findViewById(R.id.go));
        Session.tap(ShadowDialog.getLatestDialog().findViewById(R.id.gode));
        // With the package present, the same two taps start the route intent instead of showing
        // the toast.
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertEquals("com.autonavi.minimap", route.getPackage());
        Uri uri = route.getData();
        assertEquals("amapuri", uri.getScheme());
        // Query values are strings, so the coordinates must be written as "23.13" and "113.32",
        // the same numbers the marker holds.
        assertEquals("23.13", uri.getQueryParameter("dlat"));
        assertEquals("113.32", uri.getQueryParameter("dlon"));
        assertEquals("广州市广州市天河路1号", uri.getQueryParameter("dname"));
        controller.pause().stop().destroy();
    }
}
