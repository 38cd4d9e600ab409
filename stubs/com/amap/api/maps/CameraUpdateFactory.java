// Stand-in for AMap's CameraUpdateFactory (the AMap SDK draws through native libraries that don't load here).
package com.amap.api.maps;

public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
