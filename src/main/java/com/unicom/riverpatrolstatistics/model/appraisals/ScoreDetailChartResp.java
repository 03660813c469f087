/*
 * One day's score point; getScoreChartData requests a list of these.
 */
package com.unicom.riverpatrolstatistics.model.appraisals;

public class ScoreDetailChartResp {
    // 对应日期
    public String date;
    // 每日得分，用于画图
    public double score;
}
