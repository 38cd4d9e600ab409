// Stand-in for AMap's AMapUtils (the AMap SDK draws through native libraries that don't load here).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {
    /** The earth's radius in metres (WGS 84, as in the map's Web Mercator projection). */
    private static final double EARTH_RADIUS = 6378137;

    /** The great-circle distance between two points, in metres (haversine formula). */
    public static float calculateLineDistance(LatLng p1, LatLng p2) {
        double lat1 = Math.toRadians(p1.latitude);
        double lat2 = Math.toRadians(p2.latitude);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLng = Math.sin(Math.toRadians(p2.longitude - p1.longitude) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
