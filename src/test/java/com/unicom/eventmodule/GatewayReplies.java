package com.unicom.eventmodule;

import com.unicom.host.TestGateway;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The test gateway answering by path (screens send several requests at once), keeping what each
 * path was sent. A path with no answer set gets code 200 with data {"id":1}; an upload gets the
 * URL of a stored picture (or clip, for an .mp3).
 */
public class GatewayReplies extends Dispatcher {
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    public static GatewayReplies start() throws Exception {
        GatewayReplies replies = new GatewayReplies();
        TestGateway.reset().setDispatcher(replies);
        return replies;
    }

    /** Answers path (as the app names it, no leading "/") with the envelope around data. */
    public GatewayReplies on(String path, String data) {
        bodies.put(path, "{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}");
        return this;
    }

    public GatewayReplies fail(String path, String message) {
        bodies.put(path, "{\"code\":500,\"message\":\"" + message + "\",\"data\":null}");
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        if (path(request).equals("apibase/file/upload")) {
            String file = request.getBody().clone().readUtf8().contains(".mp3\"") ? "a.mp3" : "p.jpg";
            return new MockResponse().setBody("{\"code\":200,\"success\":true,\"data\":{\"url\":\"http://gateway/" + file + "\"}}");
        }
        String body = bodies.get(path(request));
        return new MockResponse().setBody(body != null ? body : "{\"code\":200,\"message\":\"ok\",\"data\":{\"id\":1}}");
    }

    /** How many requests went to path so far. */
    public int count(String path) {
        int count = 0;
        for (RecordedRequest request : requests) {
            if (path(request).equals(path)) {
                count++;
            }
        }
        return count;
    }

    /** The fields (query or form) of the last request to path, null if none came. */
    public HttpUrl last(String path) {
        RecordedRequest last = null;
        for (RecordedRequest request : requests) {
            if (path(request).equals(path)) {
                last = request;
            }
        }
        if (last == null) {
            return null;
        }
        String form = last.getMethod().equals("POST") ? "?" + last.getBody().clone().readUtf8() : "";
        return HttpUrl.get("http://gateway" + (form.isEmpty() ? last.getPath() : "/" + form));
    }

    private static String path(RecordedRequest request) {
        return request.getPath().split("\\?")[0].substring(1);
    }
}
