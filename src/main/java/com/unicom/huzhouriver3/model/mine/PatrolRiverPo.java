package com.unicom.huzhouriver3.model.mine;

import java.io.Serializable;

/**
 * A river near the given point.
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
