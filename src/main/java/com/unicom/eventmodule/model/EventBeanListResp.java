/*
 * Wraps one page of event rows in a nested serializable class; the outer class holds nothing
 * itself.
 */
package com.unicom.eventmodule.model;

import java.io.Serializable;
import java.util.List;

public class EventBeanListResp {

    /**
     * One page of an event list.
     */
    public static class EventBeanListData implements Serializable {
        private List<EventBean> list;

        public List<EventBean> getList() {
            return list;
        }
    }
}
