/*
 * Exercises the gateway HTTP client through the objects the app itself uses, against a
 * MockWebServer taken from TestGateway.reset() before each test. Requests go either through
 * NetworkServiceUtil's API service, whose answer reaches the anonymous GWResponseListener and is
 * stored in this test's fields, or straight through the OkHttpClient behind a Retrofit built by
 * RetrofitUtil. Assertions read those fields, the ReLoginEvent caught by onReLogin, the static
 * NetworkGlobal settings and the request the server recorded. The two "built twice" tests discard
 * a first build and send through the second, so a duplicated header would show as a count above
 * one.
 */
package com.unicom.network;

import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.host.TestGateway;
import com.unicom.network.model.event.ReLoginEvent;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.RetrofitUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The gateway client as the app joins it: App.onCreate sets it up, NetworkServiceUtil hands it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayClientTest {

    public static class Item implements Serializable {
        String name;
    }

    private MockWebServer server;
    /**
     * Null until successResult runs; JUnit makes a new instance for every test, so these fields
     * start empty each time.
     */
    private Serializable response;
    /**
     * Boxed so that null can mean errorResult has not run yet, which the wait in get() relies on.
     */
    private Integer errorCode;
    private String errorMessage;
    private ReLoginEvent reLogin;

    private final GWResponseListener listener = new GWResponseListener() {
        @Override
        public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
            response = result;
        }

        @Override
        public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
            // Qualified because the parameter of the same name hides this field.
            GatewayClientTest.this.errorCode = errorCode;
            errorMessage = msg;
        }
    };

    /**
     * Receives events only while code401PostsReLogin has this instance registered on the default
     * bus.
     */
    @Subscribe
    public void onReLogin(ReLoginEvent event) {
        reLogin = event;
    }

    @Before
    public void setUp() throws Exception {
        server = TestGateway.reset();
    }

    /**
     * Queues one reply, sends a GET with page=1 to /apitest/item to be parsed as Item, then runs
     * the main looper until either callback has stored something, so success and error replies
     * both end the wait.
     */
    private void get(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener,
                Collections.singletonMap("page", "1"), Item.class, "/apitest/item");
        TestGateway.idleUntil(() -> response != null || errorCode != null);
    }

    /**
     * Posts through the Retrofit's own OkHttpClient rather than a service interface, so only that
     * client's interceptors act. The body has no media type, so OkHttp adds no Content-Type itself
     * and any such header comes from the client; the body text "river" is what the logging test
     * looks for.
     */
    private RecordedRequest post(Retrofit retrofit) throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        ((OkHttpClient) retrofit.callFactory()).newCall(new Request.Builder().url(server.url("/apitest/item"))
                .post(RequestBody.create(null, "{\"name\":\"river\"}")).build()).execute().close();
        return TestGateway.takeRequest();
    }

    @Test
    public void appOnCreateSetsTheGatewaySettings() {
        assertEquals(System.getProperty("gateway.url"), RetrofitUtil.BASE_URL);
        assertEquals("Android", NetworkGlobal.xAccessOrigin);
        assertEquals("1.0", NetworkGlobal.xAccessVersion);
    }

    @Test
    public void successEnvelopeReachesTheListenerParsed() throws Exception {
        // Read from this static when the request is built; the error test sets it empty and then
        // sees no token header at all.
        NetworkGlobal.token = "t-1";
        get("{\"code\":200,\"message\":\"ok\",\"data\":{\"name\":\"river\"}}");
        assertEquals("river", ((Item) response).name);
        RecordedRequest request = TestGateway.takeRequest();
        assertEquals("/apitest/item?page=1", request.getPath());
        assertEquals("t-1", request.getHeader("token"));
        assertEquals("Android", request.getHeader("X-Access-Origin"));
    }

    @Test
    public void failureCodeReachesErrorResultWithTheServerMessage() throws Exception {
        NetworkGlobal.token = "";
        get("{\"code\":500,\"message\":\"bad\",\"data\":null}");
        assertEquals(Integer.valueOf(500), errorCode);
        assertEquals("bad", errorMessage);
        assertNull(TestGateway.takeRequest().getHeader("token"));
    }

    @Test
    public void code401PostsReLogin() throws Exception {
        // Registered before the request so the event posted while handling the 401 is caught; the
        // finally block unregisters even if get() throws, keeping this instance off the shared bus
        // for later tests.
        EventBus.getDefault().register(this);
        try {
            get("{\"code\":401,\"message\":\"expired\",\"data\":null}");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The event text is the server message followed by a fixed suffix after a comma, and
        // errorResult still receives code 401.
        assertEquals("expired,请重新登录", reLogin.msg);
        assertEquals(Integer.valueOf(401), errorCode);
    }

    @Test
    public void gatewayClientBuiltTwiceSendsTheTokenOnce() throws Exception {
        NetworkGlobal.token = "t-1";
        RetrofitUtil util = new RetrofitUtil(NetworkGlobal.context);
        util.getGWRetrofit();
        assertEquals(1, post(util.getGWRetrofit()).getHeaders().values("token").size());
    }

    @Test
    public void plainClientBuiltTwiceSendsOneContentTypeAndLogsNoBody() throws Exception {
        List<String> logged = new ArrayList<>();
        // Collects every message logged under the OkHttpClient logger name while the request runs.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger logger = Logger.getLogger(OkHttpClient.class.getName());
        logger.addHandler(handler);
        RecordedRequest request;
        try {
            RetrofitUtil util = new RetrofitUtil(NetworkGlobal.context);
            util.getRetrofit(server.url("/").toString());
            request = post(util.getRetrofit(server.url("/").toString()));
        } finally {
            // Removed in finally because the logger is global and outlives the test.
            logger.removeHandler(handler);
        }
        assertEquals(1, request.getHeaders().values("Content-Type").size());
        // A non-empty log shows logging was on, so the next check that "river" never appears
        // proves the body was left out rather than nothing being logged.
        assertFalse(logged.isEmpty());
        assertFalse(logged.toString(), logged.toString().contains("river"));
    }
}
