/*
 * Drives the main project screen under Robolectric against the stubbed gateway. setUp saves a
 * chief profile and stubs the self-info and check-in paths. Each test then opens
 * MainProjectActivity, taps bottom-bar views or posts EventBus events, idles the main looper, and
 * checks visible fragments, view texts and the intents the screen started. The helpers share the
 * fields main and tab: openTab sets both, and click(int) and text read them, so openTab must run
 * before either. Gateway replies arrive later than the clicks, so assertions wait behind
 * TestGateway.idleUntil.
 */
package com.unicom.huzhouriver3.activity;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.unicom.addressbook.activity.AddressBookRegionRecyclerActivity;
import com.unicom.commonui.model.event.ItemChangeEvent;
import com.unicom.eventmodule.ScreenTest;
import com.unicom.eventmodule.activity.EventDetailActivity;
import com.unicom.eventmodule.activity.EventRecyclerActivity;
import com.unicom.eventmodule.model.event.RedponitRefreshEvent;
import com.unicom.fourchaosmodule.activity.fourChaos.FourChaosRecyclerActivity;
import com.unicom.host.TestGateway;
import com.unicom.huzhouriver3.App;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.activity.mine.MarkRiverActivity;
import com.unicom.huzhouriver3.activity.mine.SettingActivity;
import com.unicom.huzhouriver3.activity.user.LoginActivity;
import com.unicom.huzhouriver3.activity.notice.NoticeDetailActivity;
import com.unicom.huzhouriver3.common.GetuiIntentService;
import com.unicom.huzhouriver3.common.ProtectedService;
import com.unicom.huzhouriver3.common.PushNoticeReceiver;
import com.unicom.huzhouriver3.model.event.SwitchToRiverPatrolTabEvent;
import com.unicom.network.model.event.ReLoginEvent;
import com.unicom.riverpatrol.activity.MineLogRecyclerActivity;
import com.unicom.riverpatrol.activity.MineRecordRecyclerActivity;
import com.unicom.riverpatrol.activity.OfflineRecyclerActivity;
import com.unicom.riverpatrol.activity.PatrolRecordOrLogRecyclerActivity;
import com.unicom.riverpatrolstatistics.activity.ChiefScoreDetailRecyclerActivity;
import com.unicom.riverpatrolstatistics.activity.RiverAppraisalsRecyclerActivity;
import com.unicom.studymodule.activity.StudyRecyclerActivity;
import com.unicom.taskmodule.activity.YearlyTaskEvaluateListActivity;
import com.unicom.usercenter.UserCenterTool;
import com.unicom.usercenter.model.UserModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.fail;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.on;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen with its tabs (chief home, mine) and the push messages, against the test gateway.
 */
public class MainScreenTest extends ScreenTest {
    /**
     * Serves both as the locally saved user and as the self-info reply, with chiefLevel 4 and one
     * "river" role. The leader test splices a field in by dropping the first character, so this
     * string must keep starting with the object's opening brace.
     */
    private static final String PROFILE = "{\"userId\":7,\"name\":\"张三\",\"phone\":\"13800000000\",\"duty\":\"镇级河长\","
            + "\"chiefLevel\":4,\"roles\":[{\"roleCode\":\"river\"}]}";
    private static final String BOARD = "apiscore/app/board";
    /**
     * Stubbed three times in the mine-tab test (3, 42, 0) to drive the badge through its three
     * display states.
     */
    private static final String REDPOINT = "apievent/list/eventunchecknum";
    /**
     * Set by openTab or directly by a test; it stays null until one of them runs.
     */
    private MainProjectActivity main;
    /**
     * Root view of the fragment openTab selected; click(int) and text look views up only inside
     * it, not in the whole activity.
     */
    private View tab;

    @Before
    public void setUp() throws Exception {
        // The profile must be saved before any screen opens, so MainProjectActivity starts with a
        // logged-in chief and builds the bar from this profile.
        UserCenterTool.getInstance(RuntimeEnvironment.getApplication()).saveUserProfileToLocal(new Gson().fromJson(PROFILE, UserModel.class));
        // Empty-object replies let the start's requests succeed; single tests override these paths
        // with on or fail.
        on("corerbac/user/selfInfo", PROFILE);
        on("corerbac/access/app/checkIn", "{}");
    }

