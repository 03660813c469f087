package com.unicom.huzhouriver3.network;

/**
 * Endpoint constants. Most of them are paths relative to the host, with no scheme and no leading
 * slash.
 */
public class ApiPath {
    public static final boolean isHttps = true;
    public static final String http = "https://";
    public static final String DEMAIN = "api.example";
    public static final String host = http + DEMAIN;
    public static final String LOGIN_URL = "corerbac/access/app/login";
    /**
     * Unlike the other entries, this one is an absolute URL that already contains the host.
     */
    public static final String GET_NOTICE_DETAIL = "https://api.example/apinotice/inbox/detail";
    public static final String POST_PASSWORD_CHANGE = "corerbac/user/updateSelfPassword";
    public static final String POST_CHECK_IN = "corerbac/access/app/checkIn";
    public static final String POST_CLIENTID = "apibase/getui/clientBind";
    public static final String GET_COMPONENT_INFO = "apibase/reach/component/info";
    public static final String GET_COMPONENT_TYPE_LIST = "apibase/reach/component/typeList";
    public static final String GET_OWNLIST = "apibase/reach/component/ownList";
    public static final String CTEATE_COMPONENT_MARK = "apibase/reach/component/mark";
    public static final String GET_SCORE_MONTHLY = "apiassess/assess/dashboard/app/monthly";
    public static final String GET_SCORE_YEARLY = "apiassess/assess/dashboard/app/yearly";
    /**
     * These two end with '/', unlike the other paths, so anything added to them becomes a new path
     * segment.
     */
    public static final String GET_RANK_LIST_MONTHLY = "apiassess/assess/rank/app/monthly/";
    public static final String GET_RANK_LIST_YEARLY = "apiassess/assess/rank/app/yearly/";
    public static final String GET_SEARCH_RANK_LIST = "apistatistic/report/assess/search_by_region";
    public static final String GET_SEARCHLIST_BY_NAME = "apistatistic/report/assess/search_by_name";
    public static final String GET_REGION_CODE_LIST = "apibase/region/regionCodeList";
    public static final String GET_REDPOINT = "apievent/list/eventunchecknum";
    public static final String FIND_NEIGH_RIVER_PATH = "apipatrol/patrolRiver/findNeighRiver";
    public static final String GET_EVENT_CLOSE_PATH = "apievent/close";
    public static final String FREE_SHOOT = "apibase/freeshoot/create";
    public static final String GET_FREESHOT_INFO = "apibase/freeshoot/freeShootInfo";
    public static final String GET_FREESHOT_INFO_LIST = "apibase/freeshoot/freeShootList";
    public static final String GET_FREESHOT_NEIGHRIVER = "apipatrol/patrolRiver/free/findNeighRiver";
    public static final String GET_MICROPART_TYPE = "apibase/micropart/microPartType";
    public static final String GET_MICROPART_INFO = "apibase/micropart/microPartInfo";
    public static final String GET_MICROPART_LIST = "apibase/micropart/app/microPartList";
    public static final String CREATE_MICROPART = "apibase/micropart/app/create";
    public static final String GET_SEARCHHISTORY = "apistatistic/search/history/fetch";
    public static final String CLEAR_SEARCHHISTORY = "apistatistic/search/history/clear";

}
