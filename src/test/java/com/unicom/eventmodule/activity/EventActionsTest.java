package com.unicom.eventmodule.activity;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.Gson;
import com.unicom.eventmodule.GatewayReplies;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.Screens;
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
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;

import static com.unicom.eventmodule.Screens.addPicture;
import static com.unicom.eventmodule.Screens.click;
import static com.unicom.eventmodule.Screens.extras;
import static com.unicom.eventmodule.Screens.open;
import static com.unicom.eventmodule.Screens.signIn;
import static com.unicom.eventmodule.Screens.text;
import static com.unicom.eventmodule.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The actions the event detail offers: handle, close, supervise, supervise feedback, instruct.
 */
@RunWith(RobolectricTestRunner.class)
public class EventActionsTest {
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
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        Screens.closeAll();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void handlingPassesTheEventOnWithItsPicture() throws Exception {
        GatewayReplies replies = GatewayReplies.start()
                .on("apievent/userList/app", "{\"list\":[{\"id\":41,\"name\":\"赵六\"},{\"id\":42,\"name\":\"钱七\"}]}");
        EventDealActivity activity = open(EventDealActivity.class, extras("id", "7"));
        TestGateway.idleUntil(() -> text(activity, R.id.tv_next).equals("下个环节处理人员:赵六"));
        assertEquals("7", replies.last("apievent/userList/app").queryParameter("eventId"));
        click(activity, R.id.tv_right);
        assertEquals("老板，留个言，说点什么吧~", toast());
        type(activity, R.id.et_info, "已清理");
        click(activity, R.id.tv_right);
        assertEquals("请上传图片", toast());

        addPicture(activity);
        click(activity, R.id.tv_right);
        TestGateway.idleUntil(activity::isFinishing);
        HttpUrl handle = replies.last("apievent/handle");
        assertEquals("7", handle.queryParameter("event_id"));
        assertEquals("41", handle.queryParameter("next_id"));
        assertEquals("已清理", handle.queryParameter("content"));
        assertEquals("http://gateway/p.jpg", handle.queryParameter("picUrl"));
        assertEquals("提交成功！", toast());
        assertEquals(Arrays.asList("detail 0", "list"), posted);
    }

    @Test
    public void closingNeedsAPictureOnlyFromARiverChief() throws Exception {
        GatewayReplies replies = GatewayReplies.start();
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
        HttpUrl end = replies.last("apievent/end");
        assertEquals("1", end.queryParameter("effective"));
        assertEquals("已整改", end.queryParameter("content"));
        assertNull(end.queryParameter("picUrl"));
        assertEquals(Arrays.asList("detail 0", "list"), posted);
    }

    @Test
    public void supervisingNeedsContentThemeAndAPersonOfThePickedRegion() throws Exception {
        GatewayReplies replies = GatewayReplies.start()
                .on("apibase/region/regionCodeList", "{\"regionCode\":[{\"code\":\"330500000000\",\"name\":\"湖州市\"}]}")
                .on("apibase/river/chief/directRiverChiefList", "{\"riverChiefList\":[{\"id\":51,\"name\":\"孙八\"}]}");
        EventSuperviseActivity activity = open(EventSuperviseActivity.class, extras("id", "7"));
        click(activity, R.id.btn_supervise);
        assertEquals("请输入督办内容", toast());
        type(activity, R.id.et_content, "请限期整改");
        click(activity, R.id.btn_supervise);
        assertEquals("请输入督办主题", toast());
        type(activity, R.id.et_theme, "排污督办");
        click(activity, R.id.btn_supervise);
        assertEquals("请选择责任人员/单位", toast());

        click(activity, R.id.tv_region);
        TestGateway.idleUntil(() -> replies.count("apibase/region/regionCodeList") == 1);
        SelectRegionEvent region = new SelectRegionEvent();
        region.setLevel(0, new RegionResp("330500000000", "湖州市"));
        EventBus.getDefault().post(region);
        assertEquals("湖州市", text(activity, R.id.tv_region));
        click(activity, R.id.tv_person);
        TestGateway.idleUntil(() -> replies.count("apibase/river/chief/directRiverChiefList") == 1);
        assertEquals("330000000000,330500000000",
                replies.last("apibase/river/chief/directRiverChiefList").queryParameter("regionCodes"));
        EventBus.getDefault().post(new SelectChiefEvent(new Gson().fromJson("{\"id\":51,\"name\":\"孙八\"}", RiverChiefBean.class)));
        assertEquals("孙八", text(activity, R.id.tv_person));

        click(activity, R.id.btn_supervise);
        TestGateway.idleUntil(activity::isFinishing);
        HttpUrl supervise = replies.last("apievent/supervise");
        assertEquals("51", supervise.queryParameter("target_id"));
        assertEquals("1", supervise.queryParameter("target_type"));
        assertEquals("排污督办", supervise.queryParameter("theme"));
        assertEquals("督办成功", toast());
        assertEquals(Arrays.asList("detail 2"), posted);
    }

    @Test
    public void instructionAndSuperviseFeedbackAreSentAndRefreshTheirPartOfTheDetail() throws Exception {
        GatewayReplies replies = GatewayReplies.start();
        EventTagActivity tag = open(EventTagActivity.class, extras("id", "7"));
        click(tag, R.id.btn_tag);
        assertEquals("请输入批示", toast());
        type(tag, R.id.et_info, "尽快处理");
        click(tag, R.id.btn_tag);
        TestGateway.idleUntil(tag::isFinishing);
        assertEquals("尽快处理", replies.last("apievent/tag").queryParameter("content"));
        assertEquals("批示成功", toast());

        SuperviseFeedbackActivity feedback = open(SuperviseFeedbackActivity.class, extras("superviseId", "31"));
        click(feedback, R.id.btn_feedback);
        assertEquals("请输入督办反馈内容", toast());
        type(feedback, R.id.et_feedback, "已整改完毕");
        click(feedback, R.id.btn_feedback);
        TestGateway.idleUntil(feedback::isFinishing);
        assertEquals("31", replies.last("apievent/feedback").queryParameter("supervise_id"));
        assertEquals("督办反馈成功", toast());
        assertEquals(Arrays.asList("detail 1", "detail 2"), posted);
    }
}
