package com.unicom.huzhouriver3.model.event;

/**
 * Posted when the push service hands over this device's client id, to be bound to the user.
 */
public class PushEvent {
    public String clientId;

    public PushEvent(String clientId) {
        this.clientId = clientId;
    }
}
