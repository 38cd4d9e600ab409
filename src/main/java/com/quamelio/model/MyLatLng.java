/*
 * Holds one outline point as a mutable coordinate plus its state, so both can be updated in place
 * rather than replaced.
 */
package com.quamelio.model;

import com.amap.api.maps.model.LatLng;

/**
 * 描边的点：state 1 为顶点，0 为两顶点间的中点
 */
public class MyLatLng {
    private LatLng latLng;
    private int state;

    public MyLatLng(LatLng latLng, int state) {
        this.latLng = latLng;
        this.state = state;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
