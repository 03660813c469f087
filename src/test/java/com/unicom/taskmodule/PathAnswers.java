package com.unicom.taskmodule;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.unicom.baseui.BaseTopTopActivity;
import com.unicom.host.TestGateway;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The test gateway answering by path: the envelope (with the upload's success flag) around the data given
 * for the path, "{}" for any other.
 */
final class PathAnswers extends Dispatcher {
    private final Map<String, String> data = new HashMap<>();
    private final MockWebServer server;

    private PathAnswers(MockWebServer server) {
        this.server = server;
    }

    static PathAnswers install() throws Exception {
        MockWebServer server = TestGateway.reset();
        PathAnswers answers = new PathAnswers(server);
        server.setDispatcher(answers);
        return answers;
    }

    PathAnswers on(String path, String json) {
        data.put(path, json);
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String json = data.get(request.getRequestUrl().encodedPath().substring(1));
        return new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"success\":true,\"data\":" + (json == null ? "{}" : json) + "}");
    }

    /**
     * A field of a form post (or of the query of a GET).
     */
    static String field(RecordedRequest request, String name) {
        String query = request.getMethod().equals("GET") ? request.getRequestUrl().encodedQuery() : request.getBody().clone().readUtf8();
        return HttpUrl.get("http://host/?" + query).queryParameter(name);
    }

    /**
     * The next request sent to path (earlier ones to other paths are dropped); null after 5 s.
     */
    RecordedRequest next(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (request.getRequestUrl().encodedPath().equals("/" + path)) {
                return request;
            }
        }
        return null;
    }

    /**
     * Takes the screens still open, and their fragments, off the event bus (it outlives a test), so
     * a later test's events do not reach them.
     */
    static void leaveBus() {
        for (Activity activity : BaseTopTopActivity.getsActivities()) {
            EventBus.getDefault().unregister(activity);
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    EventBus.getDefault().unregister(fragment);
                }
            }
        }
    }
}
