package com.unicom.riverpatrol.model;

import java.io.Serializable;

/**
 * A river's summary for a month: its chief, region and how many records or logs it has.
 */
public class RecordOrLogItemResp implements Serializable {
    private Long riverId;
    private String riverName;
    private String chiefName;
    private String regionName;
    private int count;

    public Long getRiverId() {
        return riverId;
    }

    public String getRiverName() {
        return riverName;
    }

    public String getChiefName() {
        return chiefName;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getCount() {
        return count;
    }
}
