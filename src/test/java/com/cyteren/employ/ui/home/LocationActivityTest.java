package com.cyteren.employ.ui.home;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.dao.address.City;
import com.cyteren.employ.ui.home.adapter2.StateListeners;
import com.cyteren.employ.ui.home.presenter.AddressDbCopier;
import com.cyteren.employ.util.FilterOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Choosing the city: the index bar jumps to a letter's cities, and a tap makes that city the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void indexLetterScrollsToItsCitiesAndATapChoosesOne() {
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
        // as the main screen does before it offers the city choice
        FilterOptions.getInstance().setCityAddress(new City(0L, "全国"));
        FilterOptions.getInstance().setDistrictAddress(new City(-1L, "定位中"));
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View sideBar = screen.findViewById(R.id.sideBar);

        // "#", A, B, C, D, E, F, G: the eighth of 27 rows
        float y = sideBar.getHeight() * 7.5f / 27;
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sideBar.getWidth() / 2f, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, sideBar.getWidth() / 2f, y, 0));
        ShadowLooper.idleMainLooper();

        // sections: current, hot, then B, C, G ...
        assertEquals(4, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        View top = list.getLayoutManager().findViewByPosition(4);
        assertEquals("G", ((TextView) top.findViewById(R.id.chapter)).getText().toString());

        View city = Session.withText(top, "广州市");
        while (!(city.getParent() instanceof RecyclerView)) city = (View) city.getParent();
        city.performClick();
        assertEquals("广州市", FilterOptions.getInstance().getCityAddress().getCityName());
    }
}
