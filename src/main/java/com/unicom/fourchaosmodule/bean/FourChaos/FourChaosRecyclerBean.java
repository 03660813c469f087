/*
 * One list row, as read by FourChaosRecyclerAdapter and by the row click.
 */
package com.unicom.fourchaosmodule.bean.FourChaos;

public class FourChaosRecyclerBean {

    public String adminRegion;

    public String createTime;

    public Long id;

    public String isTrueString;

    public String problemDescription;
}
