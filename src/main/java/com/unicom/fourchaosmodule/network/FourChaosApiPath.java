/*
 * Relative request paths passed to the network service; GET_FOURCHAOS_LIST is also compared in the
 * activity's successResult to pick out the list response.
 */
package com.unicom.fourchaosmodule.network;

public class FourChaosApiPath
{
    /**
     * 获取水域四乱事件列表
     */
    public static final String GET_FOURCHAOS_LIST = "apijob//jobClearProblem/list";

    /**
     * 获取两侧河流列表
     */
    public static final String GET_NEIGHRIVER = "apipatrol//patrolRiver/free/findNeighRiver";

    public static final String GET_FOURCHAOS_DETAIL = "apijob/jobClearProblem/detail";

    public static final String POST_FOURCHAOS_UPDATE = "apijob/jobClearProblem/update";


    /**
     * 获取河湖详情信息
     */
    public static final String GET_WATERBODY_DETAIL_INFO = "apibase/uni/reachEtc/detailInfo";
}
