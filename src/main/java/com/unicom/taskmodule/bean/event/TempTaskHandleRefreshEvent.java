package com.unicom.taskmodule.bean.event;

/**
 * Posted when the handling of temporary task missionId has been sent, so its detail reloads.
 */
public class TempTaskHandleRefreshEvent {
    public String missionId;

    public TempTaskHandleRefreshEvent(String missionId) {
        this.missionId = missionId;
    }
}
