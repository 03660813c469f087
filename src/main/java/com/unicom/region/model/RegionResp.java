/*
 * Plain value for one region, filled by Gson from the gateway or built from the stored admin codes
 * and names; its code feeds the next sub-region look-up.
 */
package com.unicom.region.model;

import java.io.Serializable;

/**
 * One region: its 12-digit code and its name.
 */
public class RegionResp implements Serializable {
    private String code;
    private String name;

    public RegionResp(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
