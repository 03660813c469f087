/*
 * Sends a GET with no query parameters to the event-close path through the given service, which is
 * told to parse the reply as EventCloseResp and report to the listener.
 */
package com.unicom.huzhouriver3.network;

import com.unicom.huzhouriver3.model.home.EventCloseResp;
import com.unicom.network.open.NetworkApiService;
import com.unicom.network.open.listener.GWResponseListener;

import java.util.HashMap;

public class ApiManager {
    public static void getEventClose(NetworkApiService apiService, GWResponseListener listener) {
        // Left empty because this request carries no parameters.
        HashMap<String, String> queryMap = new HashMap<>();
        apiService.commonGet(listener, queryMap, EventCloseResp.class, ApiPath.GET_EVENT_CLOSE_PATH);
    }
}
