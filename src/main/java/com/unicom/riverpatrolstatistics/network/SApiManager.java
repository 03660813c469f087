/*
 * Builds query parameters for the river-patrol statistics and scoring endpoints and hands each
 * request to the shared API service obtained from NetworkServiceUtil. Every method is static and
 * keeps no state: it fills a fresh HashMap<String, String>, then calls commonGet or commonListGet
 * with the caller's listener, a response model class and a path constant from SApiPath, so results
 * go to the listener rather than back as a return value. Several methods turn a comma-separated
 * region code into up to five level keys, and integers are sent as decimal strings. Key names and
 * spellings differ between endpoints and must match what each path expects.
 */
package com.unicom.riverpatrolstatistics.network;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.baseui.BaseTopTopActivity;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.region.RegionGlobal;
import com.unicom.riverpatrolstatistics.model.ChiefScoreDetailListResp;
import com.unicom.riverpatrolstatistics.model.DistributionResp;
import com.unicom.riverpatrolstatistics.model.MonthlyAverageScoreRank;
import com.unicom.riverpatrolstatistics.model.MonthlyScorePercentage;
import com.unicom.riverpatrolstatistics.model.NumOfChiefAndReach;
import com.unicom.riverpatrolstatistics.model.PatrolProgress;
import com.unicom.riverpatrolstatistics.model.TaskRegionCountStatisticsResp;
import com.unicom.riverpatrolstatistics.model.TaskRegionStatisticsDetailResp;
import com.unicom.riverpatrolstatistics.model.TaskUnCompletedListResp;
import com.unicom.riverpatrolstatistics.model.UncheckedPatrolItemResp;
import com.unicom.riverpatrolstatistics.model.UncheckedPatrolNumStatictics;
import com.unicom.riverpatrolstatistics.model.UnhandledProblem;
import com.unicom.riverpatrolstatistics.model.WaterQualityChangePieResp;
import com.unicom.riverpatrolstatistics.model.WaterQualityScoreListResp;
import com.unicom.riverpatrolstatistics.model.YearlyTrendResp;
import com.unicom.riverpatrolstatistics.model.appraisals.BaseScoreRankInfoResp;
import com.unicom.riverpatrolstatistics.model.appraisals.ChiefAppraisalsResp;
import com.unicom.riverpatrolstatistics.model.appraisals.HomeTripleRankResp;
import com.unicom.riverpatrolstatistics.model.appraisals.RankListDTO;
import com.unicom.riverpatrolstatistics.model.appraisals.RiverAppraisalsResp;
import com.unicom.riverpatrolstatistics.model.appraisals.ScoreDetailChartResp;
import com.unicom.riverpatrolstatistics.model.appraisals.ScoreDynamicResp;
import com.unicom.riverpatrolstatistics.model.appraisals.ScoreTaskResp;

import java.util.HashMap;

/**
 * Has no fields, so each call builds and sends an independent request and calls need no particular
 * order.
 */
public class SApiManager {
    /**
     * 获取待处理问题列表，行政区域编码取自当前用户的管辖区域
     *
     * @param listener
     * @param page
     * @param pageSize
     */
    public static void getUnhandledProblemList(GWResponseListener listener, int page, int pageSize) {
        HashMap<String, String> queryMap = new HashMap<>();
        // Needs BaseTopTopActivity.getTopActivity() to return an activity at call time;
        // RegionGlobal is given that activity's application context, not the activity itself.
        Context context = BaseTopTopActivity.getTopActivity().getApplicationContext();
        String regionCodes = RegionGlobal.getInstance(context).getAdminRegionCode();
        // Splits the code by position: index 0 goes to region_province, 1 to region_city, 2 to
        // region_country, 3 to region_town and 4 to region_village, and any further parts are
        // ignored. For example "33,3301,330102" yields region_province=33, region_city=3301 and
        // region_country=330102, with no town or village keys. String.split drops trailing empty
        // parts, so "33,3301," counts as two levels.
        String[] regionCodeArr = regionCodes.split(",");
        if (regionCodeArr.length > 0) {
            queryMap.put("region_province", regionCodeArr[0]);
        }
        if (regionCodeArr.length > 1) {
            queryMap.put("region_city", regionCodeArr[1]);
        }
        if (regionCodeArr.length > 2) {
            queryMap.put("region_country", regionCodeArr[2]);
        }
        if (regionCodeArr.length > 3) {
            queryMap.put("region_town", regionCodeArr[3]);
        }
        if (regionCodeArr.length > 4) {
            queryMap.put("region_village", regionCodeArr[4]);
        }
        // page and pageSize are sent as given, with no check for zero or negative values.
        queryMap.put("page", "" + page);
        queryMap.put("pageSize", "" + pageSize);
        NetworkServiceUtil.getInstance().getApiService().commonListGet(listener, queryMap, UnhandledProblem.class, SApiPath.GET_UNHANDLED_PROBLEM_LIST_PATH);
    }


