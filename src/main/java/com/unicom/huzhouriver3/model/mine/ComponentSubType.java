package com.unicom.huzhouriver3.model.mine;

import java.io.Serializable;

/**
 * A subtype of a river component type.
 */
public class ComponentSubType implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
