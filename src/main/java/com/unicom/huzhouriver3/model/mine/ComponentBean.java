/*
 * Read-only record of a marked river component: name, type, subtype and remark, each a string.
 * MarkRiverActivity requests lists of these rows.
 */
package com.unicom.huzhouriver3.model.mine;

import java.io.Serializable;

/**
 * A river component the user has marked.
 */
public class ComponentBean implements Serializable {
    private String name;
    private String type;
    private String subType;
    private String remark;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getRemark() {
        return remark;
    }
}
