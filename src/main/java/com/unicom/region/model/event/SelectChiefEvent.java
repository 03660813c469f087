package com.unicom.region.model.event;

import com.unicom.region.model.RiverChiefBean;

/**
 * Posted when a chief is picked in ChiefRecyclerPopupWindow.
 */
public class SelectChiefEvent {
    public RiverChiefBean riverChiefBean;

    public SelectChiefEvent(RiverChiefBean riverChiefBean) {
        this.riverChiefBean = riverChiefBean;
    }
}
