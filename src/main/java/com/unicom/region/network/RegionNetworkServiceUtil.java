package com.unicom.region.network;

import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.network.open.NetworkApiService;

/**
 * The region part's way to the gateway client: the one NetworkServiceUtil holds.
 */
public class RegionNetworkServiceUtil {
    private static final RegionNetworkServiceUtil instance = new RegionNetworkServiceUtil();

    public static RegionNetworkServiceUtil getInstance() {
        return instance;
    }

    public NetworkApiService getApiService() {
        return NetworkServiceUtil.getInstance().getApiService();
    }
}
