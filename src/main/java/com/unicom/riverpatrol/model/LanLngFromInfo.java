package com.unicom.riverpatrol.model;

import java.io.Serializable;

/**
 * One track point as it is sent in the latitudeLongitude JSON of a patrol record.
 */
public class LanLngFromInfo implements Serializable {
    private double latitude;
    private double longitude;

    public LanLngFromInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
