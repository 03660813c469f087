package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;

/**
 * One slice of a distribution: its name, its count and its share in percent.
 */
public class DistributionResp implements Serializable {
    private String keyName;
    private int num;
    private float percentNum;

    public String getKeyName() {
        return keyName;
    }

    public int getNum() {
        return num;
    }

    public float getPercentNum() {
        return percentNum;
    }
}
