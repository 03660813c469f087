package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;

/**
 * A patrol not yet checked: who patrolled which river, and when it started.
 */
public class UncheckedPatrolItemResp implements Serializable {
    public String chiefName;
    public String riverName;
    public String startTime;
}
