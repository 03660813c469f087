package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;

/**
 * Chiefs and river reaches in the manager's region.
 */
public class NumOfChiefAndReach implements Serializable {
    public int chiefNum;
    public int reachNum;
}
