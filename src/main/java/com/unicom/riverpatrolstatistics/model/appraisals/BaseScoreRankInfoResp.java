/*
 * Serializable value holder for one user's ranks at city, county, town and village level plus a
 * total score. SApiManager.getInfo names it as the model for its single-object response.
 */
package com.unicom.riverpatrolstatistics.model.appraisals;

import java.io.Serializable;

public class BaseScoreRankInfoResp implements Serializable {
    // 市内排名
    private int cityRank;
    // 县内排名
    private int countyRank;
    // 乡镇排名
    private int townRank;
    // 村内排名
    private int villageRank;
    // 总得分
    private double totalScore;

    /**
     * Ranks are primitive ints and the score is a double, so a value that was never set reads as 0
     * or 0.0 rather than null.
     */
    public int getCityRank() {
        return cityRank;
    }

    public void setCityRank(int cityRank) {
        this.cityRank = cityRank;
    }

    public int getCountyRank() {
        return countyRank;
    }

    public void setCountyRank(int countyRank) {
        this.countyRank = countyRank;
    }


    public int getTownRank() {
        return townRank;
    }

    public void setTownRank(int townRank) {
        this.townRank = townRank;
    }

    public int getVillageRank() {
        return villageRank;
    }

    public void setVillageRank(int villageRank) {
        this.villageRank = villageRank;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }
}
