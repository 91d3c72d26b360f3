// Stand-in for AMap com.amap.api.maps.UiSettings: the map controls' switches (the stand-in map draws no controls).
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControls = true;
    boolean gestures = true;
    boolean scaleControls;
    int logoBottomMargin;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
