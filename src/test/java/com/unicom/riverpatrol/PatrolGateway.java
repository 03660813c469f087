package com.unicom.riverpatrol;

import com.unicom.host.TestGateway;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The gateway of the patrol tests: each path answers the data set by answer(), else the sample in
 * stubs/gateway/data, else code 500. Every request's fields (query or form) are kept by path.
 */
final class PatrolGateway extends Dispatcher {
    private final Map<String, String> answers = new HashMap<>();
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();

    static PatrolGateway start() throws Exception {
        PatrolGateway gateway = new PatrolGateway();
        TestGateway.reset().setDispatcher(gateway);
        return gateway;
    }

    PatrolGateway answer(String path, String data) {
        answers.put(path, data);
        return this;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        HttpUrl fields = request.getBodySize() > 0
                ? HttpUrl.parse("http://form/?" + request.getBody().readUtf8()) : request.getRequestUrl();
        Map<String, String> map = new HashMap<>();
        for (String name : fields.queryParameterNames()) {
            map.put(name, fields.queryParameter(name));
        }
        requests.computeIfAbsent(path, key -> new CopyOnWriteArrayList<>()).add(map);
        String data = answers.get(path);
        File file = new File("stubs/gateway/data/" + path + ".json");
        try {
            if (data == null && file.exists()) {
                data = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setBody(data == null ? "{\"code\":500,\"message\":\"failed\",\"data\":null}"
                : "{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}");
    }

    synchronized int count(String path) {
        return requests.containsKey(path) ? requests.get(path).size() : 0;
    }

    /** The fields of the latest request to path. */
    synchronized Map<String, String> last(String path) {
        List<Map<String, String>> list = requests.get(path);
        return list.get(list.size() - 1);
    }
}
