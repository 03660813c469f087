package com.unicom.riverpatrolstatistics.model.appraisals;

import java.io.Serializable;
import java.util.List;

/**
 * One day of score changes (GET_APP_DYNAMIC): the day's total and the points of each type.
 */
public class ScoreDynamicResp implements Serializable {
    // 日期
    private String date;
    // 当日得分
    private double score;
    // 各类型得分
    private List<ScoreDynamicList> typeScoreList;

    public String getDate() {
        return date;
    }

    public double getScore() {
        return score;
    }

    public List<ScoreDynamicList> getTypeScoreList() {
        return typeScoreList;
    }

    public static class ScoreDynamicList implements Serializable {
        private String typeName;
        private double score;

        public String getTypeName() {
            return typeName;
        }

        public double getScore() {
            return score;
        }
    }
}
