package com.unicom.network.open.listener;

import java.io.Serializable;

/**
 * response回调
 *
 */
public interface GWResponseListener {
    /**
     * 成功的回调
     */
    void successResult(Serializable response, String url, int code, int type);

    /**
     * 失败的回调
     */
    void errorResult(Serializable t, String url, int code, int type, String msg);
}
