package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;
import java.util.List;

/**
 * How the month's scores spread over the score bands, in percent.
 */
public class MonthlyScorePercentage implements Serializable {
    public List<DistributionResp> list;
}
