package com.unicom.riverpatrol.model.event;

/**
 * Asks the main screen to request the location permission.
 */
public class RequestLocationPermissionEvent {
}
