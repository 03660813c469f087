package com.unicom.huzhouriver3.model.search;

import java.io.Serializable;

/**
 * A row of a region's score ranking.
 */
public class SearchRankBean implements Serializable {
    private String chiefName;
    private double score;
    private double diff;

    public String getChiefName() {
        return chiefName;
    }

    public double getScore() {
        return score;
    }

    public double getDiff() {
        return diff;
    }
}
