// Stand-in for AMap's AMapLocationClientOption (AMap's location SDK asks AMap's servers and the
// device; the stand-in asks Android's LocationManager). The mode picks the providers: Hight_Accuracy
// GPS and network, Battery_Saving network, Device_Sensors GPS.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean needAddress = true;
    private long interval = 2000;
    private boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    /** Whether each fix is given its address, city and district (through Android's Geocoder). */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    /** Milliseconds between fixes while following the location. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /** One fix (or one failure), then the client stops. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    /** The stand-in always starts from the system's newest last known fix, if there is one. */
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }

    /**
     * The argument is ignored in this stub; in AMap, true makes a single location wait briefly for
     * the most accurate fix instead of taking the first one.
     */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }

    /** The stand-in takes what LocationManager gives. */
    public AMapLocationClientOption setMockEnable(boolean enable) {
        return this;
    }
}
