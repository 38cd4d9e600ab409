// Stand-in for AMap's CameraPosition (the AMap SDK draws through native libraries that don't load
// here): where the map view is centred and at which zoom level.
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
