/*
 * Carries the river picked in RiverRecyclerPopupWindow over EventBus; the river is null when the
 * popup's root is tapped before any row.
 */
package com.unicom.fourchaosmodule.bean.event;

import com.unicom.fourchaosmodule.bean.PatrolRiverPo;

public class SelectRiverEvent {
    public PatrolRiverPo patrolRiverPo;

    public SelectRiverEvent(PatrolRiverPo patrolRiverPo) {
        this.patrolRiverPo = patrolRiverPo;
    }
}
