package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;

/**
 * One region's average score of the month and its change against the month before.
 */
public class MonthlyAverageScoreRank implements Serializable {
    private String regionName;
    // 平均积分
    private float score;
    // 环比上个月变化
    private float diff;

    public String getRegionName() {
        return regionName;
    }

    public float getScore() {
        return score;
    }

    public float getDiff() {
        return diff;
    }
}
