/*
 * Drives the company info form end to end: it fills in logo, scale, city, map place, detailed
 * address and introduction, saves, then builds a fresh activity and checks each field comes back
 * from the server. The server and the company account are set up before the form is built, so the
 * form's first load already finds the company name and phone. Loading, image decoding and saving
 * finish asynchronously, so every check on them waits through Host.until.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The company's info form: logo, scale, city, the place found on the map, address and introduction, saved and loaded again. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class EnterpriseBaseInfoActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        }

    /**
     * Reads a TextView's current text as a String; EnterpriseInfoActivityTest imports it
     * statically, so it stays static and package-visible.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void whatIsSavedIsWhatTheFormLoadsAgain() throws Exception {
        // Must run before the activity is built, since setup() triggers the form's load and the
        // name and phone asserted next come from this account.
        Companies.authenticated(server, "13900006301", "美丽发型工作室");
        ActivityController<EnterpriseBaseInfoActivity> controller = Robolectric.buildActivity(EnterpriseBaseInfoActivity.class).setup();
        EnterpriseBaseInfoActivity form = controller.get();
        Host.until(() -> "美丽发型工作室".equals(text(form, R.id.companyName)));
        assertEquals("02088886666", text(form, R.id.phone));

        // Tapping the logo opens the picker; choosePicture answers it with a red logo.png, and the
        // wait passes only once the drawee hierarchy really holds an image.
        Session.tap(form.findViewById(R.id.sdv_logo));
        Session.choosePicture(form, "logo.png", Color.RED);
        SimpleDraweeView logo = form.findViewById(R.id.sdv_logo);
        Host.until(() -> logo.getHierarchy().hasImage());

        // Confirming the scale popup unchanged accepts its preselected entry, pinned as "0-20人";
        // the city popup is confirmed the same way, but its default is only captured and compared
        // after reloading.
        Session.tap(form.findViewById(R.id.scaleLay));
        Session.tap(Session.popup().findViewById(R.id.view_choice_onedata_tv_determine_distance));
        assertEquals("0-20人", text(form, R.id.scale));
        Session.tap(form.findViewById(R.id.addressLay));
        Session.tap(Session.popup().findViewById(R.id.tv_determine_distance));
        String city = text(form, R.id.address);

        // the place: the map opens where the device is; a tip searched there is picked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A fresh GPS fix at 23.12, 113.32, pushed through the shadow LocationManager once fine
        // location is granted, so the map has a position to open on.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.12);
        here.setLongitude(113.32);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        Session.tap(form.findViewById(R.id.positionLay));
        Companies.placeOnMap(form, "天河");
        assertEquals("天河区", text(form, R.id.position));

        ((EditText) form.findViewById(R.id.addressDetail)).setText("体育西路1号");
        // The introduction is edited on its own screen; handBack returns that screen's result to
        // the form, which is how the text reaches what the form saves.
        Session.tap(form.findViewById(R.id.introduceLay));
        ActivityController<EnterpriseIntroduceActivity> intro = Session.started(form, EnterpriseIntroduceActivity.class);
        ((EditText) intro.get().findViewById(R.id.et_introduction)).setText("十年老店，专注美发。");
        Session.tap(intro.get().findViewById(R.id.t_save));
        Session.handBack(form, intro);

        Session.tap(form.findViewById(R.id.save));
        // A successful save finishes the form and shows the toast, so waiting for isFinishing is
        // waiting for the server's answer.
        Host.until(form::isFinishing);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // The first form is destroyed before a second is built, so the reloaded values can only
        // come from the server.
        controller.pause().stop().destroy();

        ActivityController<EnterpriseBaseInfoActivity> again = Robolectric.buildActivity(EnterpriseBaseInfoActivity.class).setup();
        EnterpriseBaseInfoActivity loaded = again.get();
        Host.until(() -> "0-20人".equals(text(loaded, R.id.scale)));
        assertEquals(city, text(loaded, R.id.address));
        assertEquals("天河区", text(loaded, R.id.position));
        assertEquals("体育西路1号", text(loaded, R.id.addressDetail));
        // The form's introduction row keeps its prompt text rather than the saved introduction;
        // the saved text is checked on the introduction screen instead.
        assertEquals("点击修改公司介绍", text(loaded, R.id.introduce));
        SimpleDraweeView logoAgain = loaded.findViewById(R.id.sdv_logo);
        Host.until(() -> logoAgain.getHierarchy().hasImage());
        // the introduction screen opens with the saved text
        Session.tap(loaded.findViewById(R.id.introduceLay));
        ActivityController<EnterpriseIntroduceActivity> introAgain = Session.started(loaded, EnterpriseIntroduceActivity.class);
        assertEquals("十年老店，专注美发。", text(introAgain.get(), R.id.et_introduction));
        introAgain.pause().stop().destroy();
        again.pause().stop().destroy();
    }
}
