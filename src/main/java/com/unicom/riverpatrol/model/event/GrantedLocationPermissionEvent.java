package com.unicom.riverpatrol.model.event;

/**
 * Posted by the main screen when the location permission was granted.
 */
public class GrantedLocationPermissionEvent {
}
