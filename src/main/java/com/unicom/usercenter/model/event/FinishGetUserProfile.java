package com.unicom.usercenter.model.event;

/**
 * Posted when a profile fetch from the gateway has ended.
 */
public class FinishGetUserProfile {
    public boolean isSuccess;

    public FinishGetUserProfile(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
