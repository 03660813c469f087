/*
 * Exercises the event screens against the path-keyed test gateway: the request each list category
 * sends, opening and reloading the to-do list, reporting checked closed events to the city
 * platform, and submitting a new event in self sign-off or inspection mode. Each test first primes
 * replies with on or fail, then opens a screen and drives its views. It waits with
 * TestGateway.idleUntil until the looper has handled the reply, and then checks the fields the
 * gateway recorded with last or count. The open, click, text, type, toast and started helpers are
 * inherited from ScreenTest.
 */
package com.unicom.eventmodule.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.AppUtils;
import com.unicom.commonui.model.RecordAudioBean;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.ScreenTest;
import com.unicom.eventmodule.model.event.RefreshEventList;
import com.unicom.host.TestGateway;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Map;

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
 * The event lists by category, reporting closed events to the city platform, and reporting an event.
 */
public class EventListAndReportTest extends ScreenTest {
    /**
     * Two rows: the first has id 7, content and outTime true, the second only id 8. This lets
     * tests check which row's fields reach the detail intent and how checked ids are joined
     * ("7,8").
     */
    private static final String ROWS = "{\"list\":[{\"id\":7,\"content\":\"有垃圾\",\"outTime\":true},{\"id\":8}]}";
    /**
     * Three type entries with ids "0" to "2"; in the self sign-off test the confirmed picker
     * yields the entry with id "2", sent as type "2".
     */
    private static final String TYPES = "{\"list\":[{\"id\":\"0\",\"name\":\"无\"},{\"id\":\"1\",\"name\":\"漂浮物\"},{\"id\":\"2\",\"name\":\"排污\"}]}";

