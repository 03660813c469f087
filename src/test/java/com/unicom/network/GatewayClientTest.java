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
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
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
    private Serializable response;
    private Integer errorCode;
    private String errorMessage;
    private ReLoginEvent reLogin;

    private final GWResponseListener listener = new GWResponseListener() {
        @Override
        public void successResult(Serializable result, String url, int code, int type) {
            response = result;
        }

        @Override
        public void errorResult(Serializable t, String url, int code, int type, String msg) {
            errorCode = type;
            errorMessage = msg;
        }
    };

    @Subscribe
    public void onReLogin(ReLoginEvent event) {
        reLogin = event;
    }

    @Before
    public void setUp() throws Exception {
        server = TestGateway.reset();
    }

    private void get(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        NetworkServiceUtil.getInstance().getApiService().commonGet(listener,
                Collections.singletonMap("page", "1"), Item.class, "/apitest/item");
        TestGateway.idleUntil(() -> response != null || errorCode != null);
    }

    @Test
    public void appOnCreateSetsTheGatewaySettings() {
        assertEquals(System.getProperty("gateway.url"), RetrofitUtil.BASE_URL);
        assertEquals("Android", NetworkGlobal.xAccessOrigin);
        assertEquals("1.0", NetworkGlobal.xAccessVersion);
    }

    @Test
    public void successEnvelopeReachesTheListenerParsed() throws Exception {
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
        EventBus.getDefault().register(this);
        try {
            get("{\"code\":401,\"message\":\"expired\",\"data\":null}");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("expired,请重新登录", reLogin.msg);
        assertEquals(Integer.valueOf(401), errorCode);
    }
}
