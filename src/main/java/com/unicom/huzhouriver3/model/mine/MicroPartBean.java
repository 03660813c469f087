/*
 * Read-only record of a reported micro water body. Its name, shown region, reason and measure are
 * each a string with only a getter.
 */
package com.unicom.huzhouriver3.model.mine;

import java.io.Serializable;

/**
 * A micro water body the user has reported.
 */
public class MicroPartBean implements Serializable {
    private String name;
    private String regionShow;
    private String reason;
    private String measure;

    public String getName() {
        return name;
    }

    public String getRegionShow() {
        return regionShow;
    }

    public String getReason() {
        return reason;
    }

    public String getMeasure() {
        return measure;
    }
}
