/*
 * One point of a plot's outline, with latitude and longitude kept as strings.
 */
package com.quamelio.model.map;

/**
 * 地块轮廓的一个点（土地页面读取 lat、lng）
 */
public class LandShape {
    private String lat;
    private String lng;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
