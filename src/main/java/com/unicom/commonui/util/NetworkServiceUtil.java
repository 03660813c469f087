package com.unicom.commonui.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.unicom.network.open.NetworkApiService;

/**
 * Hands out the gateway client that ARouter provides (its init(Context) runs on navigation).
 */
public class NetworkServiceUtil {
    private static NetworkServiceUtil instance;
    public NetworkApiService mNetworkApiService;

    private NetworkServiceUtil() {
        mNetworkApiService = ARouter.getInstance().navigation(NetworkApiService.class);
        // gives uploads the gateway's base URL
        mNetworkApiService.init();
    }

    public static synchronized NetworkServiceUtil getInstance() {
        if (instance == null) {
            instance = new NetworkServiceUtil();
        }
        return instance;
    }

    public NetworkApiService getApiService() {
        return mNetworkApiService;
    }
}
