/*
 * Each test scripts the gateway's answers by path with on, opens a screen with its extras and
 * drives it by clicks and typing. It waits with idleUntil because the answers arrive
 * asynchronously. Requests are then checked through last, the parameters of the latest call to a
 * path, and through count. The test subscribes to the bus for its whole run, so posted records, in
 * order, which refresh events the screens send after an action succeeds: each RefreshEventDetail
 * by its type, and each RefreshEventList as "list".
 */
package com.unicom.eventmodule.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.ScreenTest;
import com.unicom.eventmodule.model.event.RefreshEventDetail;
import com.unicom.eventmodule.model.event.RefreshEventList;
import com.unicom.host.TestGateway;
import com.unicom.region.model.RegionResp;
import com.unicom.region.model.RiverChiefBean;
import com.unicom.region.model.event.SelectChiefEvent;
import com.unicom.region.model.event.SelectRegionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.on;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The event detail and the actions it offers: handle, close, supervise, feedback, instruct, urge.
 */
public class EventDetailAndActionsTest extends ScreenTest {
    /**
     * The start of the detail answer, left open at access. Each test appends its own access object
     * and the closing brace, and that object decides which buttons show.
     */
    private static final String DETAIL = "{\"id\":7,\"content\":\"有排污口\",\"handlerId\":12,\"handlerName\":\"李四\",\"access\":";
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void detailRefresh(RefreshEventDetail event) {
        posted.add("detail " + event.type);
    }

    @Subscribe
    public void listRefresh(RefreshEventList event) {
        posted.add("list");
    }

    @Before
    public void listen() {
        // Registered before any screen opens, so no refresh event is missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private static int shown(EventDetailActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void detailShowsInstructionsSupervisionsAndOnlyTheAllowedActions() throws Exception {
        // Only canHandle and canEnd are granted, so only the handle and close buttons may show.
        on("apievent/detail", DETAIL + "{\"canHandle\":true,\"canEnd\":true}}");
        on("apievent/tag/list", "[{\"tag_man\":\"王五\",\"tag_time\":\"05-02\",\"content\":\"尽快处理\"}]");
        // Only the first supervision allows feedback, so its row is the one whose feedback button
        // is clicked below.
        on("apievent/supervise/list", "[{\"id\":31,\"canFeedback\":true},{\"id\":32,\"feedback\":\"已整改\"}]");
        EventDetailActivity activity = open(EventDetailActivity.class, extras("id", "7"));
        RecyclerView supervisions = (RecyclerView) activity.findViewById(R.id.rv_supervise);
        // Waits for all three answers: the two supervision rows, the instruction text and the
        // detail's content.
        TestGateway.idleUntil(() -> supervisions.getChildCount() == 2 && !text(activity, R.id.tv_tags).isEmpty()
                && !text(activity, R.id.tv_content).isEmpty());
        assertEquals("7", last("apievent/detail").get("id"));
        assertEquals("当前处理人：李四", text(activity, R.id.tv_handler));
        // An instruction shows as tag_man, a space, tag_time, a full-width colon, then content.
        assertEquals("王五 05-02：尽快处理", text(activity, R.id.tv_tags));
        assertEquals(View.VISIBLE, shown(activity, R.id.btn_handle));
        assertEquals(View.VISIBLE, shown(activity, R.id.btn_end));
        assertEquals(View.GONE, shown(activity, R.id.btn_supervise));
        assertEquals(View.GONE, shown(activity, R.id.btn_urge));
        assertEquals(View.GONE, shown(activity, R.id.btn_tag));

        click(activity, R.id.btn_handle);
        // started() takes the next recorded start, so the three checks below read the three
        // started screens in click order.
        assertEquals(EventDealActivity.class.getName(), started().getComponent().getClassName());
        click(activity, R.id.btn_end);
        assertEquals("7", started().getStringExtra("id"));
        supervisions.getChildAt(0).findViewById(R.id.btn_feedback).performClick();
        assertEquals("31", started().getStringExtra("superviseId"));
    }

    @Test
    public void supervisorUrgesTheHandlerAndEachRefreshReloadsItsOwnPart() throws Exception {
        // With these rights the urge button shows, but only once the detail answer is in, so the
        // click waits for it.
        on("apievent/detail", DETAIL + "{\"canSupervise\":true,\"canTag\":true}}");
        on("apievent/tag/list", "[]");
        on("apievent/urge", "{}");
        EventDetailActivity activity = open(EventDetailActivity.class, extras("id", "7"));
        TestGateway.idleUntil(() -> shown(activity, R.id.btn_urge) == View.VISIBLE);
        click(activity, R.id.btn_urge);
        TestGateway.idleUntil(() -> "催办成功".equals(toast()));
        // The urge goes to the current handler: targer_id carries handlerId 12 from the detail.
        assertEquals("12", last("apievent/urge").get("targer_id"));

        // A type 1 refresh reloads only the instruction list. Its count goes from 1 to 2, while
        // the detail stays at one request.
        EventBus.getDefault().post(new RefreshEventDetail(1));
        TestGateway.idleUntilSettled();
        assertEquals(2, count("apievent/tag/list"));
        assertEquals(1, count("apievent/detail"));
    }

