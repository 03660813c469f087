package com.unicom.eventmodule.model;

import java.io.Serializable;
import java.util.List;

public class NeighRiverResp {

    /**
     * The rivers near a point, as the river class T of the part that asks.
     */
    public static class RiverListData<T extends PatrolRiverPo> implements Serializable {
        private List<T> list;

        public List<T> getList() {
            return list;
        }
    }

    public static class NeighRiverData extends RiverListData<PatrolRiverPo> {
    }
}
