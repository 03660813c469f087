/*
 * Walks the patrol record and log screens against PathGateway's sample replies, following each
 * screen's started intent into the next one. setUp builds the current year-month string that the
 * lists send as cycleTime. Small helpers start an activity through Robolectric, lay out its
 * RecyclerView so rows exist, count adapter rows, tap a row or one of its children and return the
 * intent it started, and flatten an intent's class name and chosen extras into one pipe-separated
 * string for a single assertion. The tests cover paging and search parameters, category tabs, the
 * log report's checkbox codes and their display in the log detail, voice playback and the
 * no-network path.
 */
package com.unicom.riverpatrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.PolylineOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.baidu.mapapi.map.TextureMapView;
import com.google.gson.Gson;
import com.unicom.basetool.DateTimeUtils;
import com.unicom.commonui.model.RecordAudioBean;
import com.unicom.host.PathGateway;
import com.unicom.host.TestGateway;
import com.unicom.riverpatrol.activity.LogDetailActivity;
import com.unicom.riverpatrol.activity.LogReportActivity;
import com.unicom.riverpatrol.activity.MineLogRecyclerActivity;
import com.unicom.riverpatrol.activity.MineRecordRecyclerActivity;
import com.unicom.riverpatrol.activity.PatrolRecordOrLogRecyclerActivity;
import com.unicom.riverpatrol.activity.RecordDetailActivity;
import com.unicom.riverpatrol.activity.RiverPatrolLogRecyclerActivity;
import com.unicom.riverpatrol.activity.RiverPatrolRecordRecyclerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.on;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The record and log screens against the gateway's sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class PatrolRecordsAndLogsTest {
    private String month;

    @Before
    public void setUp() throws Exception {
        PathGateway.start();
        DateTimeUtils.YearMonthDayHourMinute now = DateTimeUtils.getCurYearMonthDayHourMinute();
        // Year and month are joined with a dash exactly as DateTimeUtils returns them, with no
        // padding added here.
        month = now.getYear() + "-" + now.getMonth();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * measure(0, 0) passes an unspecified spec; the fixed 1000 by 3000 layout then lets the list
     * create child views for getChildAt. Every call lays the list out again.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static int rows(Activity activity) {
        // Counts adapter data rather than laid-out children, so waiting on it waits for the reply,
        // not for layout.
        return ((BaseQuickAdapter) list(activity).getAdapter()).getData().size();
    }

    /** Taps the row (or its child view) and answers the screen it starts. */
    private static Intent tap(Activity activity, int position, int child) {
        // A child id of 0 means the row itself, since no generated view id is 0.
        View row = list(activity).getChildAt(position);
        (child == 0 ? row : row.findViewById(child)).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap reads only the screen
        // it started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String extras(Intent intent, String... keys) {
        // The greedy pattern strips everything up to the last dot, so
        // "com.unicom.riverpatrol.activity.LogDetailActivity" becomes "LogDetailActivity".
        StringBuilder sb = new StringBuilder(intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        for (String key : keys) {
            // An extra that is absent appends "null".
            sb.append('|').append(intent.getExtras().get(key));
        }
        return sb.toString();
    }

    @Test
    public void lowerChiefsListsLeadToOneRiversRecordsAndLogs() throws Exception {
        // srcPage 2 here and srcPage 1 further down open the same screen in two modes, each
        // expected to show two rows.
        PatrolRecordOrLogRecyclerActivity managed = start(PatrolRecordOrLogRecyclerActivity.class, new Intent().putExtra("srcPage", 2));
        TestGateway.idleUntil(() -> rows(managed) == 2);
        Map<String, String> sent = last("apipatrol/patrolTrack/app/list");
        // First page: category 0, the current month, page 1 of size 30, and the area code as
        // shown.
        assertEquals("0|" + month + "|1|30|330000000000", sent.get("category") + "|" + sent.get("cycleTime") + "|"
                + sent.get("page") + "|" + sent.get("pageSize") + "|" + sent.get("politicalAreaCode"));
        ((EditText) managed.findViewById(R.id.et_key)).setText("青山");
        managed.findViewById(R.id.tv_search).performClick();
        // Search sends a second list request carrying the typed text as searchContent.
        TestGateway.idleUntil(() -> count("apipatrol/patrolTrack/app/list") == 2);
        assertEquals("青山", last("apipatrol/patrolTrack/app/list").get("searchContent"));
        Intent records = tap(managed, 0, 0);
        // Row 0 opens that river's records with the month under the key "yearMouth" and river id
        // 11.
        assertEquals("RiverPatrolRecordRecyclerActivity|" + month + "|11", extras(records, "yearMouth", "riverId"));

        RiverPatrolRecordRecyclerActivity river = start(RiverPatrolRecordRecyclerActivity.class, records);
        TestGateway.idleUntil(() -> rows(river) == 2);
        sent = last("apipatrol/patrolTrack/river/detailList");
        assertEquals("11|" + month, sent.get("riverId") + "|" + sent.get("cycleTime"));
        // Tapping row 0 opens record 301's detail; its submit button instead opens a log report
        // with the record id as logId.
        assertEquals("RecordDetailActivity|301|11|0", extras(tap(river, 0, 0), "id", "riverId", "category"));
        assertEquals("LogReportActivity|301|11|青山河",
                extras(tap(river, 0, R.id.btn_submit), "logId", "id", "riverName"));

        PatrolRecordOrLogRecyclerActivity lower = start(PatrolRecordOrLogRecyclerActivity.class, new Intent().putExtra("srcPage", 1));
        TestGateway.idleUntil(() -> rows(lower) == 2);
        // Row 1 in the srcPage 1 mode opens the log list, which then asks for river 12.
        RiverPatrolLogRecyclerActivity logs = start(RiverPatrolLogRecyclerActivity.class, tap(lower, 1, 0));
        TestGateway.idleUntil(() -> rows(logs) == 2);
        assertEquals("12", last("apipatrol/patrolLog/river/logDetailList").get("riverId"));
        assertEquals("LogDetailActivity|401", extras(tap(logs, 0, 0), "id"));
    }

    @Test
    public void myRecordsByCategoryOpenTheTrackOnTheMap() throws Exception {
        MineRecordRecyclerActivity mine = start(MineRecordRecyclerActivity.class, new Intent());
        TestGateway.idleUntil(() -> rows(mine) == 2);
        // The list opens on category 0; the lake tab repeats the request with category 1, which
        // the tapped row's detail intent then carries.
        assertEquals("0|" + month, last("apipatrol/patrolTrack/trackDetailList").get("category") + "|"
                + last("apipatrol/patrolTrack/trackDetailList").get("cycleTime"));
        mine.findViewById(R.id.tab_lake).performClick();
        TestGateway.idleUntil(() -> "1".equals(last("apipatrol/patrolTrack/trackDetailList").get("category")));
        Intent detail = tap(mine, 0, 0);
        assertEquals("RecordDetailActivity|301|11|1", extras(detail, "id", "riverId", "category"));

        RecordDetailActivity track = start(RecordDetailActivity.class, detail);
        TestGateway.idleUntil(() -> ((TextView) track.findViewById(R.id.tv_long)).getText().length() > 0);
        assertEquals("301", last("apipatrol/patrolTrack/trackMap").get("id"));
        // The map detail for record 301 shows the length label and draws the track as its first
        // overlay, a polyline of three points ending at longitude 120.095.
        assertEquals("1.25公里", ((TextView) track.findViewById(R.id.tv_long)).getText().toString());
        PolylineOptions line = (PolylineOptions) ((TextureMapView) track.findViewById(R.id.map_view)).getMap().getOverlays().get(0);
        assertEquals(3, line.getPoints().size());
        assertEquals(120.095, line.getPoints().get(2).longitude, 1e-9);
    }

    /**
     * Depth-first walk recording each CheckBox's id and checked state; a repeated id keeps the
     * last state seen, and views that are neither CheckBox nor ViewGroup are skipped.
     */
    private static void collectCheckBoxes(View view, Map<Integer, Boolean> boxes) {
        if (view instanceof CheckBox) {
            boxes.put(view.getId(), ((CheckBox) view).isChecked());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCheckBoxes(((ViewGroup) view).getChildAt(i), boxes);
            }
        }
    }

    @Test
    public void aLogReportPostsWhatTheLogDetailShowsBack() throws Exception {
        LogReportActivity report = start(LogReportActivity.class, new Intent().putExtra("riverName", "青山河")
                .putExtra("id", "11").putExtra("category", 0).putExtra("logId", "301"));
        int[] checked = {R.id.cb_water_body_floating_garbage, R.id.cb_water_body_smell_or_color, R.id.cb_wading_activities_normal,
                R.id.cb_hydraulic_structure_normal, R.id.cb_others_sign_missing};
        for (int id : checked) {
            ((CheckBox) report.findViewById(id)).setChecked(true);
        }
        ((EditText) report.findViewById(R.id.et_info)).setText("水面有漂浮物");
        // The reply is set before the click so the insert succeeds.
        on("apipatrol/patrolLog/insertPatrolLogDetail", "{}");
        report.findViewById(R.id.btn_submit).performClick();
        // The report finishes itself once the insert succeeds.
        TestGateway.idleUntil(report::isFinishing);
        assertTrue(report.isFinishing());
        Map<String, String> sent = last("apipatrol/patrolLog/insertPatrolLogDetail");
        // Boxes go out as per-group codes: the two water-body boxes give "2,5", and one box each
        // gives "1", "1" and "3"; the intent's id goes out as riverId and its logId as
        // trackDetailId.
        assertEquals("2,5|1|1|3|11|301|0", sent.get("waterQuality") + "|" + sent.get("activity") + "|" + sent.get("building")
                + "|" + sent.get("other") + "|" + sent.get("riverId") + "|" + sent.get("trackDetailId") + "|" + sent.get("category"));

        Map<String, String> log = new HashMap<>(sent);
        // The detail reply reuses the posted fields plus ownRiver taken from riverName, so the
        // detail must decode the same codes the report encoded.
        log.put("ownRiver", sent.get("riverName"));
        on("apipatrol/patrolLog/logDetail", new Gson().toJson(log));
        LogDetailActivity detail = start(LogDetailActivity.class, new Intent().putExtra("id", "402"));
        TestGateway.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_info)).getText().length() > 0);
        assertEquals("水面有漂浮物", ((TextView) detail.findViewById(R.id.tv_info)).getText().toString());
        Map<Integer, Boolean> reported = new HashMap<>();
        Map<Integer, Boolean> shown = new HashMap<>();
        collectCheckBoxes(report.getWindow().getDecorView(), reported);
        collectCheckBoxes(detail.getWindow().getDecorView(), shown);
        // The detail has 25 checkboxes, and equal maps mean the report has the same 25 ids in the
        // same states.
        assertEquals(25, shown.size());
        assertEquals(reported, shown);
    }

    @Test
    public void myLogsOpenTheLogDetailWithPhotosAndPlayableVoice() throws Exception {
        String voice = "http://127.0.0.1/uploads/voice.mp3";
        // The player reports a 4000 ms duration for this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // Two image URLs joined by a comma and one audio URL.
        on("apipatrol/patrolLog/logDetail", "{\"ownRiver\":\"东溪\",\"logContent\":\"告示牌缺失\",\"other\":\"3\","
                + "\"logPic\":\"http://127.0.0.1/uploads/a.jpg,http://127.0.0.1/uploads/b.jpg\",\"logAudio\":\"" + voice + "\"}");
        MineLogRecyclerActivity mine = start(MineLogRecyclerActivity.class, new Intent());
        TestGateway.idleUntil(() -> rows(mine) == 2);
        assertEquals("0|" + month, last("apipatrol/patrolLog/logDetailList").get("category") + "|"
                + last("apipatrol/patrolLog/logDetailList").get("cycleTime"));
        // Row 1 of this list opens log 402.
        Intent open = tap(mine, 1, 0);
        assertEquals("LogDetailActivity|402", extras(open, "id"));

        LogDetailActivity detail = start(LogDetailActivity.class, open);
        TestGateway.idleUntil(() -> rows(detail) == 1);
        assertEquals("402", last("apipatrol/patrolLog/logDetail").get("id"));
        assertEquals("东溪", ((TextView) detail.findViewById(R.id.tv_location)).getText().toString());
        // "other" of "3" checks the sign-missing box, the same code the report test produced for
        // it.
        assertTrue(((CheckBox) detail.findViewById(R.id.cb_others_sign_missing)).isChecked());
        assertEquals(2, ((GridView) detail.findViewById(R.id.gv_img)).getAdapter().getCount());
        // The 4000 ms clip is shown as 4 seconds.
        assertEquals("4″", ((TextView) list(detail).getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        list(detail).getChildAt(0).performClick();
        // Clicking the clip's row marks it playing with isPlay 1.
        assertEquals(1, ((RecordAudioBean) detail.getCurListAdapter().getData().get(0)).getIsPlay());
    }

    @Test
    public void myLogsWithoutNetworkOnlyWarn() throws Exception {
        // No active network from here on.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        start(MineLogRecyclerActivity.class, new Intent());
        // Opening the list only shows the no-network toast; no dialog appears.
        assertEquals("当前网络不可用，请检查网络配置！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aClipThatCannotOpenIsNotPlayedAndTheOneItStopsIsReleased() throws Exception {
        String voice = "http://127.0.0.1/uploads/voice.mp3";
        String gone = "http://127.0.0.1/uploads/gone.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // Opening this source throws IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(gone), new IOException("gone"));
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        // Each created player's shadow is recorded so the test can reach the one started for the
        // first clip.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        on("apipatrol/patrolLog/logDetail", "{\"logAudio\":\"" + voice + "," + gone + "\"}");
        LogDetailActivity detail = start(LogDetailActivity.class, new Intent().putExtra("id", "402"));
        TestGateway.idleUntil(() -> rows(detail) == 2);
        list(detail).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest player is the one created for the click on row 0.
        ShadowMediaPlayer playing = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
        list(detail).getChildAt(1).performClick();
        // Clicking the second clip stops and releases the first player, the clip that cannot open
        // stays unplayed, and the keep-screen-on flag ends up cleared.
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
        assertEquals(0, ((RecordAudioBean) detail.getCurListAdapter().getData().get(1)).getIsPlay());
        assertEquals(0, detail.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
