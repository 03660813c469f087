/*
 * Holds relative request paths as public string constants under the apibase and apipatrol
 * prefixes. PatrolApiManager passes them to commonGet by name instead of repeating literal paths.
 */
package com.unicom.riverpatrol.network;

/**
 * Only static final constants live here, so a path change here applies to every caller that uses
 * the constant.
 */
public class PatrolApiPath {
    // 查询水体详情信息
    public static final String GET_WATERBODY_DETAIL_INFO = "apibase/uni/reachEtc/detailInfo";
    // 查询用户可以巡查的水体信息
    public static final String GET_USER_ALL_REACH = "apibase/uni/reachEtc/userAllReach";
    //logSubmit post 上报巡河日志
    public static final String POST_PATROL_LOG =  "apipatrol/patrolLog/insertPatrolLogDetail";
    //trackSubmit post 上报巡河记录
    public static final String POST_PATROLTRACK = "apipatrol/patrolTrack/insertPatrolTrackDetail";
   //获取下级巡河记录列表
    public static final String GET_LOWER_TRACK_DETAIL_LIST = "apipatrol/patrolTrack/river/detailList";
    // 获取下级巡河日志列表
    public static final String GET_RIVER_LOG_LIST = "apipatrol/patrolLog/river/logDetailList";
    public static final String GET_LOG_LIST = "apipatrol/patrolLog/river/detatilList";
    // 获取我的处理巡河记录列表
    public static final String GET_MINE_TRACK_DETAIL_LIST = "apipatrol/patrolTrack/trackDetailList";
    // 获取我的处理巡河日志列表
    public static final String GET_MINE_PATROL_LOG_LIST = "apipatrol/patrolLog/logDetailList";
    //下级巡河记录简要列表
    public static final String GET_LOWER_PATROL_RECORD_PATH = "apipatrol/patrolTrack/app/lowerChief";
    //   下级或段内水体巡河日志简要列表
    public static final String GET_LOWER_LOG_PATH = "apipatrol/patrolLog/app/lowerChief";
    //段内水体巡河记录简要列表
    public static final String GET_MANAGER_PATROL_RECORD_LIST = "apipatrol/patrolTrack/app/list";
    //段内水体巡河日志简要列表
    public static final String GET_MANAGER_LOG_LIST = "apipatrol/patrolLog/app/list";
    //我的处理巡河记录列表
    public static final String GET_MINE_RECORD_LIST = "apipatrol/patrolTrack/mine";
    //我的处理日志列表
    public static final String GET_MINE_LOG_LIST = "apipatrol/patrolLog/mine";
    //    查看下级巡河日志详情
    public static final String GET_LOG_DETAIL = "apipatrol/patrolLog/logDetail";
    //    查看下级巡河记录详情
    public static final String GET_TRACK_DETAIL = "apipatrol/patrolTrack/trackMap";
    //管理员版详情-统计统计查看河长列表
    public static final String GET_TRACKSTATISTICS_RIVER_LIST = "apipatrol/patrolTrack/detailList";
    // 获取个人河长，社会河长数据
    public static final String GET_PERSON_TRACK_MINE_STATISTICS = "apipatrol/patrolTrack/mine/statistics";
    /**
     * Holds the same path string as GET_PATROL_PROGRESS below, so either name reaches the same
     * endpoint.
     */
    public static final String GET_PERSON_PATROL_TRACK_PROGRESS = "apipatrol/patrolTrack/app/progress";
    public static final String GET_PERSON_PATROL_ASSESMENT = "apipatrol/patrolTrack/app/assesment";
    /**
     * 获取领巡区域内的相邻水体
     */
    public static final String GET_NEIGHRIVER = "apipatrol/patrolRiver/findNeighRiver";
    /**
     * PatrolApiManager.getDiffTime requests this path with an empty parameter map and parses the
     * reply as CurrentTime.
     */
    public static final String GET_CURRENT_TIME = "apibase/user/currentTime";
    public static final String GET_PATROL_PROGRESS = "apipatrol/patrolTrack/app/progress";
}
