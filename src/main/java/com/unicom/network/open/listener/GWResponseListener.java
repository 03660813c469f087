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
    void successResult(Serializable result, String apiPath, int resultCode, int requestCode);

    /**
     * 失败的回调
     */
    void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg);
}
