// Stand-in for AMap com.amap.api.maps.MapView (native renderer): a plain view, no tiles, that places the
// markers and the info window around the camera and reports onMapLoaded after its first layout.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private View infoWindow;
    private View infoIcon;
    private boolean loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xDC));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle state) {
        if (state != null && state.containsKey("amap_zoom")) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(state.getDouble("amap_lat"),
                    state.getDouble("amap_lon")), state.getFloat("amap_zoom")));
        }
    }

    /**
     * These do nothing here, whereas AMap's own MapView needs onResume, onPause and onDestroy
     * passed on to it so it can run and then release its map renderer.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle out) {
        out.putDouble("amap_lat", map.target.latitude);
        out.putDouble("amap_lon", map.target.longitude);
        out.putFloat("amap_zoom", map.zoom);
    }

    /** Rebuilds the marker icons and the info window from the map's state. */
    void refresh() {
        removeAllViews();
        infoWindow = null;
        infoIcon = null;
        for (Marker marker : map.markers) {
            ImageView icon = new ImageView(getContext());
            BitmapDescriptor descriptor = marker.getOptions().getIcon();
            // A marker without an icon gets the platform's location drawable here, not AMap's
            // default marker pin.
            if (descriptor == null) icon.setImageResource(android.R.drawable.ic_menu_mylocation);
            else if (descriptor.bitmap != null) icon.setImageBitmap(descriptor.bitmap);
            else icon.setImageResource(descriptor.resId);
            icon.setTag(marker);
            icon.setOnClickListener(v -> {
                if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
            });
            addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (marker == map.infoWindowMarker) infoIcon = icon;
        }
        Marker shown = map.infoWindowMarker;
        if (shown != null) {
            View window = map.infoWindowAdapter == null ? null : map.infoWindowAdapter.getInfoWindow(shown);
            if (window == null && map.infoWindowAdapter != null) window = map.infoWindowAdapter.getInfoContents(shown);
            if (window == null && shown.getOptions().getTitle() != null) {
                TextView text = new TextView(getContext());
                String snippet = shown.getOptions().getSnippet();
                text.setText(shown.getOptions().getTitle() + (snippet == null ? "" : "\n" + snippet));
                text.setBackgroundColor(Color.WHITE);
                window = text;
            }
            if (window != null) {
                window.setOnClickListener(v -> {
                    if (map.infoWindowClickListener != null) map.infoWindowClickListener.onInfoWindowClick(shown);
                });
                addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                infoWindow = window;
            }
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof Marker)) continue;
            LatLng position = ((Marker) child.getTag()).getOptions().getPosition();
            if (position == null) continue;
            double[] point = project(position);
            // The icon's bottom centre sits on the marker's position.
            place(child, (int) point[0], (int) point[1]);
        }
        if (infoWindow != null && infoIcon != null) {
            place(infoWindow, (infoIcon.getLeft() + infoIcon.getRight()) / 2, infoIcon.getTop());
        }
        if (!loaded) {
            loaded = true;
            post(() -> {
                if (map.mapLoadedListener != null) map.mapLoadedListener.onMapLoaded();
            });
        }
    }

    private void place(View child, int centerX, int bottomY) {
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        child.layout(centerX - w / 2, bottomY - h, centerX - w / 2 + w, bottomY);
    }

    /** Web Mercator: the position in pixels of this view, with the camera target at its centre. */
    private double[] project(LatLng position) {
        double[] p = world(position);
        double[] c = world(map.target);
        return new double[]{getWidth() / 2.0 + p[0] - c[0], getHeight() / 2.0 + p[1] - c[1]};
    }

    private double[] world(LatLng position) {
        double size = 256 * Math.pow(2, map.zoom) * getResources().getDisplayMetrics().density;
        double sin = Math.sin(Math.toRadians(position.latitude));
        return new double[]{(position.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }
}
