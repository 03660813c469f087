package com.unicom.riverpatrolstatistics;

import com.unicom.host.TestGateway;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The test gateway answering every path with the gateway stand-in's sample data
 * (stubs/gateway/data/path.json), or with code 500 for the paths in failing; keeps each path's
 * queries.
 */
final class DataGateway {
    static final Set<String> failing = Collections.synchronizedSet(new HashSet<String>());
    private static final Map<String, List<Map<String, String>>> requests = new HashMap<>();

    static void start() throws Exception {
        failing.clear();
        synchronized (requests) {
            requests.clear();
        }
        TestGateway.reset().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                String path = url.encodedPath().substring(1);
                Map<String, String> query = new HashMap<>();
                for (String name : url.queryParameterNames()) {
                    query.put(name, url.queryParameter(name));
                }
                synchronized (requests) {
                    if (!requests.containsKey(path)) {
                        requests.put(path, new ArrayList<Map<String, String>>());
                    }
                    requests.get(path).add(query);
                }
                if (failing.contains(path)) {
                    return new MockResponse().setBody("{\"code\":500,\"message\":\"服务异常\",\"data\":null}");
                }
                try {
                    Path file = Paths.get("stubs/gateway/data", path + ".json");
                    String data = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    return new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}");
                } catch (Exception e) {
                    return new MockResponse().setBody("{\"code\":404,\"message\":\"" + path + "\",\"data\":null}");
                }
            }
        });
    }

    static List<Map<String, String>> requests(String path) {
        synchronized (requests) {
            return requests.containsKey(path) ? new ArrayList<>(requests.get(path)) : new ArrayList<Map<String, String>>();
        }
    }

    static Map<String, String> last(String path) {
        List<Map<String, String>> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    static Map<String, String> query(String... keysAndValues) {
        Map<String, String> query = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            query.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return query;
    }

    static String cycle() {
        return new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.CHINA).format(new java.util.Date());
    }

    private DataGateway() {
    }
}
