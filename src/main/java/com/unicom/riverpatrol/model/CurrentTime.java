package com.unicom.riverpatrol.model;

import java.io.Serializable;

/**
 * The server clock in milliseconds, answered by apibase/user/currentTime.
 */
public class CurrentTime implements Serializable {
    private long currentTime;

    public long getCurrentTime() {
        return currentTime;
    }
}
