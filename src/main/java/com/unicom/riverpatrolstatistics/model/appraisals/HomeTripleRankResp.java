package com.unicom.riverpatrolstatistics.model.appraisals;

import java.io.Serializable;

/**
 * The chief's own rank with the chiefs just before and after (GET_APP_TRIPLE); previous or after
 * is null at either end of the list.
 */
public class HomeTripleRankResp implements Serializable {
    private RankChief previous;
    private RankChief me;
    private RankChief after;

    public RankChief getPrevious() {
        return previous;
    }

    public RankChief getMe() {
        return me;
    }

    public RankChief getAfter() {
        return after;
    }

    public static class RankChief implements Serializable {
        private int rank;
        private String name;
        private double score;
        private String region;

        public int getRank() {
            return rank;
        }

        public String getName() {
            return name;
        }

        public double getScore() {
            return score;
        }

        public String getRegion() {
            return region;
        }
    }
}
