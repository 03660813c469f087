package com.unicom.fourchaosmodule.network;

import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.network.open.NetworkApiService;

/**
 * The four-chaos part's way to the gateway client: the one NetworkServiceUtil holds.
 */
public class FourChaosNetworkServiceUtil {
    private static final FourChaosNetworkServiceUtil instance = new FourChaosNetworkServiceUtil();

    public static FourChaosNetworkServiceUtil getInstance() {
        return instance;
    }

    public NetworkApiService getApiService() {
        return NetworkServiceUtil.getInstance().getApiService();
    }
}
