/*
 * Static helpers, each of which builds a map of string parameters and passes it with the listener,
 * a result class and an EventApiPath constant to the shared API service. Results return through
 * the listener, which tells requests apart by the apiPath argument. The form posts parse into
 * BaseModel, and the count query parses into EventReportCountBean. No state is kept between calls.
 */
package com.unicom.eventmodule.network;

import com.unicom.basetool.model.BaseModel;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.eventmodule.model.EventReportCountBean;
import com.unicom.network.open.listener.GWResponseListener;

import java.util.HashMap;

public class EventApiManager {

    public static void urge(GWResponseListener listener, String event_id, String targer_id) {
        HashMap<String, String> formMap = new HashMap<>();
        formMap.put("event_id", event_id);
        // The map keys are the field names actually sent; this request uses targer_id, whereas
        // supervise uses target_id.
        formMap.put("targer_id", targer_id);
        NetworkServiceUtil.getInstance().getApiService()
                .commonPostForm(listener, formMap, BaseModel.class, EventApiPath.URGE);
    }

    public static void tag(GWResponseListener listener, String event_id, String content) {
        HashMap<String, String> formMap = new HashMap<>();
        formMap.put("event_id", event_id);
        formMap.put("content", content);
        NetworkServiceUtil.getInstance().getApiService()
                .commonPostForm(listener, formMap, BaseModel.class, EventApiPath.TAG);
    }

    public static void supervise(GWResponseListener listener, String event_id, String target_id,int target_type, String content,String theme) {
        HashMap<String, String> formMap = new HashMap<>();
        formMap.put("event_id", event_id);
        formMap.put("target_id", target_id);
        // The map holds only strings, so the int is sent as its decimal text, for example 3
        // becomes "3".
        formMap.put("target_type", target_type + "");
        formMap.put("content", content);
        formMap.put("theme", theme);
        NetworkServiceUtil.getInstance().getApiService()
                .commonPostForm(listener, formMap, BaseModel.class, EventApiPath.SUPERVISE);
    }

    public static void feedback(GWResponseListener listener, String superviseId, String content) {
        HashMap<String, String> formMap = new HashMap<>();
        formMap.put("supervise_id", superviseId);
        formMap.put("content",content);
        NetworkServiceUtil.getInstance().getApiService()
                .commonPostForm(listener, formMap, BaseModel.class, EventApiPath.FEEDBACK_PATH);
    }

    public static void getReportCount(GWResponseListener listener) {
        // The map stays empty, so the request carries no query parameters.
        HashMap<String, String> queryMap = new HashMap<>();
        NetworkServiceUtil.getInstance().getApiService()
                .commonGet(listener, queryMap, EventReportCountBean.class, EventApiPath.GET_EVENT_REPORT_COUNT);
    }

    public static void postReportCityPlat(GWResponseListener listener, String eventId) {
        HashMap<String, String> formMap = new HashMap<>();
        // Sent as a form post with the single field "id".
        formMap.put("id", eventId);
        NetworkServiceUtil.getInstance().getApiService()
                .commonPostForm(listener, formMap, BaseModel.class, EventApiPath.POST_REPORT_EVENT);
    }

}
