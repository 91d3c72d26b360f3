/*
 * Callback pair for a picked longitude and latitude, or a cleared location.
 */
package com.cyteren.employ.ui.home.adapter2;

public class LocationListeners {

    public interface LocationListener {
        void onLocationPicked(Double longitude, Double latitude);
        void onLocationCleared();
    }
}
