// Stand-in for AMap's Projection (the AMap SDK draws through native libraries that don't load
// here): Web Mercator, the whole world 256 * 2^zoom pixels wide, with the camera's target at the
// centre of the map view.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final double worldSize;
    private final double originX;
    private final double originY;

    Projection(CameraPosition camera, int width, int height) {
        worldSize = 256 * Math.pow(2, camera.zoom);
        originX = worldX(camera.target.longitude) - width / 2.0;
        originY = worldY(camera.target.latitude) - height / 2.0;
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    LatLng fromScreen(double x, double y) {
        double longitude = (x + originX) / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (y + originY) / worldSize))));
        return new LatLng(latitude, longitude);
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(worldX(latLng.longitude) - originX),
                (int) Math.round(worldY(latLng.latitude) - originY));
    }
}
