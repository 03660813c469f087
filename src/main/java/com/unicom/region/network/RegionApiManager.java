package com.unicom.region.network;

import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.region.model.RegionListResp;
import com.unicom.region.model.RiverChiefListData;

import java.util.HashMap;
import java.util.Map;

/**
 * Region and chief look-ups. The listeners tell the answers apart by these paths.
 */
public class RegionApiManager {
    public static final String REGION_CODE_LIST = "apibase/region/regionCodeList";

    /**
     * The sub-regions of the region with this code.
     */
    public static void getRegionCodeList(GWResponseListener listener, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("regionCode", code);
        RegionNetworkServiceUtil.getInstance().getApiService().commonGet(listener, params, RegionListResp.class, REGION_CODE_LIST);
    }

    /**
     * The chiefs directly in charge of the region whose comma list of codes (province first) is given.
     */
    public static void getDirectRiverChiefList(GWResponseListener listener, String codes) {
        getChiefs(listener, codes, "apibase/river/chief/directRiverChiefList");
    }

    /**
     * Every chief within the region whose comma list of codes (province first) is given.
     */
    public static void getRiverChiefList(GWResponseListener listener, String codes) {
        getChiefs(listener, codes, "apibase/river/chief/riverChiefList");
    }

    private static void getChiefs(GWResponseListener listener, String codes, String path) {
        Map<String, String> params = new HashMap<>();
        params.put("regionCodes", codes);
        RegionNetworkServiceUtil.getInstance().getApiService().commonGet(listener, params, RiverChiefListData.class, path);
    }
}
