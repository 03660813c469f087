/*
 * Nests the serializable list of event types; the outer class keeps no state of its own.
 */
package com.unicom.eventmodule.model;

import java.io.Serializable;
import java.util.List;

public class EventTypeResp {

    public static class EventTypeData implements Serializable {
        private List<Event> list;

        public List<Event> getList() {
            return list;
        }
    }
}
