/*
 * Response model for SApiManager.getRankList: the list field holds ranked entries with name,
 * region, rank and score.
 */
package com.unicom.riverpatrolstatistics.model.appraisals;

import java.io.Serializable;
import java.util.List;

public class RankListDTO implements Serializable {
    public List<RankListChief> list;

    public class RankListChief{
        public String name;
        public String region;
        public int rank;
        public double score;
    }
}
