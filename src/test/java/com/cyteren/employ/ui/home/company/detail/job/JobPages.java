package com.cyteren.employ.ui.home.company.detail.job;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.cyteren.employ.Host;
import com.cyteren.employ.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The job page as the lists open it, once its job has come (or the reason it has not). */
public final class JobPages {
    private JobPages() {
    }

    public static ActivityController<EnterpriseJobDetailActivity> open(Intent intent) {
        ActivityController<EnterpriseJobDetailActivity> controller =
                Robolectric.buildActivity(EnterpriseJobDetailActivity.class, intent).setup();
        EnterpriseJobDetailActivity screen = controller.get();
        Host.until(() -> screen.findViewById(R.id.noResult).getVisibility() == View.GONE
                || screen.findViewById(R.id.iException).getVisibility() == View.VISIBLE);
        return controller;
    }

    /** The info window the map shows over its marker. */
    public static View infoWindow(MapView map) {
        for (int i = 0; i < map.getChildCount(); i++) {
            if (!(map.getChildAt(i).getTag() instanceof Marker)) return map.getChildAt(i);
        }
        throw new AssertionError("no info window");
    }
}
