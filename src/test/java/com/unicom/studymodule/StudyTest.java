package com.unicom.studymodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.basetool.AppUtils;
import com.unicom.host.TestGateway;
import com.unicom.network.NetworkGlobal;
import com.unicom.network.utils.RetrofitUtil;
import com.unicom.studymodule.activity.StudyDetailActivity;
import com.unicom.studymodule.activity.StudyRecyclerActivity;
import com.unicom.studymodule.module.event.StudyRecyclerRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    private MockWebServer server;
    private StudyRecyclerRefreshEvent refreshEvent;

    @Before
    public void setUp() throws Exception {
        server = TestGateway.reset();
    }

    @Subscribe
    public void onRefresh(StudyRecyclerRefreshEvent event) {
        refreshEvent = event;
    }

    private void answer(String data) {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}"));
    }

    @Test
    public void listShowsPagesOpensDetailAndReloadsWhenItCloses() throws Exception {
        answer("{\"list\":[{\"id\":42,\"title\":\"河长制条例\",\"createTime\":\"2020-05-01\",\"isRead\":false},"
                + "{\"id\":43,\"title\":\"水法\",\"isRead\":true}]}");
        final StudyRecyclerActivity activity = Robolectric.buildActivity(StudyRecyclerActivity.class).setup().get();
        final RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TestGateway.idleUntil(() -> recyclerView.getAdapter().getItemCount() == 2);
        HttpUrl url = TestGateway.takeRequest().getRequestUrl();
        assertEquals("/apijob/learn/list", url.encodedPath());
        assertEquals("1", url.queryParameter("page"));
        assertEquals("10", url.queryParameter("pageSize"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());

        layout(recyclerView);
        View row = recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("河长制条例", ((TextView) row.findViewById(R.id.tv_study_title)).getText().toString());
        assertEquals("未学习", ((TextView) row.findViewById(R.id.tv_study_read)).getText().toString());
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(42L, opened.getLongExtra("id", 0));
        assertFalse(opened.getBooleanExtra("isRead", true));

        // the detail closing reloads from page 1; an empty first page shows the empty view
        answer("{\"list\":[]}");
        EventBus.getDefault().post(new StudyRecyclerRefreshEvent());
        TestGateway.idleUntil(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("1", TestGateway.takeRequest().getRequestUrl().queryParameter("page"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, recyclerView.getAdapter().getItemCount());

        // a failing reload is told from an empty one by its message
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"message\":\"服务异常\",\"data\":null}"));
        EventBus.getDefault().post(new StudyRecyclerRefreshEvent());
        TestGateway.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取数据失败：服务异常", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().unregister(activity);
    }

    @Test
    public void detailLoadsThePageFromTheGatewayAddressAndGoesBackThroughItsHistory() {
        AppUtils.isHttps = true;
        AppUtils.isOnlineTest = 4;
        NetworkGlobal.token = "tk";
        Bundle extras = new Bundle();
        extras.putLong("id", 42);
        extras.putBoolean("isRead", false);
        StudyDetailActivity activity = Robolectric.buildActivity(StudyDetailActivity.class,
                new Intent().putExtras(extras)).setup().get();
        com.tencent.smtt.sdk.WebView webView = (com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.mWebView);
        android.webkit.WebView page = (android.webkit.WebView) webView.getView();
        String base = RetrofitUtil.BASE_URL.endsWith("/") ? RetrofitUtil.BASE_URL : RetrofitUtil.BASE_URL + "/";
        assertEquals(base + "jh/riverZq/studyDetail/42?isRead=0&isOnlineTest=4&atoken=tk",
                shadowOf(page).getLastLoadedUrl());

        EventBus.getDefault().register(this);
        try {
            // the page followed a link
            shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
            shadowOf(page).pushEntryToHistory(base + "jh/riverZq/studyDetail/42/next");
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(refreshEvent != null);
    }

    private static void layout(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }
}
