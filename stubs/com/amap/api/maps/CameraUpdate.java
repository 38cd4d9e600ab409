// Stand-in for AMap's CameraUpdate (the AMap SDK draws through native libraries that don't load
// here): a change of the map's zoom level.
package com.amap.api.maps;

public class CameraUpdate {
    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
