package com.unicom.eventmodule.model.event;

/**
 * Posted after an event changed, so an open detail reloads the changed part: 0 the event itself
 * (handled or closed), 1 its instructions, 2 its supervisions.
 */
public class RefreshEventDetail {
    public int type;

    public RefreshEventDetail(int type) {
        this.type = type;
    }
}
