package com.unicom.huzhouriver3.model.search;

import java.io.Serializable;

/**
 * A chief found by name, with the score and its change.
 */
public class SearchChiefBean implements Serializable {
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
