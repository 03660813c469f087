package com.unicom.riverpatrolstatistics.model.event;

/**
 * Asks the main screen to show its score tab.
 */
public class SwitchToScoreTabEvent {
}
