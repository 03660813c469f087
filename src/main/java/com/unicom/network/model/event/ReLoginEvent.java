/*
 * Carries one message string, set when the event is constructed.
 */
package com.unicom.network.model.event;

public class ReLoginEvent {

    public ReLoginEvent(String msg) {
        this.msg = msg;
    }

    public String msg;
}
