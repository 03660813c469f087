/*
 * Serializable holder for three integer counts of patrol logs and required patrols, each read and
 * written through a plain getter and setter. The fields are primitive ints, so any count the
 * response does not set reads as 0 rather than null.
 */
package com.unicom.riverpatrol.model;

import java.io.Serializable;

public class PersonLogStatisticsDataResp implements Serializable {
    private int curMonthNormalCount; //本月一般日志
    private int curMonthTotalCount; //本月巡河日志总数
    private int curWeekCount;// 本周需巡查数

    public int getCurMonthNormalCount() {
        return curMonthNormalCount;
    }

    public void setCurMonthNormalCount(int curMonthNormalCount) {
        this.curMonthNormalCount = curMonthNormalCount;
    }

    public int getCurMonthTotalCount() {
        return curMonthTotalCount;
    }

    public void setCurMonthTotalCount(int curMonthTotalCount) {
        this.curMonthTotalCount = curMonthTotalCount;
    }

    public int getCurWeekCount() {
        return curWeekCount;
    }

    public void setCurWeekCount(int curWeekCount) {
        this.curWeekCount = curWeekCount;
    }
}
