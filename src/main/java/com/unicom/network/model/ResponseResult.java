/*
 * Generic Gson target for gateway replies carrying one object; code and message give the status,
 * data the decoded payload.
 */
package com.unicom.network.model;

/**
 * The gateway's envelope around one object: {"code":200,"message":"…","data":{…}}.
 */
public class ResponseResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
