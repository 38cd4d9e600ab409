/*
 * A Gson target carrying only a crop's name.
 */
package com.quamelio.model.farm;

/**
 * 地块种植的作物
 */
public class BaseLandCropsDTO {
    private String name;

    public String getName() {
        return name;
    }
}
