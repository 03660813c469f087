/*
 * Builds query-parameter maps for patrol record, patrol log and server-time requests and sends
 * each through a NetworkApiService commonGet call. That call takes the caller's
 * GWResponseListener, the map, the class to parse the reply into, and a path from PatrolApiPath.
 * Optional filters go into the map only when set: empty strings, a null Boolean and out-of-range
 * numbers are left out, while each list method sends page and pageSize. The four lower and manager
 * methods take the service from the caller and fix category to "0"; the mine and time methods get
 * it from the NetworkServiceUtil singleton. All methods are static and keep no state between
 * calls.
 */
package com.unicom.riverpatrol.network;

import android.text.TextUtils;

import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.network.open.NetworkApiService;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.riverpatrol.model.CurrentTime;
import com.unicom.riverpatrol.model.LogListData;
import com.unicom.riverpatrol.model.RecordListResp;
import com.unicom.riverpatrol.model.RecordOrLogListResp;

import java.util.HashMap;

public class PatrolApiManager {
    /*  下级巡河记录列表 */
    public static void getLowerPatrolRecordList( NetworkApiService apiService  ,GWResponseListener listener, String yearMouth, String politicalAreaCode, int page, int pageSize, String searchKey,Boolean patrolAccounted,int chiefLevel) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        // Category is fixed to "0" here whatever the caller wants; only the mine methods let the
        // caller choose it.
        stringHashMap.put("category", "0");
        // TextUtils.isEmpty is true for null or zero length, so a missing month leaves cycleTime
        // out instead of sending an empty value.
        if (!TextUtils.isEmpty(yearMouth)) {
            stringHashMap.put("cycleTime", yearMouth);
        }
        if (!TextUtils.isEmpty(politicalAreaCode)) {
            stringHashMap.put("politicalAreaCode", politicalAreaCode);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            stringHashMap.put("searchContent", searchKey);
        }
        // A Boolean rather than a boolean, so null means no filter; true or false is sent as the
        // text "true" or "false".
        if (patrolAccounted!=null) {
            stringHashMap.put("patrolAccounted", patrolAccounted + "");
        }
        // Zero or negative levels are dropped, while any positive level is sent, for example 3 as
        // "3".
        if (chiefLevel>0) {
            stringHashMap.put("chiefLevel", chiefLevel + "");
        }
        // Paging values are sent exactly as given, with no range check here.
        stringHashMap.put("page", page + "");
        stringHashMap.put("pageSize", pageSize + "");
        apiService.commonGet(listener, stringHashMap, RecordOrLogListResp.class, PatrolApiPath.GET_LOWER_PATROL_RECORD_PATH);
    }

    /* 下级巡河日志列表 */
    public static void getLowerLogList(NetworkApiService apiService,GWResponseListener listener, String yearMouth, String politicalAreaCode, int page, int pageSize, String searchKey,Boolean patrolAccounted,int chiefLevel) {
        // Uses the same parameter rules as getLowerPatrolRecordList; only the request path
        // differs.
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("category", "0");
        if (!TextUtils.isEmpty(yearMouth)) {
            stringHashMap.put("cycleTime", yearMouth);
        }
        if (!TextUtils.isEmpty(politicalAreaCode)) {
            stringHashMap.put("politicalAreaCode", politicalAreaCode);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            stringHashMap.put("searchContent", searchKey);
        }
        if (patrolAccounted!=null) {
            stringHashMap.put("patrolAccounted", patrolAccounted + "");
        }
        if (chiefLevel>0) {
            stringHashMap.put("chiefLevel", chiefLevel + "");
        }
        stringHashMap.put("page", page + "");
        stringHashMap.put("pageSize", pageSize + "");
        apiService.commonGet(listener, stringHashMap, RecordOrLogListResp.class, PatrolApiPath.GET_LOWER_LOG_PATH);
    }

    /*   段内水体巡河记录列表 */
    public static void getManagerPatrolRecordList(NetworkApiService apiService,GWResponseListener listener, String yearMouth, String politicalAreaCode, int page, int pageSize, String searchKey,int catalog,int chiefLevel) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("category", "0");
        if (!TextUtils.isEmpty(yearMouth)) {
            stringHashMap.put("cycleTime", yearMouth);
        }
        if (!TextUtils.isEmpty(politicalAreaCode)) {
            stringHashMap.put("politicalAreaCode", politicalAreaCode);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            stringHashMap.put("searchContent", searchKey);
        }
        // Only catalog 0 or 1 is sent; any other value, for example -1, leaves the filter out.
        if (catalog==0||catalog==1) {
            stringHashMap.put("catalog", catalog+"");
        }
        // Unlike the lower lists, which send any positive level, only levels 1 to 5 are sent here;
        // 6 or 0 is dropped.
        if (chiefLevel==1||chiefLevel==2||chiefLevel==3||chiefLevel==4||chiefLevel==5) {
            stringHashMap.put("chiefLevel", chiefLevel + "");
        }

        stringHashMap.put("page", page + "");
        stringHashMap.put("pageSize", pageSize + "");
        apiService.commonGet(listener, stringHashMap, RecordOrLogListResp.class, PatrolApiPath.GET_MANAGER_PATROL_RECORD_LIST);
    }

    /*    段内水体巡河日志列表 */
    public static void getManagerLogList(NetworkApiService apiService,GWResponseListener listener, String yearMouth, String politicalAreaCode, int page, int pageSize, String searchKey) {
        // Follows the same rules as the other manager list, but without the catalog or level
        // filters.
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("category", "0");
        if (!TextUtils.isEmpty(yearMouth)) {
            stringHashMap.put("cycleTime", yearMouth);
        }
        if (!TextUtils.isEmpty(politicalAreaCode)) {
            stringHashMap.put("politicalAreaCode", politicalAreaCode);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            stringHashMap.put("searchContent", searchKey);
        }

        stringHashMap.put("page", page + "");
        stringHashMap.put("pageSize", pageSize + "");
        apiService.commonGet(listener, stringHashMap, RecordOrLogListResp.class, PatrolApiPath.GET_MANAGER_LOG_LIST);
    }

    /**
     * 获取我的处理巡河记录列表
     * @param category 巡河类型
     * @param yearMouth 年月
     * @param page 页码
     * @param pageSize 每页数量
     */
    public static void getMineRecordList(GWResponseListener listener,String category, String yearMouth, int page, int pageSize) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        // The caller's category goes in as given, even null, since HashMap accepts null values.
        stringHashMap.put("category", category);

        if (!TextUtils.isEmpty(yearMouth))
            stringHashMap.put("cycleTime", yearMouth);
        stringHashMap.put("page", page + "");
        stringHashMap.put("pageSize", pageSize + "");
        // The reply is parsed as RecordListResp, using the service taken from the
        // NetworkServiceUtil singleton.
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener, stringHashMap, RecordListResp.class, PatrolApiPath.GET_MINE_TRACK_DETAIL_LIST);
    }

    /**
     * 获取我的处理巡河日志列表
     * @param category 巡河类型
     * @param yearMouth 年月
     * @param page 页码
     * @param pageSize 每页数量
     */
    public static void getMineLogList(GWResponseListener listener, String category, String yearMouth, int page, int pageSize) {
        // Mirrors getMineRecordList, but parses LogListData from the mine patrol log path.
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("category", category);

        if (!TextUtils.isEmpty(yearMouth))
            stringHashMap.put("cycleTime", yearMouth);
        stringHashMap.put("page", page + "");
        stringHashMap.put("pageSize", pageSize + "");
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener, stringHashMap, LogListData.class, PatrolApiPath.GET_MINE_PATROL_LOG_LIST);
    }

    /**
     * 获取当前时间
     */
    public static void getDiffTime(GWResponseListener listener) {
        // No query parameters are needed, so an empty map is sent; the reply is parsed as
        // CurrentTime.
        HashMap<String, String> stringHashMap = new HashMap<>();
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener, stringHashMap, CurrentTime.class, PatrolApiPath.GET_CURRENT_TIME);
    }
}
