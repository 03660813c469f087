/*
 * Read-only component type with id, name and subtypes. getSubList returns the stored list itself,
 * which may be null.
 */
package com.unicom.huzhouriver3.model.mine;

import java.io.Serializable;
import java.util.List;

/**
 * A river component type with its subtypes.
 */
public class ComponentType implements Serializable {
    private long id;
    private String name;
    private List<ComponentSubType> subList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ComponentSubType> getSubList() {
        return subList;
    }
}
