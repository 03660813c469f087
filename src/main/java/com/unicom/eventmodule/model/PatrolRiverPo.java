package com.unicom.eventmodule.model;

import java.io.Serializable;

/**
 * A river (or lake) near a point, or one a person is responsible for.
 */
public class PatrolRiverPo implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
