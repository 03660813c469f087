package com.unicom.eventmodule.model;

import java.io.Serializable;

/**
 * A person an event can be passed on to.
 */
public class EventChiefBean implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
