// Stand-in for AMap's AMapLocationListener (AMap's location SDK asks AMap's servers and the
// device; the stand-in asks Android's LocationManager).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
