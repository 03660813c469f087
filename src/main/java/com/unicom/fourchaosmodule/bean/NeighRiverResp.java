package com.unicom.fourchaosmodule.bean;

import com.unicom.eventmodule.model.NeighRiverResp.RiverListData;

public class NeighRiverResp {

    /**
     * The rivers near a point, in the shape every part shares (com.unicom.eventmodule.model.NeighRiverResp).
     */
    public static class NeighRiverData extends RiverListData<PatrolRiverPo> {
    }
}
