package com.unicom.huzhouriver3.model.event;

/**
 * Asks the main screen to show the on-site patrol tab.
 */
public class SwitchToRiverPatrolTabEvent {
}
