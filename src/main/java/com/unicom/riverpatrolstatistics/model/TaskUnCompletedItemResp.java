/*
 * Holds one uncompleted task, with getters only, for its id, kind code, name, region and deadline
 * text. ManagerTaskUnCompletedRecyclerAdapter shows the last three.
 */
package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;

/**
 * An uncompleted task; taskAims names its kind as PageJumpUtil's AIM_ constants do.
 */
public class TaskUnCompletedItemResp implements Serializable {
    /**
     * The id is a boxed Long, so it can be null.
     */
    private Long missionId;
    private int taskAims;
    private String missionName;
    private String regionName;
    // 截止时间
    private String endTime;

    public Long getMissionId() {
        return missionId;
    }

    public int getTaskAims() {
        return taskAims;
    }

    public String getMissionName() {
        return missionName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getEndTime() {
        return endTime;
    }
}
