package com.unicom.huzhouriver3.model.notice;

import java.io.Serializable;

/**
 * A push payload: action 1 is a notice, 2 an event; id is the notice's or event's id.
 */
public class PushNotice implements Serializable {
    private int action;
    private String id;

    public int getAction() {
        return action;
    }

    public String getId() {
        return id;
    }
}