    private Fragment fragment(String tag) {
        // Returns null when no fragment was added under the tag, so a wrong tag fails in the
        // caller's isVisible or getView with a NullPointerException.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens the main screen on the tab of this bottom-bar view. */
    private void openTab(int tabId, String tag) {
        main = open(MainProjectActivity.class, new Bundle());
        click(main, tabId);
        // The fragment is only looked up after the click, because the tap is what adds or shows
        // it.
        tab = fragment(tag).getView();
    }

    /** Clicks and runs the main looper, after which ButterKnife takes the next click. */
    private Intent click(int id) {
        tab.findViewById(id).performClick();
        // Runs work the click posted to the main looper, so the started intent and view changes
        // exist before started() is read.
        shadowOf(Looper.getMainLooper()).idle();
        return started();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private static void dropStarted() {
        // Polls started() until it returns null, so the next started() returns only what a later
        // click opens.
        while (started() != null) {
            // the permission request and what the start opened
        }
    }

    @Test
    public void theVariantsTabsSwitchByTapAndByEvent() {
        main = open(MainProjectActivity.class, new Bundle());
        // This profile does not show the manager home, score or task-center tabs in the bar.
        for (int id : new int[]{R.id.tv_manager_home, R.id.tv_score, R.id.tv_task_center}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        // With no tab chosen, the screen opens on the inspect fragment.
        assertTrue(fragment("INSPECT_FRAGMENT_TAG").isVisible());
        click(main, R.id.tv_mine);
        assertTrue(fragment("MINE_FRAGMENT_TAG").isVisible());
        assertFalse(fragment("INSPECT_FRAGMENT_TAG").isVisible());
        // An ItemChangeEvent with index 0 switches to the home fragment. The looper idle lets
        // anything the handler posted run before the check.
        EventBus.getDefault().post(new ItemChangeEvent(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment("HOME_FRAGMENT_TAG").isVisible());
        EventBus.getDefault().post(new SwitchToRiverPatrolTabEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.tv_onsite_river_patrol).isSelected());
    }

    @Test
    public void aRecreatedMainScreenTakesItsTabsBackInsteadOfAddingAnother() throws Exception {
        // setup() takes the activity through create, start and resume, so the later recreate()
        // saves and restores its fragment manager state.
        ActivityController<MainProjectActivity> controller = Robolectric.buildActivity(MainProjectActivity.class).setup();
        click(controller.get(), R.id.tv_mine);
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two fragments after recreation (inspect and mine) means the screen reused the
        // restored fragments rather than adding fresh ones. The inspect tab shows again although
        // mine was selected before.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertTrue(fragment("INSPECT_FRAGMENT_TAG").isVisible());
        assertFalse(fragment("MINE_FRAGMENT_TAG").isVisible());
        // Lets pending gateway replies finish before destroy, so none lands on a destroyed screen.
        TestGateway.idleUntilSettled();
        controller.destroy();
    }

    @Test
    public void theStartKeepsTheServerTimeOffsetAndTheResumeChecksIn() throws Exception {
        // The server time is stubbed 60 s behind the device. The expected offset is device minus
        // server: device 1,000,000 ms against server 940,000 ms gives 60,000. The check allows up
        // to 10 s for the test to run.
        on("apibase/user/currentTime", "{\"currentTime\":" + (System.currentTimeMillis() - 60000) + "}");
        // The check-in fails, and the test expects the toast to be the fixed prefix followed by
        // the gateway's message.
        fail("corerbac/access/app/checkIn", "重复登记");
        open(MainProjectActivity.class, new Bundle());
        TestGateway.idleUntil(() -> App.diffTime != null && App.diffTime >= 60000);
        assertTrue(App.diffTime >= 60000 && App.diffTime < 70000);
        // The offset is also stored as a long under "diffTime" in the default preferences, with
        // the same value as App.diffTime.
        assertEquals((long) App.diffTime, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getLong("diffTime", 0));
        TestGateway.idleUntil(() -> "每日登录登记失败，重复登记".equals(toast()));
        assertEquals("每日登录登记失败，重复登记", toast());
    }

    @Test
    public void theStartRunsTheProtectedServiceAndBindsThePushClientId() throws Exception {
        // Grants storage and phone-state permissions before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        open(MainProjectActivity.class, new Bundle());
        // Waits for at least one clientBind post. The bound clientId must equal the id PushManager
        // reports.
        TestGateway.idleUntil(() -> count("apibase/getui/clientBind") > 0);
        assertEquals(PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication()),
                last("apibase/getui/clientBind").get("clientId"));

        // The start must have started ProtectedService as its next service.
        assertEquals(ProtectedService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // The service is built and created separately, since starting it from the activity does
        // not run its onCreate here. Its foreground notification uses channel "protected", and
        // tapping it reopens MainProjectActivity.
        Notification notification = shadowOf(Robolectric.buildService(ProtectedService.class).create().get()).getLastForegroundNotification();
        assertEquals("protected", notification.getChannelId());
        assertEquals(MainProjectActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeavesAndAReLoginEventLogsOut() throws Exception {
        main = open(MainProjectActivity.class, new Bundle());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the hint toast and keeps the screen. The second press,
        // sent at once, falls inside the window and finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());

        open(MainProjectActivity.class, new Bundle());
        // Drains what the fresh screen opened, so next() reports only the screen the ReLoginEvent
        // starts.
        dropStarted();
        EventBus.getDefault().post(new ReLoginEvent("登录已失效,请重新登录"));
        assertEquals(LoginActivity.class.getName(), StartAndLoginTest.next());
        assertEquals("登录已失效,请重新登录", toast());
        // The re-login also clears the saved profile, and its message is shown as a toast.
        assertNull(UserCenterTool.getInstance(RuntimeEnvironment.getApplication()).getUserProfile());
    }

    @Test
    public void theChiefHomeShowsScoresRanksTabsAndTasksSwitchesToTheYearAndLinksOn() throws Exception {
        // Two board entries, one positive and one negative. The positive one gets a "+" mark and
        // the negative one an empty mark, and the third score tab stays hidden because there is no
        // third entry.
        on(BOARD, "[{\"typeName\":\"巡河\",\"score\":12.0},{\"typeName\":\"问题扣分\",\"score\":-2.0}]");
        on("apiscore/app/mission", "[{\"typeName\":\"巡河\",\"score\":5,\"status\":2,\"scoreType\":\"patrol\"}]");
        // cityRank 12 shows as "12", while villageRank 0 shows as "-".
        on("apiscore/app/info", "{\"cityRank\":12,\"townRank\":2,\"villageRank\":0,\"totalScore\":27.5}");
        on("apijob/riverHealth/userRiverHealth", "[]");
        // The triple's "me" entry has rank 2, so its name fills the second slot.
        on("apiscore/app/triple", "{\"me\":{\"rank\":2,\"name\":\"李河长\",\"score\":94.0,\"region\":\"城西镇\"}}");
        openTab(R.id.tv_chief_home, "HOME_FRAGMENT_TAG");
        // Waits on all four views together, because each comes from a separate gateway reply and
        // they may arrive in any order.
        TestGateway.idleUntil(() -> text(R.id.tv_score).equals("27.5") && text(R.id.tv_second_name).equals("李河长")
                && ((RecyclerView) tab.findViewById(R.id.recycler_task)).getAdapter().getItemCount() == 1
                && text(R.id.tv_first_mark).equals("+"));
        assertEquals("12", text(R.id.tv_city_count));
        assertEquals("-", text(R.id.tv_village_count));
        assertEquals("+", text(R.id.tv_first_mark));
        assertEquals("", text(R.id.tv_second_mark));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_third_score_tab).getVisibility());

        dropStarted();
        // In the monthly view, the rating link passes type 1; the year view tested below passes
        // type 2.
        Intent detail = click(R.id.ll_rating);
        assertEquals(ChiefScoreDetailRecyclerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("type", 0));
        // The town rank link passes level 4; the trailing comment names its target screen.
        assertEquals(4, click(R.id.ll_town).getIntExtra("level", 0)); // RankListActivity
        assertEquals(RiverAppraisalsRecyclerActivity.class.getName(), click(R.id.tv_all_river_appraisals).getComponent().getClassName());

        click(R.id.ll_month_year_switch);
        // The switch refetches the board with type "2". The appraisals block is then hidden, and
        // the score detail passes type 2.
        TestGateway.idleUntil(() -> "2".equals(last(BOARD).get("type")));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_river_appraisals).getVisibility());
        assertEquals(2, click(R.id.tv_score_detail).getIntExtra("type", 0));
    }

    @Test
    public void theMineTabShowsTheProfileTheRowsOfARiverChiefAndTheTodoBadge() throws Exception {
        on(REDPOINT, "{\"todo\":3}");
        openTab(R.id.tv_mine, "MINE_FRAGMENT_TAG");
        TestGateway.idleUntil(() -> text(R.id.tv_redpoint_todo_small).equals("3"));
        assertEquals("张三", text(R.id.tv_name));
        // For this river-role profile, the daily, second patrol and study rows show, while the
        // first patrol row, the four-chaos row and the identity switch stay hidden.
        for (int id : new int[]{R.id.ll_mine_daily, R.id.ll_mine_patrol_1, R.id.rl_study}) {
            assertEquals(View.VISIBLE, tab.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.ll_mine_patrol, R.id.rl_four_chaos, R.id.tv_switch_identity}) {
            assertEquals(View.GONE, tab.findViewById(id).getVisibility());
        }
        // an event list closing refreshes the count: two digits take the large badge, none hides both
        on(REDPOINT, "{\"todo\":42}");
        EventBus.getDefault().post(new RedponitRefreshEvent());
        TestGateway.idleUntil(() -> text(R.id.tv_redpoint_todo_large).equals("42"));
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.tv_redpoint_todo_small).getVisibility());
        on(REDPOINT, "{\"todo\":0}");
        EventBus.getDefault().post(new RedponitRefreshEvent());
        TestGateway.idleUntil(() -> tab.findViewById(R.id.tv_redpoint_todo_large).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.tv_redpoint_todo_small).getVisibility());
    }

    @Test
    public void aChiefWhoIsAlsoALeaderSwitchesTheBarFromTheMineTab() throws Exception {
        // Replacing the opening brace inserts chiefIdentity ahead of the profile's fields, giving
        // {"chiefIdentity":"chief,leader","userId":7,...}. The result is saved locally and stubbed
        // as the self-info reply, so both sources agree.
        String chiefLeader = "{\"chiefIdentity\":\"chief,leader\"," + PROFILE.substring(1);
        UserCenterTool.getInstance(RuntimeEnvironment.getApplication()).saveUserProfileToLocal(new Gson().fromJson(chiefLeader, UserModel.class));
        on("corerbac/user/selfInfo", chiefLeader);
        openTab(R.id.tv_mine, "MINE_FRAGMENT_TAG");
        TestGateway.idleUntilSettled();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_switch_identity).getVisibility());
        // Switching turns the main bar into the variant that shows the task center. The switch's
        // label then offers the way back.
        click(R.id.tv_switch_identity);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_task_center).getVisibility());
        assertEquals("切换到管理版", text(R.id.tv_switch_identity));
    }

    @Test
    public void eachMineRowOpensItsScreenThroughTheNumberedClickIds() {
        openTab(R.id.tv_mine, "MINE_FRAGMENT_TAG");
        // Drains what opening the tab started, so each started() in the loop belongs to its own
        // row.
        dropStarted();
        // Each row holds a view id and the expected screen. It may add an int extra's key and
        // expected value, which is compared against getIntExtra with a default of -1.
        Object[][] rows = {
                {R.id.ib_set, SettingActivity.class},
                {R.id.rl_todo_event, EventRecyclerActivity.class, "type", 1},
                {R.id.rl_follow_event, EventRecyclerActivity.class, "type", 2},
                {R.id.rl_tag_event, EventRecyclerActivity.class, "type", 3},
                {R.id.rl_supervise_event, EventRecyclerActivity.class, "type", 4},
                {R.id.rl_event_all, EventRecyclerActivity.class, "type", 0},
                {R.id.rl_event_close, EventRecyclerActivity.class, "type", 5},
                {R.id.rl_contactpage, AddressBookRegionRecyclerActivity.class},
                {R.id.rl_yearly_task, YearlyTaskEvaluateListActivity.class},
                {R.id.rl_four_chaos, FourChaosRecyclerActivity.class},
                {R.id.rl_study, StudyRecyclerActivity.class},
                {R.id.rl_next_record, PatrolRecordOrLogRecyclerActivity.class, "srcPage", -1}, // none passed
                {R.id.rl_next_log, PatrolRecordOrLogRecyclerActivity.class, "srcPage", 1},
                {R.id.rl_patrol_manager, PatrolRecordOrLogRecyclerActivity.class, "srcPage", 2},
                {R.id.rl_log_manager, PatrolRecordOrLogRecyclerActivity.class, "srcPage", 3},
                {R.id.rl_mine_record, MineRecordRecyclerActivity.class},
                {R.id.rl_mine_record_1, MineRecordRecyclerActivity.class},
                {R.id.rl_mine_offline_record, OfflineRecyclerActivity.class},
                {R.id.rl_mine_offline_record_1, OfflineRecyclerActivity.class},
                {R.id.rl_mine_log, MineLogRecyclerActivity.class},
                {R.id.rl_mine_log_1, MineLogRecyclerActivity.class},
                {R.id.rl_markriver, MarkRiverActivity.class, "from", 1},
                {R.id.rl_snapshot, MarkRiverActivity.class, "from", 3}};
        for (Object[] row : rows) {
            // performClick fires even on rows the layout hides, so hidden rows are still checked
            // here.
            Intent started = click((Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            if (row.length > 2) {
                assertEquals(row[3], started.getIntExtra((String) row[2], -1));
            }
        }
    }

    private static Intent receive(String json) {
        // Calls the receiver directly with an intent carrying the push JSON in "msg", then returns
        // what it started.
        new PushNoticeReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.unicom.river3.PushNotice").putExtra("msg", json));
        return started();
    }

    @Test
    public void aPushedNoticeOpensItsDetailFromTheGatewayAnEventItsDetailAnyOtherTheMainScreen() throws Exception {
        on("apinotice/inbox/detail", "{\"title\":\"汛前巡查\",\"content\":\"请完成巡查\"}");
        // The Getui payload with action 1 and id "9" must start NoticeDetailActivity. Its extras
        // are then reused to open that screen, which fetches the detail.
        new GetuiIntentService().onReceiveMessageData(RuntimeEnvironment.getApplication(),
                new GTTransmitMessage("{\"action\":1,\"id\":\"9\"}".getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent notice = started();
        assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
        NoticeDetailActivity screen = open(NoticeDetailActivity.class, notice.getExtras());
        TestGateway.idleUntil(() -> text(screen, R.id.tv_notice_title).equals("汛前巡查"));
        assertEquals("请完成巡查", text(screen, R.id.tv_notice_content));
        // the notice's absolute address follows the gateway setting
        assertEquals("9", last("apinotice/inbox/detail").get("id"));

        // Through the receiver, action 2 opens the event detail with the id as a string extra.
        // Action 0 falls back to the main screen.
        Intent event = receive("{\"action\":2,\"id\":\"42\"}");
        assertEquals(EventDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("42", event.getStringExtra("id"));
        assertEquals(MainProjectActivity.class.getName(), receive("{\"action\":0}").getComponent().getClassName());
    }
}
