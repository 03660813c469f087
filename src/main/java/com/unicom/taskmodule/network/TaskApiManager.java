/*
 * Builds string maps for the task endpoints and sends them through the shared API service. List
 * and detail reads go as GET queries, with answers parsed as TaskRecyclerResp or
 * TaskYearlyDetailDTO. Handling and comments go as POST forms, with answers parsed as BaseModel.
 * The three detail reads share getDetail and the three writes share post, so each public method
 * only picks a TaskApiPath and its arguments.
 */
package com.unicom.taskmodule.network;

import com.unicom.basetool.model.BaseModel;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.taskmodule.bean.TaskRecyclerResp;
import com.unicom.taskmodule.bean.TaskYearlyDetailDTO;

import java.util.HashMap;

/**
 * Static request helpers; each answer reaches the listener with the path as apiPath. Values are
 * sent as strings.
 */
public class TaskApiManager {

    /**
     * One page (from 1) of the task list at apiPath (a TaskApiPath list path); queryType 1
     * unfinished, 2 finished, 3 all.
     */
    public static void getTaskList(GWResponseListener listener, String apiPath, int page, int pageSize, int queryType) {
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("page", page + "");
        queryMap.put("pageSize", pageSize + "");
        // For example, page 2, size 10 and queryType 3 send "2", "10" and "3".
        queryMap.put("queryType", queryType + "");
        NetworkServiceUtil.getInstance().getApiService()
                .commonGet(listener, queryMap, TaskRecyclerResp.class, apiPath);
    }

    /**
     * Same paging query as getTaskList but without queryType, always sent to the judging list
     * path.
     */
    public static void getYearlyTaskToJudgeList(GWResponseListener listener, int page, int pageSize) {
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("page", page + "");
        queryMap.put("pageSize", pageSize + "");
        NetworkServiceUtil.getInstance().getApiService()
                .commonGet(listener, queryMap, TaskRecyclerResp.class, TaskApiPath.GET_YEARLY_TASK_TO_JUDGE_LIST);
    }

    public static void getYearlyTaskProcessDetail(GWResponseListener listener, long missionId) {
        getDetail(listener, missionId, TaskApiPath.GET_YEARLY_TASK_DETAIL);
    }

    public static void getYearlyTaskDetailToJudge(GWResponseListener listener, long missionId) {
        getDetail(listener, missionId, TaskApiPath.GET_YEARLY_TASK_DETAIL_TO_JUDGE);
    }

    public static void getTaskProfile(GWResponseListener listener, long missionId) {
        getDetail(listener, missionId, TaskApiPath.GET_TASK_PROFILE);
    }

    /**
     * Only the id is sent, as decimal text: 42 becomes "42". Every detail path parses into the
     * same DTO, so the detail screens can share setData.
     */
    private static void getDetail(GWResponseListener listener, long missionId, String apiPath) {
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("id", String.valueOf(missionId));
        NetworkServiceUtil.getInstance().getApiService()
                .commonGet(listener, queryMap, TaskYearlyDetailDTO.class, apiPath);
    }

    public static void postYearlyTaskHandle(GWResponseListener listener, long missionId, String content) {
        // Passing null photoUrls leaves that field out of the form, so progress updates and
        // comments send only missionId and content.
        post(listener, String.valueOf(missionId), content, null, TaskApiPath.POST_YEARLY_TASK_HANDLE);
    }

    public static void postYearlyTaskComment(GWResponseListener listener, long missionId, String content) {
        post(listener, String.valueOf(missionId), content, null, TaskApiPath.POST_YEARLY_TASK_COMMENT);
    }

    /**
     * logPic: the uploaded pictures' URLs, comma-joined.
     */
    public static void postTempTaskHandle(GWResponseListener listener, String logPic, String missionId, String content) {
        post(listener, missionId, content, logPic, TaskApiPath.POST_TEMPORARY_TASK_HANDLE);
    }

    /**
     * missionId is taken as text: the temporary-task write passes its String id directly, and the
     * yearly writes convert their long with String.valueOf.
     */
    private static void post(GWResponseListener listener, String missionId, String content, String photoUrls, String apiPath) {
        HashMap<String, String> formMap = new HashMap<>();
        formMap.put("missionId", missionId);
        formMap.put("content", content);
        if (photoUrls != null) {
            formMap.put("photoUrls", photoUrls);
        }
        NetworkServiceUtil.getInstance().getApiService()
                .commonPostForm(listener, formMap, BaseModel.class, apiPath);
    }
}
