package com.unicom.eventmodule.model.event;

/**
 * Posted after an event changed, so open event lists reload from page 1.
 */
public class RefreshEventList {
}
