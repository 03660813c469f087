/*
 * Detail of a single event, the type getFourChaosDetail asks the network service to parse; it is
 * Serializable because listener results arrive as Serializable.
 */
package com.unicom.fourchaosmodule.bean.FourChaos;

import java.io.Serializable;

public class FourChaosResp implements Serializable{

    public double latitude;

    public String isTrueString;

    public double longitude;

    public String chiefName;

    public String riverName;

    public String createTime;

    public String problemDescription;

    public String adminRegion;

    public String invalidNotes;

}
