package com.unicom.eventmodule.model;

import java.io.Serializable;

/**
 * One event type of the report screen's type picker.
 */
public class Event implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
