package com.unicom.eventmodule.model;

import java.io.Serializable;

/**
 * One row of an event list. selected is the row's check box on the list of events to report.
 */
public class EventBean implements Serializable {
    private long id;
    private String headImgUrl;
    private String region;
    private String type;
    private String reportTime;
    private String content;
    private boolean outTime;
    private transient boolean selected;

    public long getId() {
        return id;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getRegion() {
        return region;
    }

    public String getType() {
        return type;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getContent() {
        return content;
    }

    public boolean isOutTime() {
        return outTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
