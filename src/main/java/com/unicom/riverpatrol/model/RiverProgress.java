/*
 * Serializable holder for one river's name with its current and needed counts.
 * RiverProgressAdapter reads these to fill the row text and to compute the progress percentage;
 * unset counts read as 0.
 */
package com.unicom.riverpatrol.model;

import java.io.Serializable;

public class RiverProgress implements Serializable {
    private int currentCount;
    private int needCount;
    private String riverName;

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getNeedCount() {
        return needCount;
    }

    public void setNeedCount(int needCount) {
        this.needCount = needCount;
    }

    public String getRiverName() {
        return riverName;
    }

    public void setRiverName(String riverName) {
        this.riverName = riverName;
    }
}
