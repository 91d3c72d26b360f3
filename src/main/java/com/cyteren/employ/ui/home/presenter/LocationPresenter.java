/*
 * Obtains a single position fix from the AMap location client and reports it to the view as
 * latitude and longitude, or clears it on a location error. startLocation lazily creates the
 * client and option, registers this object as the listener, and restarts location. The SDK then
 * calls onLocationChanged, which stops the client on success before handing the coordinates on.
 */
package com.cyteren.employ.ui.home.presenter;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cyteren.employ.ui.base.App;
import com.cyteren.employ.ui.home.adapter2.LocationListeners;

public class LocationPresenter implements AMapLocationListener {
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private LocationListeners.LocationListener view;

    public LocationPresenter(LocationListeners.LocationListener view) {
        this.view = view;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location produces no view call at all.
        if (location != null) {
            // Error code 0 means success in the AMap SDK. Any other code clears the view's
            // location and logs the code and message.
            if (location.getErrorCode() == 0) {
                if (this.locationClient != null) {
                    this.locationClient.stopLocation();
                }

                this.view.onLocationPicked(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
            } else {
                this.view.onLocationCleared();
                Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            }
        }

    }

    public void startLocation() {
        // Client and option are created once and reused on later calls, while the option settings
        // are reapplied each time.
        if (this.locationClient == null) {
            this.locationClient = new AMapLocationClient(App.getContext());
        }

        if (this.locationOption == null) {
            this.locationOption = new AMapLocationClientOption();
        }

        this.locationClient.setLocationListener(this);
        this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once-location mode asks the SDK for a single fix per start.
        this.locationOption.setOnceLocation(true);
        this.locationOption.setNeedAddress(true);
        this.locationClient.setLocationOption(this.locationOption);
        this.locationClient.stopLocation();
        this.locationClient.startLocation();
    }
}
