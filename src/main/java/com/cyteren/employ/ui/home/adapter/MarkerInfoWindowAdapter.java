/*
 * Supplies a custom AMap info window: one view is inflated on the first request and then reused
 * for every marker, refilled each time with that marker's title and snippet.
 */
package com.cyteren.employ.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.cyteren.employ.R;

public class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private View infoView = null;
    private Context context;

    public MarkerInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; the whole window comes from getInfoWindow.
        return null;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getInfoWindow(Marker marker) {
        // The first call inflates the layout and caches its two text views, which fillContents
        // writes to, so this must run before fillContents.
        if (infoView == null) {
            infoView = LayoutInflater.from(context).inflate(R.layout.view_map_info_window, null);

            titleView = infoView.findViewById(R.id.title);
            snippetView = infoView.findViewById(R.id.snippet);
        }

        fillContents(marker);
        return infoView;
    }

    private TextView titleView;
    private TextView snippetView;

    private void fillContents(Marker marker) {
        MarkerOptions markerOptions = marker.getOptions();
        String title = markerOptions.getTitle();
        String snippet = markerOptions.getSnippet();
        titleView.setText(title);
        snippetView.setText(snippet);
    }
}
