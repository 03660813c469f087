package com.unicom.eventmodule.model.event;

/**
 * Posted when an event list closes, so the red-point counts can be fetched again.
 */
public class RedponitRefreshEvent {
}