    @Test
    public void handlingPassesTheEventOnWithItsPicture() throws Exception {
        // The first person in the list, 赵六, is preselected as the next handler and is sent as
        // next_id 41.
        on("apievent/userList/app", "{\"list\":[{\"id\":41,\"name\":\"赵六\"},{\"id\":42,\"name\":\"钱七\"}]}");
        on("apievent/handle", "{}");
        EventDealActivity activity = open(EventDealActivity.class, extras("id", "7"));
        TestGateway.idleUntil(() -> text(activity, R.id.tv_next).equals("下个环节处理人员:赵六"));
        // The screen checks for a message first, then for a picture. Each submit that fails a
        // check only shows a toast.
        click(activity, R.id.tv_right);
        assertEquals("老板，留个言，说点什么吧~", toast());
        type(activity, R.id.et_info, "已清理");
        click(activity, R.id.tv_right);
        assertEquals("请上传图片", toast());
        addPicture(activity);
        click(activity, R.id.tv_right);
        TestGateway.idleUntil(activity::isFinishing);
        Map<String, String> handle = last("apievent/handle");
        assertEquals("41", handle.get("next_id"));
        // The request carries a gateway address for the picture, not the local file path that
        // addPicture put in.
        assertEquals("http://gateway/p.jpg", handle.get("picUrl"));
        // A handled event refreshes the detail with type 0, then the list.
        assertEquals(Arrays.asList("detail 0", "list"), posted);
    }

    @Test
    public void closingNeedsAPictureOnlyFromARiverChief() throws Exception {
        on("apievent/end", "{}");
        // A river-role user must add a picture before closing. An admin closes with text alone,
        // and no picUrl is sent.
        signIn("river", "330000000000", "浙江省");
        EventEndActivity chief = open(EventEndActivity.class, extras("id", "7"));
        type(chief, R.id.et_info, "已整改");
        click(chief, R.id.tv_right);
        assertEquals("请上传图片", toast());

        signIn("admin", "330000000000", "浙江省");
        EventEndActivity admin = open(EventEndActivity.class, extras("id", "7"));
        type(admin, R.id.et_info, "已整改");
        click(admin, R.id.tv_right);
        TestGateway.idleUntil(admin::isFinishing);
        assertNull(last("apievent/end").get("picUrl"));
        // Only the admin's close was sent, so the refresh pair appears once.
        assertEquals(Arrays.asList("detail 0", "list"), posted);
    }

    @Test
    public void supervisingNeedsContentThemeAndAPersonOfThePickedRegion() throws Exception {
        on("apibase/river/chief/directRiverChiefList", "{\"riverChiefList\":[{\"id\":51,\"name\":\"孙八\"}]}");
        on("apievent/supervise", "{}");
        EventSuperviseActivity activity = open(EventSuperviseActivity.class, extras("id", "7"));
        // The checks run in this order: content, then theme, then the responsible person.
        click(activity, R.id.btn_supervise);
        assertEquals("请输入督办内容", toast());
        type(activity, R.id.et_content, "请限期整改");
        click(activity, R.id.btn_supervise);
        assertEquals("请输入督办主题", toast());
        type(activity, R.id.et_theme, "排污督办");
        click(activity, R.id.btn_supervise);
        assertEquals("请选择责任人员/单位", toast());

        SelectRegionEvent region = new SelectRegionEvent();
        // Picks a region at level 0. The chief list is then requested with comma-joined codes from
        // the top level down to the picked one.
        region.setLevel(0, new RegionResp("330500000000", "湖州市"));
        EventBus.getDefault().post(region);
        click(activity, R.id.tv_person);
        TestGateway.idleUntil(() -> count("apibase/river/chief/directRiverChiefList") == 1);
        assertEquals("330000000000,330500000000", last("apibase/river/chief/directRiverChiefList").get("regionCodes"));
        // The picked person arrives as an event, as a chooser screen would send it, and its id 51
        // becomes target_id.
        EventBus.getDefault().post(new SelectChiefEvent(new Gson().fromJson("{\"id\":51,\"name\":\"孙八\"}", RiverChiefBean.class)));
        click(activity, R.id.btn_supervise);
        TestGateway.idleUntil(activity::isFinishing);
        assertEquals("51", last("apievent/supervise").get("target_id"));
        assertEquals("督办成功", toast());
        // Supervising refreshes the detail with type 2 and sends no list refresh.
        assertEquals(Arrays.asList("detail 2"), posted);
    }

    @Test
    public void instructionAndSuperviseFeedbackAreSent() throws Exception {
        on("apievent/tag", "{}");
        on("apievent/feedback", "{}");
        EventTagActivity tag = open(EventTagActivity.class, extras("id", "7"));
        click(tag, R.id.btn_tag);
        assertEquals("请输入批示", toast());
        type(tag, R.id.et_info, "尽快处理");
        click(tag, R.id.btn_tag);
        TestGateway.idleUntil(tag::isFinishing);
        // An instruction refreshes with type 1 and a supervision feedback with type 2, which gives
        // the order checked at the end.
        assertEquals("尽快处理", last("apievent/tag").get("content"));

        SuperviseFeedbackActivity feedback = open(SuperviseFeedbackActivity.class, extras("superviseId", "31"));
        click(feedback, R.id.btn_feedback);
        assertEquals("请输入督办反馈内容", toast());
        type(feedback, R.id.et_feedback, "已整改完毕");
        click(feedback, R.id.btn_feedback);
        TestGateway.idleUntil(feedback::isFinishing);
        assertEquals("31", last("apievent/feedback").get("supervise_id"));
        assertEquals(Arrays.asList("detail 1", "detail 2"), posted);
    }
}
