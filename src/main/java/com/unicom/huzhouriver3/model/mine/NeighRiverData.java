package com.unicom.huzhouriver3.model.mine;

import com.unicom.eventmodule.model.NeighRiverResp.RiverListData;

/**
 * Reply of the nearby-river search, in the shape every part shares (com.unicom.eventmodule.model.NeighRiverResp).
 */
public class NeighRiverData extends RiverListData<PatrolRiverPo> {
}
