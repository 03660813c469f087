/*
 * Generic Gson target for gateway replies whose data is a JSON array; code and message carry the
 * status, data the decoded elements.
 */
package com.unicom.network.model;

import java.util.ArrayList;

/**
 * The gateway's envelope around a list: {"code":200,"message":"…","data":[…]}.
 */
public class ListResponseResult<T> {
    private int code;
    private String message;
    private ArrayList<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<T> getData() {
        return data;
    }
}
