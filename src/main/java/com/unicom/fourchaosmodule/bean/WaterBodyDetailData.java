package com.unicom.fourchaosmodule.bean;

import java.io.Serializable;

/**
 * A river (or lake) with its course: each coordinate is one point, "longitude,latitude".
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
