package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;
import java.util.List;

/**
 * The share of tasks each region has completed, in percent.
 */
public class TaskRegionCountStatisticsResp implements Serializable {
    public List<RegionPercent> list;

    public static class RegionPercent implements Serializable {
        public String regionName;
        public float percent;
    }
}
