/*
 * Stand-in for AMap's location options (com.amap.api.location), which no registry serves. The
 * stand-in client always takes one fix, so the options are only kept.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }
}
