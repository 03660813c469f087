package com.unicom.riverpatrol.model;

import java.io.Serializable;

/**
 * One patrol record (a track): id is its water body's id, trackDetailId the track's own id;
 * latitudeLongitude is the track as sent, a JSON list of LanLngFromInfo.
 */
public class RecordItemResp implements Serializable {
    private int id;
    private Long trackDetailId;
    private String riverName;
    private String startTime;
    private String endTime;
    private String totalMileage;
    private String latitudeLongitude;

    public int getId() {
        return id;
    }

    public Long getTrackDetailId() {
        return trackDetailId;
    }

    public String getRiverName() {
        return riverName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public String getLatitudeLongitude() {
        return latitudeLongitude;
    }
}
