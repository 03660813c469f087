package com.unicom.network.open;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 网络模块的全局初始化接口
 *
 */
public interface NetworkGlobalService extends IProvider {
    /**
     * @param baseUrl             retrofit的baseurl
     */
    void init(Context context, String baseUrl);

    /**
     * 设置token访问环境版本
     *
     * @param version 版本号
     */
    void setXAccessVersion(String version);

    /**
     * 设置token访问渠道版本号
     *
     * @param accessOrigin 渠道号
     */
    void setXAccessOrigin(String accessOrigin);

    /**
     * Token for later requests. The GW client in RetrofitUtil sends NetworkGlobal.token as the
     * token header, and only when it is non-empty.
     */
    void setToken(String token);
}
