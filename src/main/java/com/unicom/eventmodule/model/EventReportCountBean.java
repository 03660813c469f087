/*
 * Serializable pair of int counts, reported and unreport, each 0 until set;
 * EventApiManager.getReportCount names this type as its result class.
 */
package com.unicom.eventmodule.model;

import java.io.Serializable;

public class EventReportCountBean implements Serializable {
    private int reported;
    private int unreport;

    public int getReported() {
        return reported;
    }

    public void setReported(int reported) {
        this.reported = reported;
    }

    public int getUnreport() {
        return unreport;
    }

    public void setUnreport(int unreport) {
        this.unreport = unreport;
    }
}
