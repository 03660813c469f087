/*
 * Serializable holder for two string values, an assessment cycle time and a progress statistics
 * value, each read and written through a plain getter and setter.
 */
package com.unicom.riverpatrol.model;

import java.io.Serializable;

public class AssesmentBean implements Serializable {
    private String assessmentCycleTime;
    private String progressStatistics;

    public String getAssessmentCycleTime() {
        return assessmentCycleTime;
    }

    public void setAssessmentCycleTime(String assessmentCycleTime) {
        this.assessmentCycleTime = assessmentCycleTime;
    }

    public String getProgressStatistics() {
        return progressStatistics;
    }

    public void setProgressStatistics(String progressStatistics) {
        this.progressStatistics = progressStatistics;
    }
}
