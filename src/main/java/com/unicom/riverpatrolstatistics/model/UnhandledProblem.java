package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;

/**
 * A region with its number of problems waiting to be handled.
 */
public class UnhandledProblem implements Serializable {
    public String regionName;
    public int num;
}
