/*
 * Stores one patrol track offline as a greenDAO entity, meaning a database row with an
 * auto-incremented key. Each row holds a category, the water_body and water_name strings, start
 * and end times, the route packed into one string, and a distance. The full constructor sets every
 * column in declaration order, while the empty one leaves all fields unset. Each getter and setter
 * reads or writes exactly one field.
 */
package com.unicom.riverpatrol.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A patrol track kept offline until it is committed; category 0 river, 1 lake, 3 micro water body.
 */
@Entity
public class TrackInfo {
    /**
     * A null id lets greenDAO assign the next key on insert, so new tracks should leave it null.
     */
    @Id(autoincrement = true)
    private Long id;
    private int category;
    private String water_body;
    private String water_name;
    private String start_time;
    private String end_time;
    /**
     * All points of the track live in this one string rather than in separate rows.
     */
    private String latitudeLongitude;
    /**
     * The distance is kept as text, so any arithmetic on it needs parsing first.
     */
    private String distance;

    public TrackInfo() {
    }

    public TrackInfo(Long id, int category, String water_body, String water_name, String start_time,
                     String end_time, String latitudeLongitude, String distance) {
        this.id = id;
        this.category = category;
        this.water_body = water_body;
        this.water_name = water_name;
        this.start_time = start_time;
        this.end_time = end_time;
        this.latitudeLongitude = latitudeLongitude;
        this.distance = distance;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getWater_body() {
        return water_body;
    }

    public void setWater_body(String water_body) {
        this.water_body = water_body;
    }

    public String getWater_name() {
        return water_name;
    }

    public void setWater_name(String water_name) {
        this.water_name = water_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLatitudeLongitude() {
        return latitudeLongitude;
    }

    public void setLatitudeLongitude(String latitudeLongitude) {
        this.latitudeLongitude = latitudeLongitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
