package com.unicom.region.model;

import java.io.Serializable;
import java.util.List;

/**
 * The chiefs of a region ("apibase/river/chief/riverChiefList" and ".../directRiverChiefList").
 */
public class RiverChiefListData implements Serializable {
    private List<RiverChiefBean> riverChiefList;

    public List<RiverChiefBean> getRiverChiefList() {
        return riverChiefList;
    }
}
