package com.cyteren.employ.ui.mine.enterprise.ui.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.adapter2.StateListeners;
import com.cyteren.employ.ui.home.presenter.AddressDbCopier;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The company's info form: logo, scale, city, the place found on the map, address and introduction, saved and loaded again. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class EnterpriseBaseInfoActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // as the splash screen does at the app's start
        new AddressDbCopier(new StateListeners.StateListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onError() {
            }
        }).copyAddressDatabase();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens the screen the form has just started for a result, and hands its result back to the form. */
    static <T extends Activity> ActivityController<T> started(Activity form, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(form).peekNextStartedActivityForResult().intent).setup();
    }

    static void answer(Activity form, Activity done) {
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void whatIsSavedIsWhatTheFormLoadsAgain() throws Exception {
        Companies.authenticated(server, "13900006301", "美丽发型工作室");
        ActivityController<EnterpriseBaseInfoActivity> controller = Robolectric.buildActivity(EnterpriseBaseInfoActivity.class).setup();
        EnterpriseBaseInfoActivity form = controller.get();
        Host.until(() -> "美丽发型工作室".equals(text(form, R.id.companyName)));
        assertEquals("02088886666", text(form, R.id.phone));

        Session.tap(form.findViewById(R.id.sdv_logo));
        Companies.choosePicture(form, "logo.png", Color.RED);
        SimpleDraweeView logo = form.findViewById(R.id.sdv_logo);
        Host.until(() -> logo.getHierarchy().hasImage());

        Session.tap(form.findViewById(R.id.scaleLay));
        Session.tap(popup().findViewById(R.id.view_choice_onedata_tv_determine_distance));
        assertEquals("0-20人", text(form, R.id.scale));
        Session.tap(form.findViewById(R.id.addressLay));
        Session.tap(popup().findViewById(R.id.tv_determine_distance));
        String city = text(form, R.id.address);

        // the place: the map opens where the device is, then a tip searched, picked and confirmed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.12);
        here.setLongitude(113.32);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        Session.tap(form.findViewById(R.id.positionLay));
        ActivityController<EnterpriseMapActivity> map = started(form, EnterpriseMapActivity.class);
        EnterpriseMapActivity mapScreen = map.get();
        ((EditText) mapScreen.findViewById(R.id.et_search)).setText("天河");
        RecyclerView tips = mapScreen.findViewById(R.id.rv_school_map);
        Host.until(() -> tips.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper();
        Session.tap(tips.findViewHolderForAdapterPosition(0).itemView);
        Session.tap(mapScreen.findViewById(R.id.tv_add));
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已添加", ShadowToast.getTextOfLatestToast());
        Session.tap(mapScreen.findViewById(R.id.iv_back));
        answer(form, mapScreen);
        map.pause().stop().destroy();
        assertEquals("天河区", text(form, R.id.position));

        ((EditText) form.findViewById(R.id.addressDetail)).setText("体育西路1号");
        Session.tap(form.findViewById(R.id.introduceLay));
        ActivityController<EnterpriseIntroduceActivity> intro = started(form, EnterpriseIntroduceActivity.class);
        ((EditText) intro.get().findViewById(R.id.et_introduction)).setText("十年老店，专注美发。");
        Session.tap(intro.get().findViewById(R.id.t_save));
        answer(form, intro.get());
        intro.pause().stop().destroy();

        Session.tap(form.findViewById(R.id.save));
        Host.until(form::isFinishing);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();

        ActivityController<EnterpriseBaseInfoActivity> again = Robolectric.buildActivity(EnterpriseBaseInfoActivity.class).setup();
        EnterpriseBaseInfoActivity loaded = again.get();
        Host.until(() -> "0-20人".equals(text(loaded, R.id.scale)));
        assertEquals(city, text(loaded, R.id.address));
        assertEquals("天河区", text(loaded, R.id.position));
        assertEquals("体育西路1号", text(loaded, R.id.addressDetail));
        assertEquals("点击修改公司介绍", text(loaded, R.id.introduce));
        SimpleDraweeView logoAgain = loaded.findViewById(R.id.sdv_logo);
        Host.until(() -> logoAgain.getHierarchy().hasImage());
        // the introduction screen opens with the saved text
        Session.tap(loaded.findViewById(R.id.introduceLay));
        ActivityController<EnterpriseIntroduceActivity> introAgain = started(loaded, EnterpriseIntroduceActivity.class);
        assertEquals("十年老店，专注美发。", text(introAgain.get(), R.id.et_introduction));
        introAgain.pause().stop().destroy();
        again.pause().stop().destroy();
    }
}
