/*
 * Serializable record of one river's appraisal: health level, delimitation, administrative region,
 * name, water level, water problem and water quality, each with a plain getter and setter.
 * SApiManager.getRiverAppraisalsData passes this class to commonListGet.
 */
package com.unicom.riverpatrolstatistics.model.appraisals;

import java.io.Serializable;

public class RiverAppraisalsResp implements Serializable {
    // 健康等级
    private String healthLevel;
    // 划界
    private String delimitation;
    // 所属行政区域
    private String region;
    // 河流名称
    private String riverName;
    // 水位
    private String waterLevel;
    // 水问题
    private String waterProblem;
    // 水质
    private String waterQuality;

    /**
     * Every field, water level included, is a String, so values are kept as received and an unset
     * field stays null; code that computes with them must parse and null-check them first.
     */
    public String getHealthLevel() {
        return healthLevel;
    }

    public void setHealthLevel(String healthLevel) {
        this.healthLevel = healthLevel;
    }

    public String getRiverName() {
        return riverName;
    }

    public void setRiverName(String riverName) {
        this.riverName = riverName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getWaterLevel() {
        return waterLevel;
    }

    public void setWaterLevel(String waterLevel) {
        this.waterLevel = waterLevel;
    }

    public String getWaterProblem() {
        return waterProblem;
    }

    public void setWaterProblem(String waterProblem) {
        this.waterProblem = waterProblem;
    }

    public String getWaterQuality() {
        return waterQuality;
    }

    public void setWaterQuality(String waterQuality) {
        this.waterQuality = waterQuality;
    }

    public String getDelimitation() {
        return delimitation;
    }

    public void setDelimitation(String delimitation) {
        this.delimitation = delimitation;
    }
}
