/*
 * Holds one land parcel's response fields, read only through getters; nothing in the class assigns
 * them, so each stays null until populated from outside.
 */
package com.quamelio.model.farm;

import java.util.List;

/**
 * 地块：名称、面积（亩）、描边时间、种植作物
 */
public class BaseLandCompositeRespDTO {
    private String name;
    private String landArea;
    private String createDate;
    private List<BaseLandCropsDTO> landCrop;

    public String getName() {
        return name;
    }

    public String getLandArea() {
        return landArea;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<BaseLandCropsDTO> getLandCrop() {
        return landCrop;
    }
}
