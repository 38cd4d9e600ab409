// Stand-in for AMap's Polyline (the AMap SDK draws through native libraries that don't load here):
// a line through points; getPoints hands out a copy, setPoints takes one.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<Polyline> owner;
    private final View mapView;
    private List<LatLng> points;
    private final float width;
    private final int color;

    public Polyline(PolylineOptions options, List<Polyline> owner, View mapView) {
        this.owner = owner;
        this.mapView = mapView;
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        mapView.invalidate();
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    /** The stand-in draws all lines above all polygons and below all markers, whatever the index. */
    public void setZIndex(float zIndex) {
    }

    public void remove() {
        owner.remove(this);
        mapView.invalidate();
    }
}
