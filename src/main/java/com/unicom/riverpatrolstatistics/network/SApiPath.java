/*
 * Holds the relative endpoint path for each request in SApiManager as a public string constant;
 * each constant is used there by exactly one method, which pairs it with its query keys and
 * response model. The paths have no scheme, host or leading slash, and their first segment groups
 * them by service: apistatistic, apitask, apibase, apiscore and apijob.
 */
package com.unicom.riverpatrolstatistics.network;

/**
 * Contains only static final string constants, which are compile-time constants and so are inlined
 * into the classes that read them; after a value changes, those classes must be recompiled too.
 * Renaming a constant breaks the matching SApiManager call at compile time, while editing a path
 * string silently changes the request.
 */
public class SApiPath {
    // 获取各行政区待处理问题列表
    public static final String GET_UNHANDLED_PROBLEM_LIST_PATH = "apistatistic/event/regionUntreated";

    // 获取各行政区任务完成统计
    public static final String GET_TASK_TRGION_COUNT_PATH = "apitask/mission/app/regionCount";

    // 获取代办待办统计完成情况
    public static final String GET_TASK_REGION_STATISTICS_DETAIL_PATH = "apitask/mission/app/regionCountDetail";

    // 获取巡护轨迹数据统计
    public static final String GET_PATROL_PROGRESS_PATH = "apistatistic/report/assess/patrol_progress";

    // 河长个数与行政区内的河段个数
    public static final String GET_NUM_OF_CHIEF_AND_REACH_PATH = "apibase/user/app/numOfChiefAndReach";

    // 获取待办未完成任务列表
    public static final String GET_TASK_UNCOMPLETE_LIST_PATH = "apitask/mission/app/regionUndone";

    // 获取各变更行政区待处理的情况
    public static final String GET_UNCHECKED_PATROL_NUM_STATICTICS_PATH = "apistatistic/patrol/regionUntreatedNum";

    // 获取未核查的巡查列表
    public static final String GET_UNCHECKED_PATROL_LIST_PATH = "apistatistic/patrol/regionUntreatedList";

    // 获取月度得分占比
    public static final String GET_MONTHLY_SCORE_PERCENTAGE_PATH = "apistatistic/report/assess/monthly_percentage";

    //获取下属乡镇/村（区域河长）月平均扣分排名
    public static final String GET_MONTHLY_SCORE_RANK_LIST_PATH = "apistatistic/report/assess/monthly_rank";

    // 获取年度趋势
    public static final String  GET_YEARLY_TREND_LIST_PATH = "apistatistic/report/assess/yearly_trend";

    // 获取河长月度积分明细
    public static final String  GET_CHIEF_SCORE_DETAIL_LIST_PATH = "apistatistic/report/assess/monthlyIntegralDetail";

    // 当月不同类型河段水质类别占比接口
    public static final String  GET_WATER_QUALITY_CHANGE_PIE_PATH = "apitask/wq/graph";

    // 当月不同类型河段水质评分排名接口
    public static final String  GET_WATER_QUALITY_SCORE_LIST_PATH = "apitask/wq/scoreList";

    // 获取根据参数返回排名的数据
    public static final String  GET_APP_BOARD = "apiscore/app/board";


    // 获取根据参数返回任务数据的数据
    public static final String  GET_APP_MISSION = "apiscore/app/mission";

    // 获取根据参数返回个人信息的数据
    public static final String  GET_APP_INFO = "apiscore/app/info";

    // 获取河流健康的数据
    public static final String  GET_USER_RIVER_HEALTH = "apijob/riverHealth/userRiverHealth";

    //获取积分图表数据
    public static final String GET_APP_HISTOGRAM = "apiscore/app/histogram";

    // 获取记录动态接口
    public static final String GET_APP_DYNAMIC = "apiscore/app/dynamic";

    // 获取首页三甲排名接口
    public static final String GET_APP_TRIPLE = "apiscore/app/triple";

    // 获取排名列表接口
    public static final String GET_APP_RANK = "apiscore/app/rank";

    // 获取事件状态分布
    public static final String GET_STATUS_DISTRIBUTION_PATH = "apistatistic/event/statusDistribution";

    // 获取事件类型分布
    public static final String GET_TYPE_DISTRIBUTION_PATH = "apistatistic/event/typeDistribution";
}
