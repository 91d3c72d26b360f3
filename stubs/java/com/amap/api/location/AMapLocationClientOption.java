// Stand-in for AMap com.amap.api.location.AMapLocationClientOption.
package com.amap.api.location;

public class AMapLocationClientOption {
    /** Only high accuracy is used: every enabled provider is asked. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    /** The app reads no address from a fix, so none is looked up. */
    public AMapLocationClientOption setNeedAddress(boolean need) {
        return this;
    }
}
