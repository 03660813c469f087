package com.unicom.riverpatrolstatistics.model;

import java.io.Serializable;

/**
 * This month's patrols in the manager's region: done so far and required.
 */
public class PatrolProgress implements Serializable {
    public int patrolNum;
    public int needNum;
}
