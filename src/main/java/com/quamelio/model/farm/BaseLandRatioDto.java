/*
 * Holds a land area total and its village, town and county shares as strings, read only through
 * getters; the class itself never assigns these fields.
 */
package com.quamelio.model.farm;

/**
 * 土地总面积（亩）及占村、镇、县的百分比
 */
public class BaseLandRatioDto {
    private String areaLand;
    private String countrysideRatio;
    private String townRatio;
    private String countyRatio;

    public String getAreaLand() {
        return areaLand;
    }

    public String getCountrysideRatio() {
        return countrysideRatio;
    }

    public String getTownRatio() {
        return townRatio;
    }

    public String getCountyRatio() {
        return countyRatio;
    }
}
