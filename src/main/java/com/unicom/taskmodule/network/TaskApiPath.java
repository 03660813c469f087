package com.unicom.taskmodule.network;

/**
 * Relative gateway paths, no leading slash; listeners compare apiPath with them.
 */
public class TaskApiPath {
    // 日常任务列表
    public static final String GET_DAILY_TASK_LIST = "apitask/mission/app/daily/list";
    // 年度任务列表
    public static final String GET_YEARLY_TASK_LIST = "apitask/mission/app/yearly/list";
    // 临时任务列表
    public static final String GET_TEMPORARY_TASK_LIST = "apitask/mission/app/temporary/list";
    // 待评价的年度任务列表
    public static final String GET_YEARLY_TASK_TO_JUDGE_LIST = "apitask/mission/app/yearly/list-to-judge";

    // 年度任务详情（临时任务同用）
    public static final String GET_YEARLY_TASK_DETAIL = "apitask/mission/year/app/detail";
    // 评价用的年度任务详情
    public static final String GET_YEARLY_TASK_DETAIL_TO_JUDGE = "apitask/mission/app/yearly/detail-to-judge";
    // 任务概况（日常任务、重点项目）
    public static final String GET_TASK_PROFILE = "apitask/mission/profile";

    // 更新年度任务进展
    public static final String POST_YEARLY_TASK_HANDLE = "apitask/mission/year/app/handle";
    // 评价年度任务
    public static final String POST_YEARLY_TASK_COMMENT = "apitask/mission/app/yearly/comment";
    // 处理临时任务
    public static final String POST_TEMPORARY_TASK_HANDLE = "apitask/mission/temporary/app/handle";
}
