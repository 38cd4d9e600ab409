/*
 * Holds one attachment of a plot: its name plus latitude and longitude, all kept as strings and
 * set through plain setters.
 */
package com.quamelio.model.map;

/**
 * 地块附属物：名称及坐标（土地页面读取 name、lat、lng）
 */
public class BelongEntity {
    private String name;
    private String lat;
    private String lng;

    public void setName(String name) {
        this.name = name;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
