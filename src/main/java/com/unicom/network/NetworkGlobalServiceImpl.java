/*
 * Writes app-wide settings straight into static fields of NetworkGlobal and RetrofitUtil, without
 * checks, so the last call wins. init(Context, String) must run before
 * NetworkApiServiceImpl.init(), which copies RetrofitUtil.BASE_URL once. It must also run before
 * any request, since connectivity checks and uploads read NetworkGlobal.context.
 */
package com.unicom.network;

import android.content.Context;

import com.unicom.network.open.NetworkGlobalService;
import com.unicom.network.utils.RetrofitUtil;

public class NetworkGlobalServiceImpl implements NetworkGlobalService {

    @Override
    public void init(Context context) {
        NetworkGlobal.context = context;
    }

    @Override
    public void init(Context context, String baseUrl) {
        init(context);
        RetrofitUtil.BASE_URL = baseUrl;
    }

    /**
     * 设置用户登录token
     */
    @Override
    public void setToken(String token) {
        NetworkGlobal.token = token;
    }

    /**
     * 设置来源方
     */
    @Override
    public void setXAccessOrigin(String origin) {
        NetworkGlobal.xAccessOrigin = origin;
    }

    /**
     * 设置应用版本号
     */
    @Override
    public void setXAccessVersion(String versionCode) {
        NetworkGlobal.xAccessVersion = versionCode;
    }

}
