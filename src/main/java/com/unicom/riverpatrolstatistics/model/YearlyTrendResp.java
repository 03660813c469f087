package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;
import java.util.List;

/**
 * The average score of each month of the year; months and scores share their index.
 */
public class YearlyTrendResp implements Serializable {
    public List<String> months;
    public List<Float> scores;
}
