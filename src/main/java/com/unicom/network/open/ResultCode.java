/*
 * Four distinct integer result codes, 0 through 3, shared as constants.
 */
package com.unicom.network.open;

/**
 * 网络模块返回结果的成功跟失败的code标识
 *
 */
public interface ResultCode {
    int SUCCESS = 0;
    int FAIL = 1;
    int DATA_NULL_SUCCESS = 2;
    int NETWORK_NOT_AVAILABLE = 3;
}
