/*
 * A Gson target holding a farmer's land list alongside one ratio object; both stay null when the
 * reply omits them.
 */
package com.quamelio.model.farm;

import java.util.List;

/**
 * 农户的地块及面积占比
 */
public class LandEntity {
    private List<BaseLandCompositeRespDTO> landList;
    private BaseLandRatioDto landRatio;

    public List<BaseLandCompositeRespDTO> getLandList() {
        return landList;
    }

    public BaseLandRatioDto getLandRatio() {
        return landRatio;
    }
}
