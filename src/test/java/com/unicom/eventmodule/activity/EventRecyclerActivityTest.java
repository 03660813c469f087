package com.unicom.eventmodule.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.AppUtils;
import com.unicom.eventmodule.GatewayReplies;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.Screens;
import com.unicom.eventmodule.model.event.RefreshEventList;
import com.unicom.host.TestGateway;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.unicom.eventmodule.Screens.click;
import static com.unicom.eventmodule.Screens.extras;
import static com.unicom.eventmodule.Screens.open;
import static com.unicom.eventmodule.Screens.signIn;
import static com.unicom.eventmodule.Screens.started;
import static com.unicom.eventmodule.Screens.text;
import static com.unicom.eventmodule.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EventRecyclerActivityTest {
    private static final String ROWS = "{\"list\":[{\"id\":7,\"type\":\"河面漂浮物\",\"region\":\"吴兴区\","
            + "\"reportTime\":\"2024-05-01 10:00:00\",\"content\":\"有垃圾\",\"outTime\":true},{\"id\":8,\"type\":\"排污\"}]}";

    @After
    public void tearDown() {
        AppUtils.appCode = 0;
        Screens.closeAll();
    }

    private static RecyclerView list(EventRecyclerActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    private static int rows(EventRecyclerActivity activity) {
        return ((BaseQuickAdapter) list(activity).getAdapter()).getData().size();
    }

    @Test
    public void eachCategoryAsksForItsOwnList() throws Exception {
        String[] paths = {"apievent/list", "apievent/list/todo", "apievent/list/follow", "apievent/list/tag",
                "apievent/list/supervise", "apievent/list/end", "apievent/list/endBeforeReport"};
        for (int type = 0; type < paths.length; type++) {
            final GatewayReplies replies = GatewayReplies.start();
            final String path = paths[type];
            open(EventRecyclerActivity.class, extras("type", type));
            TestGateway.idleUntil(() -> replies.count(path) == 1);
            assertEquals(path, "20", replies.last(path).queryParameter("pageSize"));
        }
    }

    @Test
    public void todoListShowsRowsOpensTheDetailAndClearsOnAnEmptyReload() throws Exception {
        GatewayReplies replies = GatewayReplies.start().on("apievent/list/todo", ROWS);
        EventRecyclerActivity activity = open(EventRecyclerActivity.class, extras("type", 1));
        TestGateway.idleUntil(() -> list(activity).getChildCount() == 2);
        assertEquals("待办问题", text(activity, R.id.tv_title));
        View first = list(activity).getChildAt(0);
        assertEquals("有垃圾", text(activity, R.id.tv_content));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.GONE, list(activity).getChildAt(1).findViewById(R.id.tv_status).getVisibility());

        first.performClick();
        Intent detail = started();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
        assertEquals(1, detail.getIntExtra("from", -1));
        assertTrue(detail.getBooleanExtra("outTime", false));

        // after the event was handled elsewhere the list reloads empty: the old rows go
        replies.on("apievent/list/todo", "{\"list\":[]}");
        EventBus.getDefault().post(new RefreshEventList());
        TestGateway.idleUntil(() -> rows(activity) == 0);
        assertEquals(0, rows(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyview).getVisibility());
    }

    @Test
    public void liaisonReportsCheckedClosedEventsToTheCityPlatform() throws Exception {
        AppUtils.appCode = 1;
        signIn("xjlly", "330000000000", "浙江省");
        GatewayReplies replies = GatewayReplies.start()
                .on("apievent/statistic/beforReportCityPlatcount", "{\"reported\":3,\"unreport\":2}")
                .on("apievent/list/endBeforeReport", ROWS)
                .fail("apievent/reportCityPlat", "平台不可用");
        EventRecyclerActivity closed = open(EventRecyclerActivity.class, extras("type", 5));
        TestGateway.idleUntil(() -> text(closed, R.id.tv_unreport).equals("2"));
        assertEquals("3", text(closed, R.id.tv_reported));
        click(closed, R.id.tv_right);
        Intent toReport = started();
        assertEquals(6, toReport.getIntExtra("type", 0));

        EventRecyclerActivity report = open(EventRecyclerActivity.class, toReport.getExtras());
        TestGateway.idleUntil(() -> list(report).getChildCount() == 2);
        click(report, R.id.btn_report);
        assertEquals("请选择事件！", toast());
        ((CheckBox) list(report).getChildAt(0).findViewById(R.id.cb_report)).setChecked(true);
        ((CheckBox) list(report).getChildAt(1).findViewById(R.id.cb_report)).setChecked(true);
        click(report, R.id.btn_report);
        TestGateway.idleUntil(() -> "事件上报失败：平台不可用".equals(toast()));
        assertEquals("7,8", replies.last("apievent/reportCityPlat").queryParameter("id"));
        assertFalse(report.isFinishing());

        replies.on("apievent/reportCityPlat", "{}");
        click(report, R.id.btn_report);
        TestGateway.idleUntil(report::isFinishing);
        assertEquals("上报成功！", toast());
    }
}
