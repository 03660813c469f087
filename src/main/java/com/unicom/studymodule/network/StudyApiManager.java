package com.unicom.studymodule.network;

import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.studymodule.module.bean.StudyRecyclerResp;

import java.util.HashMap;

/**
 * Static request helpers; each answer reaches the listener with the path as apiPath.
 */
public class StudyApiManager {

    /**
     * page counts from 1; values are sent as strings.
     */
    public static void getStudyList(GWResponseListener listener, int page, int pageSize) {
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("page", page + "");
        queryMap.put("pageSize", pageSize + "");
        NetworkServiceUtil.getInstance().getApiService()
                .commonGet(listener, queryMap, StudyRecyclerResp.class, StudyApiPath.GET_STUDY_LIST);
    }
}
