/*
 * Carries one patrol log as the server sends it: its id, title, submit time, river, status, the
 * check groups, free text and attachments. It has getters only, and nothing in it sets a field, so
 * values come from deserialization into the private fields and an unset field reads as null.
 */
package com.unicom.riverpatrol.model;

import java.io.Serializable;

/**
 * One patrol log. The four check groups hold comma-joined codes, 1 meaning normal; logPic and
 * logAudio hold comma-joined file addresses.
 */
public class LogItemDataResp implements Serializable {
    /**
     * A Long, so a missing id stays null instead of becoming 0.
     */
    private Long logDetailId;
    private String logTitle;
    private String logSubmitTime;
    private String ownRiver;
    private String status;
    private String waterQuality;
    private String activity;
    private String building;
    private String other;
    private String logContent;
    private String logPic;
    private String logAudio;

    public Long getLogDetailId() {
        return logDetailId;
    }

    public String getLogTitle() {
        return logTitle;
    }

    public String getLogSubmitTime() {
        return logSubmitTime;
    }

    public String getOwnRiver() {
        return ownRiver;
    }

    public String getStatus() {
        return status;
    }

    public String getWaterQuality() {
        return waterQuality;
    }

    public String getActivity() {
        return activity;
    }

    public String getBuilding() {
        return building;
    }

    public String getOther() {
        return other;
    }

    public String getLogContent() {
        return logContent;
    }

    public String getLogPic() {
        return logPic;
    }

    public String getLogAudio() {
        return logAudio;
    }
}
