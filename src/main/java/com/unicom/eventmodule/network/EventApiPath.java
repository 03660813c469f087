/*
 * Relative endpoint paths kept as string constants. Each one is passed as the path of a service
 * call, and callbacks compare against it with equals to route results. Changing a value therefore
 * moves the request and also the matching of its result. Event paths sit under apievent/, and the
 * nearby-river paths under apipatrol/patrolRiver/.
 */
package com.unicom.eventmodule.network;

public class EventApiPath {

    //事件相关
    public final static String EVENT_LIST_PATH = "apievent/list";
    /**
     * The list variants share the apievent/list prefix and differ only in their last segment.
     */
    public final static String TAG_EVENT_LIST_PATH = "apievent/list/tag";
    public final static String FOLLOW_EVENT_LIST_PATH = "apievent/list/follow";
    public final static String CLOSE_EVENT_LIST_PATH = "apievent/list/end";
    public final static String UNDO_EVENT_LIST_PATH = "apievent/list/todo";
    public final static String SUPERVISE_EVENT_LIST_EVENT = "apievent/list/supervise";
    public final static String EVENT_DETAIL_PATH = "apievent/detail";
    public final static String EVENT_DETAIL_TAG_PATH = "apievent/tag/list";
    public final static String EVENT_DETAIL_SUPERVISE_PATH = "apievent/supervise/list";
    public final static String HANDLE_EVENT_PATH = "apievent/handle";
    public final static String EVENT_TO_SELF_PATH = "apievent/report/app/toSelf";
    public final static String EVENT_REPORT_REMIND_PATH = "apievent/report/app/toRemind";
    public final static String EVENT_USERLIST_PATH = "apievent/userList/app";
    public final static String EVENT_REPORT_PATH = "apievent/report/app";
    public final static String EVENT_TYPE_PATH = "apievent/app/type";
    public final static String EVENT_END = "apievent/end";
    public final static String TAG = "apievent/tag";
    public final static String SUPERVISE = "apievent/supervise";
    public final static String URGE = "apievent/urge";
    /**
     * Used both as the request path in EventApiManager.feedback and as the value
     * SuperviseFeedbackActivity checks in its callbacks.
     */
    public final static String FEEDBACK_PATH = "apievent/feedback";
    //上报相关
    public final static String GET_EVENT_REPORT_COUNT = "apievent/statistic/beforReportCityPlatcount";
    public final static String GET_UNREPORT_END_EVENT = "apievent/list/endBeforeReport";
    /**
     * Used by EventApiManager.postReportCityPlat, which sends the event id as the single form
     * field "id".
     */
    public final static String POST_REPORT_EVENT = "apievent/reportCityPlat";


    //附近河道
    public final static String FIND_NEIGH_RIVER_PATH = "apipatrol/patrolRiver/findNeighRiver";
    public final static String FIND_NEIGH_RIVER_ON_EVENT = "apipatrol/patrolRiver/findNeighRiverOnEvent";
    public final static String OUT_FIND_NEIGH_RIVER_PATH = "apipatrol/patrolRiver/out/findNeighRiver";


}
