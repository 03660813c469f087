// Stand-in for the Baidu map SDK's distance tool: great-circle (haversine) distance in metres.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Returns the haversine great-circle distance in metres on a sphere of radius 6371008.8 m.
 */
public class DistanceUtil {
    private static final double EARTH_RADIUS_METRES = 6371008.8;

    public static double getDistance(LatLng start, LatLng end) {
        double latitude1 = Math.toRadians(start.latitude);
        double latitude2 = Math.toRadians(end.latitude);
        double sinHalfLatitude = Math.sin((latitude2 - latitude1) / 2);
        double sinHalfLongitude = Math.sin(Math.toRadians(end.longitude - start.longitude) / 2);
        double a = sinHalfLatitude * sinHalfLatitude
                + Math.cos(latitude1) * Math.cos(latitude2) * sinHalfLongitude * sinHalfLongitude;
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
