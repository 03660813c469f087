/*
 * One shared Gson, built on first use under the class lock, that writes null fields out as JSON
 * null.
 */
package com.unicom.network.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
    private static Gson commonGson;

    public static synchronized Gson getCommonGson() {
        if (commonGson == null) {
            commonGson = new GsonBuilder().serializeNulls().create();
        }
        return commonGson;
    }
}
