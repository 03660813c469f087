package com.unicom.huzhouriver3.model.mine;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the nearby-river search.
 */
public class NeighRiverData implements Serializable {
    private List<PatrolRiverPo> list;

    public List<PatrolRiverPo> getList() {
        return list;
    }
}