    /**
     * 获取任务的各变更行政区任务完成百分比
     * @param listener
     */
    public static void getTaskRegionCount(GWResponseListener listener){
        // Sends an empty query map, so nothing in this request narrows the result by region, page
        // or time.
        HashMap<String,String> queryMap =  new HashMap<>();
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener,queryMap, TaskRegionCountStatisticsResp.class,SApiPath.GET_TASK_TRGION_COUNT_PATH);
    }

    /**
     * 获取任务数详细数据
     * @param listener
     */
    public static void getTaskRegionStatisticsDetail(GWResponseListener listener){
        // Like getTaskRegionCount, this sends no parameters and parses a single
        // TaskRegionStatisticsDetailResp.
        HashMap<String,String> queryMap =  new HashMap<>();
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener,queryMap, TaskRegionStatisticsDetailResp.class,SApiPath.GET_TASK_REGION_STATISTICS_DETAIL_PATH);
    }

    /**
     * 获取未完成任务列表
     * @param listener
     */
    public static void getTaskUnCompleteList(GWResponseListener listener,int page, int pageSize, int taskType){
        // All three integers are sent unchecked as decimal strings.
        HashMap<String,String> queryMap =  new HashMap<>();
        queryMap.put("page",String.valueOf(page));
        queryMap.put("pageSize",String.valueOf(pageSize));
        queryMap.put("taskType",String.valueOf(taskType));
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener,queryMap, TaskUnCompletedListResp.class,SApiPath.GET_TASK_UNCOMPLETE_LIST_PATH);
    }

    /**
     * 获取巡河轨迹数据统计
     * @param listener
     */
    public static void getPatrolProgress(GWResponseListener listener){
        // Sends no parameters; the PatrolProgress result is not limited by region, page or time in
        // this request.
        HashMap<String,String> queryMap =  new HashMap<>();
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener,queryMap, PatrolProgress.class,SApiPath.GET_PATROL_PROGRESS_PATH);
    }

    /**
     * 河长数与河段数的接口
     */
    public static void getNumOfChiefAndReach(GWResponseListener listener) {
        HashMap<String, String> queryMap = new HashMap<>();
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener, queryMap, NumOfChiefAndReach.class, SApiPath.GET_NUM_OF_CHIEF_AND_REACH_PATH);
    }

    /**
     * 获取各行政区未核查巡查的个数
     *
     * @param listener
     */
    public static void getUncheckedPatrolNumStaticticsdNum(GWResponseListener listener) {
        HashMap<String, String> queryMap = new HashMap<>();
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener, queryMap, UncheckedPatrolNumStatictics.class, SApiPath.GET_UNCHECKED_PATROL_NUM_STATICTICS_PATH);
    }

    /**
     * 获取未核查巡查列表
     *
     * @param listener
     * @param page
     * @param pagesize
     * @param regionCode 该参数是动态传入的regionCode，行政区域编码
     */
    public static void getUncheckedPatrolList(GWResponseListener listener, int page, int pagesize, String regionCode) {
        HashMap<String, String> queryMap = new HashMap<>();
        // This endpoint takes the page size under the lowercase key pagesize, while
        // getTaskUnCompleteList and getRankList use pageSize.
        queryMap.put("page", String.valueOf(page));
        queryMap.put("pagesize", String.valueOf(pagesize));

        // Uses the same positional split as getUnhandledProblemList, but on the caller's code and
        // with the keys provinceCode, cityCode, countyCode, townCode and villageCode. regionCode
        // must be non-null because split is called on it directly.
        String[] regionCodeArr = regionCode.split(",");
        if (regionCodeArr.length > 0) {
            queryMap.put("provinceCode", regionCodeArr[0]);
        }
        if (regionCodeArr.length > 1) {
            queryMap.put("cityCode", regionCodeArr[1]);
        }
        if (regionCodeArr.length > 2) {
            queryMap.put("countyCode", regionCodeArr[2]);
        }
        if (regionCodeArr.length > 3) {
            queryMap.put("townCode", regionCodeArr[3]);
        }
        if (regionCodeArr.length > 4) {
            queryMap.put("villageCode", regionCodeArr[4]);
        }
        NetworkServiceUtil.getInstance().getApiService().commonListGet(listener, queryMap, UncheckedPatrolItemResp.class, SApiPath.GET_UNCHECKED_PATROL_LIST_PATH);
    }

    /**
     * 获取月度得分占比
     * @param listener
     * @param regionCode
     */
    public static void getMonthlyScorePercentage(GWResponseListener listener,String regionCode){

        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();
        // 请求参数
        queryMap.put("regionCode", regionCode);
        // regionCode is put even when it is null or empty; HashMap accepts a null value and
        // nothing here checks it.
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener, queryMap, MonthlyScorePercentage.class,
                SApiPath.GET_MONTHLY_SCORE_PERCENTAGE_PATH);
    }

    /**
     * Requests a page of MonthlyAverageScoreRank entries as a list. limit is sent only when
     * positive, and a non-positive pageSize replaces both paging values with page 1 of size 10,
     * discarding pageIndex. For example indicator 2, limit 0, pageIndex 3, pageSize 0 sends
     * regionCode, indicator=2, pageIndex=1 and pageSize=10, with no limit key.
     */
    public static void getMonthlyScoreRankList(GWResponseListener listener,int indicator,int limit,int pageIndex,int pageSize,String regionCode){
        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();

        // 请求参数
        queryMap.put("regionCode", regionCode);
        queryMap.put("indicator", ""+indicator);
        if (limit>0){
            queryMap.put("limit",""+limit);
        }
        // Only pageSize is tested: a positive pageSize paired with a pageIndex of 0 or below still
        // sends that pageIndex unchanged.
        if (pageSize>0){
            queryMap.put("pageIndex",""+pageIndex);
            queryMap.put("pageSize",""+pageSize);
        } else {
            queryMap.put("pageIndex","1");
            queryMap.put("pageSize","10");
        }
        NetworkServiceUtil.getInstance().getApiService().commonListGet(listener, queryMap, MonthlyAverageScoreRank.class,
                SApiPath.GET_MONTHLY_SCORE_RANK_LIST_PATH);
    }

    /**
     * 获取年度趋势
     * @param listener
     * @param regionCode
     */
    public static void getYearlyTrendList(GWResponseListener listener,String regionCode){
        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();
        // 请求参数
        queryMap.put("regionCode", regionCode);
        // Same single-key request as getMonthlyScorePercentage, with the same unchecked
        // regionCode, but sent to the yearly trend path.
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener, queryMap, YearlyTrendResp.class,
                SApiPath.GET_YEARLY_TREND_LIST_PATH);
    }

    /**
     * 获取河长月度积分明细
     * @param listener
     */
    public static void getChiefScoreDetailList(GWResponseListener listener,String month){
        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();
        // 请求参数
        queryMap.put("month", month);
        // The month is sent under the key month, whereas the two water quality methods below send
        // their month under cycle.
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener, queryMap, ChiefScoreDetailListResp.class,
                SApiPath.GET_CHIEF_SCORE_DETAIL_LIST_PATH);
    }

    /**
     * 获取当月水质类别占比
     * @param listener
     */
    public static void getWaterQualityChangePie(GWResponseListener listener,String month,String region){
        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();
        // 请求参数
        queryMap.put("cycle", month);
        // The month argument has just been stored under the key cycle; region is passed as one raw
        // string and is not split into levels as the distribution methods do.
        queryMap.put("region", region);
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener, queryMap, WaterQualityChangePieResp.class,
                SApiPath.GET_WATER_QUALITY_CHANGE_PIE_PATH);
    }

    /**
     * 获取水质评分列表
     * @param listener
     * @param month
     * @param region
     * @param page
     * @param pageSize
     */
    public static void getWaterQualityScoreList(GWResponseListener listener,String month,String region ,int page, int pageSize){
        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();
        // 请求参数
        queryMap.put("cycle", month);
        // Uses the same cycle and region keys as getWaterQualityChangePie, plus unchecked page and
        // pageSize. It calls commonGet with a wrapper model rather than commonListGet.
        queryMap.put("region", region);
        queryMap.put("page",String.valueOf(page));
        queryMap.put("pageSize",String.valueOf(pageSize));
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener, queryMap, WaterQualityScoreListResp.class,
                SApiPath.GET_WATER_QUALITY_SCORE_LIST_PATH);
    }

    /**
     * 获取河长考核接口
     * @param listener
     * @param type
     * @param cycle
     */
    public static void getChiefAppraisal(GWResponseListener listener,int type, String cycle){
        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();
        // A null cycle leaves the key out, but an empty string is still put into the map; getInfo
        // skips both cases.
        if (cycle!=null){
            queryMap.put("cycle",cycle);
        }
        // 请求参数
        queryMap.put("type",""+type);
        NetworkServiceUtil.getInstance().getApiService().commonListGet(listener, queryMap, ChiefAppraisalsResp.class,
                SApiPath.GET_APP_BOARD);
    }

    /**
     * 获取任务情况
     * @param listener
     * @param type
     */
    public static void getScoreTaskData(GWResponseListener listener,int type){
        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();
        // 请求参数
        queryMap.put("type",""+type);
        // type is the only parameter, and the response is parsed as a list of ScoreTaskResp.
        NetworkServiceUtil.getInstance().getApiService().commonListGet(listener, queryMap, ScoreTaskResp.class,
                SApiPath.GET_APP_MISSION);
    }

    /**
     * 获取个人信息
     * @param listener
     * @param type
     * @param cycle
     */
    public static void getInfo(GWResponseListener listener,int type,String cycle){
        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();
        // 请求参数
        queryMap.put("type",""+type);
        // TextUtils.isEmpty treats null and an empty string alike, so either one leaves cycle out
        // and only type is sent.
        if (!TextUtils.isEmpty(cycle)){
            queryMap.put("cycle",cycle);
        }
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener, queryMap, BaseScoreRankInfoResp.class,
                SApiPath.GET_APP_INFO);
    }

    /**
     * 获取河流健康数据
     * @param listener
     * @param cycleTime
     */
    public static void getRiverAppraisalsData(GWResponseListener listener,String cycleTime){
        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();
        // 请求参数
        if (!TextUtils.isEmpty(cycleTime)){
            // Without cycleTime the request carries no parameters at all.
            queryMap.put("cycleTime",cycleTime);
        }
        NetworkServiceUtil.getInstance().getApiService().commonListGet(listener, queryMap, RiverAppraisalsResp.class,
                SApiPath.GET_USER_RIVER_HEALTH);
    }

    /**
     * Fetches per-day score points as a list of ScoreDetailChartResp. cycle is put
     * unconditionally, so a null or empty value goes into the map, unlike getChiefAppraisal and
     * getInfo, which guard it.
     */
    public static void getScoreChartData (GWResponseListener listener,int type, String cycle){
        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();
        // 请求参数
        queryMap.put("cycle", cycle);
        queryMap.put("type",""+type);
        NetworkServiceUtil.getInstance().getApiService().commonListGet(listener, queryMap, ScoreDetailChartResp.class,
                SApiPath.GET_APP_HISTOGRAM);
    }

    /**
     * Takes cycle before type, the reverse of getScoreChartData and getChiefAppraisal. Because the
     * two types differ, a swapped call fails to compile rather than sending wrong values. Both
     * values are always sent, and the response is parsed as a list of ScoreDynamicResp.
     */
    public static void getScoreDynamic (GWResponseListener listener,String cycle,int type){
        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();
        // 请求参数
        queryMap.put("type",""+type);
        queryMap.put("cycle",cycle);
        NetworkServiceUtil.getInstance().getApiService().commonListGet(listener, queryMap, ScoreDynamicResp.class,
                SApiPath.GET_APP_DYNAMIC);
    }

    /**
     * 首页三甲河长
     * @param listener
     * @param type
     */
    public static void getHomeTripleCheifRank(GWResponseListener listener , int type){
        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();
        // 请求参数
        queryMap.put("type",""+type);
        // type is the only parameter, and the result is parsed as one HomeTripleRankResp object
        // through commonGet.
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener, queryMap, HomeTripleRankResp.class,
                SApiPath.GET_APP_TRIPLE);
    }

    /**
     * Sends all five values on every call, with no defaults or guards. The response is one
     * RankListDTO whose list field holds the entries.
     */
    public static void getRankList (GWResponseListener listener, int page, int pageSize
            , String cycle, int regionLevel, int type){
        // 创建请求参数
        HashMap<String,String> queryMap =  new HashMap<>();
        // 请求参数
        queryMap.put("page",String.valueOf(page));
        queryMap.put("pageSize",String.valueOf(pageSize));
        queryMap.put("regionLevel",""+regionLevel);
        queryMap.put("type",""+type);
        queryMap.put("cycle",cycle);
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener, queryMap, RankListDTO.class,
                SApiPath.GET_APP_RANK);
    }
    /**
     * 根据状态查询
     * @param listener
     * @param regionCode
     */
    public static void getStatusDistributionList(GWResponseListener listener, String regionCode){
        // Uses the same split and region_* keys as getUnhandledProblemList, but the code comes
        // from the caller and must be non-null.
        HashMap<String, String> queryMap = new HashMap<>();
        String[] regionCodeArr = regionCode.split(",");
        if (regionCodeArr.length > 0) {
            queryMap.put("region_province", regionCodeArr[0]);
        }
        if (regionCodeArr.length > 1) {
            queryMap.put("region_city", regionCodeArr[1]);
        }
        if (regionCodeArr.length > 2) {
            queryMap.put("region_country", regionCodeArr[2]);
        }
        if (regionCodeArr.length > 3) {
            queryMap.put("region_town", regionCodeArr[3]);
        }
        if (regionCodeArr.length > 4) {
            queryMap.put("region_village", regionCodeArr[4]);
        }
        // Parsed as a list of DistributionResp, the same model that getTypeDistributionList uses.
        NetworkServiceUtil.getInstance().getApiService().commonListGet(listener, queryMap, DistributionResp.class, SApiPath.GET_STATUS_DISTRIBUTION_PATH);
    }

    /**
     * 根据类型查询
     * @param listener
     * @param regionCode
     */
    public static void getTypeDistributionList(GWResponseListener listener, String regionCode){
        // Identical to getStatusDistributionList except for the path, so a change to this region
        // split should be mirrored there and in getUnhandledProblemList.
        HashMap<String, String> queryMap = new HashMap<>();
        String[] regionCodeArr = regionCode.split(",");
        if (regionCodeArr.length > 0) {
            queryMap.put("region_province", regionCodeArr[0]);
        }
        if (regionCodeArr.length > 1) {
            queryMap.put("region_city", regionCodeArr[1]);
        }
        if (regionCodeArr.length > 2) {
            queryMap.put("region_country", regionCodeArr[2]);
        }
        if (regionCodeArr.length > 3) {
            queryMap.put("region_town", regionCodeArr[3]);
        }
        if (regionCodeArr.length > 4) {
            queryMap.put("region_village", regionCodeArr[4]);
        }
        NetworkServiceUtil.getInstance().getApiService().commonListGet(listener, queryMap, DistributionResp.class, SApiPath.GET_TYPE_DISTRIBUTION_PATH);
    }
}
