package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;
import java.util.List;

/**
 * The month's share of river reaches in each water quality class, in percent.
 */
public class WaterQualityChangePieResp implements Serializable {
    public List<DistributionResp> list;
}
