// Stand-in for AMap's Polygon (the AMap SDK draws through native libraries that don't load here):
// a filled shape through points, outlined in black; getPoints hands out a copy, setPoints takes one.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Polygon {
    private final List<Polygon> owner;
    private final View mapView;
    private List<LatLng> points;
    private final float strokeWidth;
    private final int fillColor;

    public Polygon(PolygonOptions options, List<Polygon> owner, View mapView) {
        this.owner = owner;
        this.mapView = mapView;
        points = new ArrayList<>(options.points);
        strokeWidth = options.strokeWidth;
        fillColor = options.fillColor;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        mapView.invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getFillColor() {
        return fillColor;
    }

    /** The stand-in draws all polygons below all lines and markers, whatever the index. */
    public void setZIndex(float zIndex) {
    }

    public void remove() {
        owner.remove(this);
        mapView.invalidate();
    }
}
