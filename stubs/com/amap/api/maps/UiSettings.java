// Stand-in for AMap's UiSettings (the AMap SDK draws through native libraries that don't load
// here): the stand-in map draws no buttons; dragging the map pans it while scroll gestures are on.
package com.amap.api.maps;

public class UiSettings {
    private boolean scrollGesturesEnabled = true;

    /**
     * Ignored here; AMap shows or hides its my-location button.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomPosition(int position) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }
}
