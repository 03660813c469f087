/*
 * Gson-filled body of the sub-region look-up; its callers treat a null or empty regionCode the
 * same, as no sub-regions.
 */
package com.unicom.region.model;

import java.io.Serializable;
import java.util.List;

/**
 * The sub-regions of one region ("apibase/region/regionCodeList").
 */
public class RegionListResp implements Serializable {
    private List<RegionResp> regionCode;

    public List<RegionResp> getRegionCode() {
        return regionCode;
    }
}