    /**
     * Looked up anew on each call, so a lambda passed to idleUntil sees the current child count.
     */
    private static RecyclerView list(EventRecyclerActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void eachCategoryAsksForItsOwnList() throws Exception {
        // The index into this array is the type extra, so paths[type] is the path the screen
        // opened with that type must request; the order must follow the screen's numbering.
        String[] paths = {"apievent/list", "apievent/list/todo", "apievent/list/follow", "apievent/list/tag",
                "apievent/list/supervise", "apievent/list/end", "apievent/list/endBeforeReport"};
        for (int type = 0; type < paths.length; type++) {
            String path = paths[type];
            open(EventRecyclerActivity.class, extras("type", type));
            // Every path in the array is distinct, so a count of exactly one means this screen's
            // own first load, not a request from an earlier iteration.
            TestGateway.idleUntil(() -> count(path) == 1);
            // The gateway records fields as strings from the query or form, hence "20" rather than
            // 20.
            assertEquals(path, "20", last(path).get("pageSize"));
        }
    }

    @Test
    public void todoListOpensARowsDetailAndAnEmptyReloadClearsIt() throws Exception {
        // Primed before the screen opens, so the first load already gets the two rows.
        on("apievent/list/todo", ROWS);
        EventRecyclerActivity activity = open(EventRecyclerActivity.class, extras("type", 1));
        // Two laid-out children means the reply was parsed and bound, not just received.
        TestGateway.idleUntil(() -> list(activity).getChildCount() == 2);
        assertEquals("待办问题", text(activity, R.id.tv_title));
        // Only the first row, the one with outTime true, is checked for a visible status view.
        assertEquals(View.VISIBLE, list(activity).getChildAt(0).findViewById(R.id.tv_status).getVisibility());
        list(activity).getChildAt(0).performClick();
        // started() yields the intent the row click launched; the detail screen itself is not
        // created.
        Intent detail = started();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The JSON id is the number 7, but the detail intent carries it as the string "7".
        assertEquals("7", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("outTime", false));

        // Re-primed before the refresh event, so the reload triggered by the post receives an
        // empty list.
        on("apievent/list/todo", "{\"list\":[]}");
        EventBus.getDefault().post(new RefreshEventList());
        // Empty adapter data shows that the reload replaced the rows instead of appending to them.
        TestGateway.idleUntil(() -> ((BaseQuickAdapter) list(activity).getAdapter()).getData().isEmpty());
        assertEquals(0, ((BaseQuickAdapter) list(activity).getAdapter()).getData().size());
    }

    @Test
    public void liaisonReportsCheckedClosedEventsToTheCityPlatform() throws Exception {
        // This test runs with appCode 1, and the value is set back to 0 at its end.
        AppUtils.appCode = 1;
        signIn("xjlly", "330000000000", "浙江省");
        // Supplies the reported and unreported counts, which appear as "3" and "2" in tv_reported
        // and tv_unreport.
        on("apievent/statistic/beforReportCityPlatcount", "{\"reported\":3,\"unreport\":2}");
        on("apievent/list/endBeforeReport", ROWS);
        // fail primes a 500 envelope carrying this message, which the screen later shows inside
        // its failure toast.
        fail("apievent/reportCityPlat", "平台不可用");
        EventRecyclerActivity closed = open(EventRecyclerActivity.class, extras("type", 5));
        // Waiting on the unreported count proves the statistic reply has been bound before the
        // counts are checked.
        TestGateway.idleUntil(() -> text(closed, R.id.tv_unreport).equals("2"));
        assertEquals("3", text(closed, R.id.tv_reported));
        // The started intent's extras are reused to open the report screen, which loads the
        // endBeforeReport list.
        click(closed, R.id.tv_right);

        EventRecyclerActivity report = open(EventRecyclerActivity.class, started().getExtras());
        TestGateway.idleUntil(() -> list(report).getChildCount() == 2);
        // Pressing with no box checked only shows the selection toast; no report request is sent.
        click(report, R.id.btn_report);
        assertEquals("请选择事件！", toast());
        ((CheckBox) list(report).getChildAt(0).findViewById(R.id.cb_report)).setChecked(true);
        ((CheckBox) list(report).getChildAt(1).findViewById(R.id.cb_report)).setChecked(true);
        click(report, R.id.btn_report);
        TestGateway.idleUntil(() -> "事件上报失败：平台不可用".equals(toast()));
        // Both rows are checked, so their ids are joined in row order with a comma: 7 and 8 give
        // "7,8".
        assertEquals("7,8", last("apievent/reportCityPlat").get("id"));
        // On failure the screen stays open, so the same selection can be resent after the reply is
        // re-primed.
        assertFalse(report.isFinishing());
        on("apievent/reportCityPlat", "{}");
        click(report, R.id.btn_report);
        // A success reply finishes the report screen.
        TestGateway.idleUntil(report::isFinishing);
        assertEquals("上报成功！", toast());
        AppUtils.appCode = 0;
    }

    /**
     * commitType picks the submit mode: 0 is self sign-off and 3 is inspection in these tests. The
     * extras give the position, the river name shown as location, and the water body sent with the
     * report.
     */
    private EventReportActivity openReport(int commitType) throws Exception {
        on("apievent/app/type", TYPES);
        EventReportActivity activity = open(EventReportActivity.class, extras("commitType", commitType,
                "latitude", 30.8, "longitude", 120.1, "riverName", "西苕溪", "water_body", "11"));
        // the types reply is handled: the type picker opens on a tap
        TestGateway.idleUntil(() -> !activity.typeList.isEmpty());
        return activity;
    }

    @Test
    public void selfSignOffReportSendsPictureVoiceAndRiverThenOpensTheDetail() throws Exception {
        // The data "5" is the new event's id; the detail screen started afterwards must carry it.
        on("apievent/report/app/toSelf", "5");
        EventReportActivity activity = openReport(0);
        assertEquals("西苕溪", text(activity, R.id.tv_location));
        click(activity, R.id.tv_select);
        confirmPicker();
        assertEquals("排污", text(activity, R.id.tv_select));
        // Mounted storage and granted write and record permissions let the recording dialog add a
        // clip entry.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        click(activity, R.id.tv_btn_audio);
        activity.dialog.findViewById(R.id.btn_ok).performClick();
        RecyclerView clips = (RecyclerView) activity.findViewById(R.id.rv_audio_list);
        // An empty file is created at the path of the first clip entry before submitting, so the
        // upload has a file at that path.
        File clip = new File(((RecordAudioBean) ((BaseQuickAdapter) clips.getAdapter()).getData().get(0)).getFilePath());
        clip.getParentFile().mkdirs();
        clip.createNewFile();
        addPicture(activity);
        type(activity, R.id.et_info, "河面有油污");

        // With no upload reply primed, the gateway answers each upload by file kind: a body naming
        // an .mp3 gets the a.mp3 URL, anything else gets the p.jpg URL. The report then carries
        // those URLs.
        click(activity, R.id.btn_fix_self);
        TestGateway.idleUntil(activity::isFinishing);
        Map<String, String> report = last("apievent/report/app/toSelf");
        assertEquals("11", report.get("water_body"));
        assertEquals("2", report.get("type"));
        assertEquals("河面有油污", report.get("content"));
        assertEquals("http://gateway/p.jpg", report.get("photoFiles"));
        assertEquals("http://gateway/a.mp3", report.get("audioFiles"));
        // Unlike inspection, self sign-off opens the new event's detail with the returned id.
        assertEquals("5", started().getStringExtra("id"));
    }

    @Test
    public void inspectionReportNeedsAHandPickedRiverATypeAndAPicture() throws Exception {
        // One neighbouring river, id 21, which the river picker offers and the report sends as
        // water_body.
        on("apipatrol/patrolRiver/findNeighRiverOnEvent", "{\"list\":[{\"id\":21,\"name\":\"东苕溪\"}]}");
        EventReportActivity activity = openReport(3);
        // The checks run in order: river, then type, then picture; each press stops at the first
        // missing item.
        click(activity, R.id.btn_handler);
        assertEquals("请先选择所属河道!", toast());
        click(activity, R.id.tv_location);
        TestGateway.idleUntil(ScreenTest::pickerShown);
        // The neighbour search sends a distance of "4".
        assertEquals("4", last("apipatrol/patrolRiver/findNeighRiverOnEvent").get("distance"));
        confirmPicker();
        assertEquals("东苕溪", text(activity, R.id.tv_location));
        click(activity, R.id.btn_handler);
        assertEquals("请先选择事件类型再提交！", toast());
        click(activity, R.id.tv_select);
        confirmPicker();
        click(activity, R.id.btn_handler);
        assertEquals("请上传图片", toast());

        // Two pictures give two uploads, each answered with the p.jpg URL, so photoFiles is both
        // URLs joined by a comma.
        addPicture(activity);
        addPicture(activity);
        click(activity, R.id.btn_handler);
        TestGateway.idleUntil(activity::isFinishing);
        assertEquals("21", last("apievent/report/app/toRemind").get("water_body"));
        // each picture is uploaded, the URLs joined
        assertEquals("http://gateway/p.jpg,http://gateway/p.jpg", last("apievent/report/app/toRemind").get("photoFiles"));
        // In inspection mode nothing is started after submitting, so started() is null.
        assertNull(started());
    }
}
