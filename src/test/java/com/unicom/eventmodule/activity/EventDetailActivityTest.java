package com.unicom.eventmodule.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.eventmodule.GatewayReplies;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.Screens;
import com.unicom.eventmodule.model.event.RefreshEventDetail;
import com.unicom.host.TestGateway;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.unicom.eventmodule.Screens.click;
import static com.unicom.eventmodule.Screens.extras;
import static com.unicom.eventmodule.Screens.open;
import static com.unicom.eventmodule.Screens.started;
import static com.unicom.eventmodule.Screens.text;
import static com.unicom.eventmodule.Screens.toast;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {
    private static final String DETAIL = "{\"id\":7,\"type\":\"排污\",\"region\":\"吴兴区\",\"reportTime\":\"2024-05-01 10:00:00\","
            + "\"content\":\"有排污口\",\"riverName\":\"西苕溪\",\"photoFiles\":\"http://gateway/p.jpg\",\"handlerId\":12,"
            + "\"handlerName\":\"李四\",\"access\":";

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    private static int visibility(EventDetailActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheEventWithItsInstructionsAndSupervisionsAndOnlyTheAllowedActions() throws Exception {
        GatewayReplies replies = GatewayReplies.start()
                .on("apievent/detail", DETAIL + "{\"canHandle\":true,\"canEnd\":true}}")
                .on("apievent/tag/list", "[{\"tag_man\":\"王五\",\"tag_time\":\"05-02\",\"content\":\"尽快处理\"}]")
                .on("apievent/supervise/list", "[{\"id\":31,\"theme\":\"排污督办\",\"canFeedback\":true},{\"id\":32,\"feedback\":\"已整改\"}]");
        EventDetailActivity activity = open(EventDetailActivity.class, extras("id", "7"));
        RecyclerView supervisions = (RecyclerView) activity.findViewById(R.id.rv_supervise);
        TestGateway.idleUntil(() -> supervisions.getChildCount() == 2 && !text(activity, R.id.tv_tags).isEmpty()
                && !text(activity, R.id.tv_content).isEmpty());
        assertEquals("7", replies.last("apievent/detail").queryParameter("id"));
        assertEquals("7", replies.last("apievent/supervise/list").queryParameter("eventId"));
        assertEquals("有排污口", text(activity, R.id.tv_content));
        assertEquals("当前处理人：李四", text(activity, R.id.tv_handler));
        assertEquals("王五 05-02：尽快处理", text(activity, R.id.tv_tags));
        assertEquals(View.GONE, visibility(activity, R.id.tv_status));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_handle));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_end));
        assertEquals(View.GONE, visibility(activity, R.id.btn_supervise));
        assertEquals(View.GONE, visibility(activity, R.id.btn_urge));
        assertEquals(View.GONE, visibility(activity, R.id.btn_tag));
        assertEquals(View.VISIBLE, supervisions.getChildAt(1).findViewById(R.id.ll_responsible).getVisibility());

        click(activity, R.id.btn_handle);
        Intent handle = started();
        assertEquals(EventDealActivity.class.getName(), handle.getComponent().getClassName());
        assertEquals("7", handle.getStringExtra("id"));
        click(activity, R.id.btn_end);
        assertEquals(EventEndActivity.class.getName(), started().getComponent().getClassName());
        supervisions.getChildAt(0).findViewById(R.id.btn_feedback).performClick();
        assertEquals("31", started().getStringExtra("superviseId"));
    }

    @Test
    public void supervisorUrgesTheHandlerAndEachRefreshReloadsItsOwnPart() throws Exception {
        GatewayReplies replies = GatewayReplies.start()
                .on("apievent/detail", DETAIL + "{\"canSupervise\":true,\"canTag\":true}}")
                .on("apievent/tag/list", "[]").on("apievent/supervise/list", "[]");
        EventDetailActivity activity = open(EventDetailActivity.class, extras("id", "7"));
        TestGateway.idleUntil(() -> activity.findViewById(R.id.btn_urge).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_supervise));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_tag));
        assertEquals(View.GONE, visibility(activity, R.id.btn_handle));

        click(activity, R.id.btn_urge);
        TestGateway.idleUntil(() -> "催办成功".equals(toast()));
        assertEquals("12", replies.last("apievent/urge").queryParameter("targer_id"));
        assertEquals("7", replies.last("apievent/urge").queryParameter("event_id"));

        EventBus.getDefault().post(new RefreshEventDetail(1));
        TestGateway.idleUntil(() -> replies.count("apievent/tag/list") == 2);
        EventBus.getDefault().post(new RefreshEventDetail(2));
        TestGateway.idleUntil(() -> replies.count("apievent/supervise/list") == 2);
        assertEquals(2, replies.count("apievent/tag/list"));
        assertEquals(1, replies.count("apievent/detail"));
    }
}
