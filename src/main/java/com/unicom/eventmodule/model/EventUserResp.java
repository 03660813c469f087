package com.unicom.eventmodule.model;

import java.io.Serializable;
import java.util.List;

public class EventUserResp {

    /**
     * The people an event can be passed on to next.
     */
    public static class EventUserData implements Serializable {
        private List<EventChiefBean> list;

        public List<EventChiefBean> getList() {
            return list;
        }
    }
}
