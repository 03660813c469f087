package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of river reaches with their water quality score of the month.
 */
public class WaterQualityScoreListResp implements Serializable {
    public List<RiverScore> list;

    public static class RiverScore implements Serializable {
        public String riverName;
        public double score;
    }
}
