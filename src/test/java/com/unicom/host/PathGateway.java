package com.unicom.host;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The test gateway answering by path (screens send several requests at once): the data given for
 * the path, else the gateway stand-in's sample (stubs/gateway/data/path.json), else a failure; an
 * upload with no data given answers a picture's URL (a clip's for an .mp3). The fields of every
 * request (GET query or form) are kept by path.
 */
public final class PathGateway extends Dispatcher {
    private static final Map<String, String> bodies = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, String>>> requests = new ConcurrentHashMap<>();

    /** Installs a fresh one through TestGateway.reset(). */
    public static void start() throws Exception {
        bodies.clear();
        requests.clear();
        TestGateway.reset().setDispatcher(new PathGateway());
    }

    /** Answers path with the envelope (and the upload's success flag) around data. */
    public static void on(String path, String data) {
        bodies.put(path, ok(data));
    }

    private static String ok(String data) {
        return "{\"code\":200,\"message\":\"ok\",\"success\":true,\"data\":" + data + "}";
    }

    public static void fail(String path, String message) {
        bodies.put(path, "{\"code\":500,\"message\":\"" + message + "\",\"data\":null}");
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        String body = request.getBody().readUtf8();
        HttpUrl fields = body.isEmpty() ? request.getRequestUrl() : HttpUrl.get("http://form/?" + body);
        Map<String, String> sent = new HashMap<>();
        for (String name : fields.queryParameterNames()) {
            sent.put(name, fields.queryParameter(name));
        }
        requests.computeIfAbsent(path, key -> new CopyOnWriteArrayList<>()).add(sent);
        String answer = bodies.get(path);
        File sample = new File("stubs/gateway/data/" + path + ".json");
        try {
            if (answer == null && path.equals("apibase/file/upload")) {
                answer = ok("{\"url\":\"http://gateway/" + (body.contains(".mp3\"") ? "a.mp3" : "p.jpg") + "\"}");
            } else if (answer == null && sample.exists()) {
                answer = ok(new String(Files.readAllBytes(sample.toPath()), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new MockResponse().setBody(answer != null ? answer : "{\"code\":500,\"message\":\"failed\",\"data\":null}");
    }

    public static int count(String path) {
        return requests(path).size();
    }

    /** The fields of each request to path, oldest first. */
    public static List<Map<String, String>> requests(String path) {
        return new ArrayList<>(requests.getOrDefault(path, Collections.emptyList()));
    }

    /** The fields of the latest request to path; null before any. */
    public static Map<String, String> last(String path) {
        List<Map<String, String>> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Fields, as last() gives them, from names and values. */
    public static Map<String, String> query(String... namesAndValues) {
        Map<String, String> query = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            query.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return query;
    }

    /** The current month as the screens send it by default (yyyy-MM). */
    public static String cycle() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    private PathGateway() {
    }
}
