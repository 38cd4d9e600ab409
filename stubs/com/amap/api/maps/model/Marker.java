// Stand-in for AMap's Marker (the AMap SDK draws through native libraries that don't load here):
// a picture pinned to a point of the map; the anchor (0..1 of its width and height, bottom centre
// unless set) is the spot of the picture that sits on the point.
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final View mapView;
    private LatLng position;
    private BitmapDescriptor icon;
    private final boolean visible;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private Object object;

    public Marker(MarkerOptions options, List<Marker> owner, View mapView) {
        this.owner = owner;
        this.mapView = mapView;
        position = options.position;
        icon = options.icon;
        visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.invalidate();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        mapView.invalidate();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        mapView.invalidate();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        owner.remove(this);
        mapView.invalidate();
    }
}
