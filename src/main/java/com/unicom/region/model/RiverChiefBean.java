/*
 * Gson-filled chief record; the chief popup lists it by name and hands the whole bean on in
 * SelectChiefEvent.
 */
package com.unicom.region.model;

import java.io.Serializable;

/**
 * A river chief or responsible unit.
 */
public class RiverChiefBean implements Serializable {
    private long id;
    private String name;
    private String phone;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
