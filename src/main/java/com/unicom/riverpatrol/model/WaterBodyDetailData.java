package com.unicom.riverpatrol.model;

import java.io.Serializable;

/**
 * A water body and its outline; each coordinate is "longitude,latitude".
 */
public class WaterBodyDetailData implements Serializable {
    private String name;
    private String[] coordinate;

    public String getName() {
        return name;
    }

    public String[] getCoordinate() {
        return coordinate;
    }
}
