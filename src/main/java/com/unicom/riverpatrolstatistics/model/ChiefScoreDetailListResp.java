package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;
import java.util.List;

/**
 * The month's score of each chief in the region.
 */
public class ChiefScoreDetailListResp implements Serializable {
    public List<ChiefScore> list;

    public static class ChiefScore implements Serializable {
        public String name;
        public double score;
    }
}
