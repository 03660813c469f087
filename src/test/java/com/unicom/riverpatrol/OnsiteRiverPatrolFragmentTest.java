/*
 * Tests the on-site patrol tab end to end against PathGateway, whose on() sets the reply for a
 * path while count() and last() report how often it was hit and the parameters of the last hit.
 * setUp feeds the location client a three-point track through system properties, grants coarse
 * location and clears the static isGoing. open() adds the fragment to a fresh FragmentActivity and
 * runs the looper until its startup requests have gone out and a location or no-river label shows.
 * Tests start and stop a patrol by clicking waterview and advancing the main looper clock, then
 * check the committed track, the offline store and what a rebuilt screen does.
 */
package com.unicom.riverpatrol;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.unicom.basetool.CommonUtils;
import com.unicom.baseui.dialoglikeios.ChoiceDialogLikeIos;
import com.unicom.host.PathGateway;
import com.unicom.host.TestGateway;
import com.unicom.riverpatrol.activity.LogReportActivity;
import com.unicom.riverpatrol.activity.OfflineRecyclerActivity;
import com.unicom.riverpatrol.fragment.OnsiteRiverPatrolFragment;
import com.unicom.riverpatrol.greendao.gen.TrackInfoDao;
import com.unicom.riverpatrol.model.LanLngFromInfo;
import com.unicom.riverpatrol.model.TrackInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.on;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The on-site patrol tab against the gateway, the location stand-in replaying a three-point track
 * (one fix every 100 s).
 */
@RunWith(RobolectricTestRunner.class)
public class OnsiteRiverPatrolFragmentTest {
    /**
     * Path of the commit; the tests show its reply's id decides between opening a log report
     * ("77") and saving offline ("0" or a null body).
     */
    private static final String INSERT = "apipatrol/patrolTrack/insertPatrolTrackDetail";
    private static final String NEIGH = "apipatrol/patrolRiver/findNeighRiver";
    private FragmentActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        PathGateway.start();
        // Points are "latitude,longitude" pairs separated by semicolons.
        System.setProperty(LocationClient.TRACK_PROPERTY, "30.8700,120.0850;30.8720,120.0900;30.8760,120.0950");
        System.setProperty(LocationClient.INTERVAL_PROPERTY, "100000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // isGoing is static, so a patrol still marked running by a previous test would otherwise
        // carry into this one.
        OnsiteRiverPatrolFragment.isGoing = false;
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnsiteRiverPatrolFragment fragment = OnsiteRiverPatrolFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        // Assessment and progress must each have been requested at least twice; the last clause
        // accepts either a river name or the no-river label, so the empty-list test also gets past
        // the wait.
        TestGateway.idleUntil(() -> count(NEIGH) > 0 && count("apipatrol/patrolTrack/app/assesment") > 1
                && count("apipatrol/patrolTrack/app/progress") > 1 && count("apibase/uni/reachEtc/userAllReach") > 0
                && (!text(R.id.tv_location).isEmpty() || text(R.id.tv_unlocated).length() > 0));
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        // Idling runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BaiduMap map() {
        return ((TextureMapView) root.findViewById(R.id.map_view)).getMap();
    }

    /** Patrols 301 s: the fixes at 100, 200 and 300 s are the track (the last point repeats). */
    private void patrolAndStop() {
        click(R.id.waterview);
        // 301 s puts the stop past the five-minute minimum that the 240 s test shows is enforced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        // The second click asks to stop; the confirm button of the dialog it opens ends the
        // patrol.
        click(R.id.waterview);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(com.unicom.baseui.R.id.tv_dialog_confirm).performClick();
    }

    @Test
    public void patrolIsCommittedOnlineAndOpensItsLogReport() throws Exception {
        // The id 77 in this reply comes back as the log report's logId extra.
        on(INSERT, "{\"id\":\"77\"}");
        open();
        TestGateway.idleUntil(() -> map().getInfoWindow() != null && text(R.id.tv_circle).length() > 0
                && ((RecyclerView) root.findViewById(R.id.recy)).getAdapter().getItemCount() > 0);
        Map<String, String> neigh = last(NEIGH);
        // The nearby-river query sends the first track point as doubles, so "30.8700" goes out as
        // 30.87 and "120.0850" as 120.085, with category 0 for the river tab and distance 4.
        assertEquals("30.87|120.085|0|4", neigh.get("latitude") + "|" + neigh.get("longitude") + "|"
                + neigh.get("category") + "|" + neigh.get("distance"));
        assertEquals("青山河", text(R.id.tv_location));
        assertEquals("考核周期：每月", text(R.id.tv_circle));
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.recy)).getAdapter().getItemCount());
        boolean labelled = false;
        int dotted = 0;
        for (OverlayOptions options : map().getOverlays()) {
            // The reach label is padded with one space on each side.
            labelled |= options instanceof TextOptions && ((TextOptions) options).getText().equals(" 东溪 ");
            dotted += options instanceof PolylineOptions && ((PolylineOptions) options).isDottedLine() ? 1 : 0;
        }
        assertTrue(labelled);
        // Reach details are requested for id 11 with type 0, the river category.
        assertEquals("11|0", last("apibase/uni/reachEtc/detailInfo").get("id") + "|"
                + last("apibase/uni/reachEtc/detailInfo").get("type"));
        assertEquals(1, dotted);
        // Before any patrol the info window shows a distance of zero.
        assertEquals("0米", ((TextView) map().getInfoWindow().getView()).getText().toString());

        patrolAndStop();
        TestGateway.idleUntil(() -> count(INSERT) > 0 && shadowOf(activity).peekNextStartedActivity() != null);
        Map<String, String> sent = last(INSERT);
        LanLngFromInfo[] track = new Gson().fromJson(sent.get("latitudeLongitude"), LanLngFromInfo[].class);
        // Three points, from the updates at 100, 200 and 300 s: the configured start point
        // delivered at 0 s is not in the track, so track[0] is the second point (latitude 30.872)
        // and track[2] the third (longitude 120.095).
        assertEquals(3, track.length);
        assertEquals(30.872, track[0].getLatitude(), 1e-9);
        assertEquals(120.095, track[2].getLongitude(), 1e-9);
        // Expected mileage covers the second to third point only, since the repeated last point
        // adds nothing; metres are truncated to an int, divided by 1000 and formatted by
        // floatFormat2, the string the fragment sends.
        int metres = (int) DistanceUtil.getDistance(new LatLng(30.872, 120.09), new LatLng(30.876, 120.095));
        assertEquals(CommonUtils.floatFormat2((float) (metres / 1000.0)), sent.get("totalMileage"));
        assertEquals("0|11|青山河", sent.get("category") + "|" + sent.get("riverId") + "|" + sent.get("riverName"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Start and end go out as formatted strings; after 301 s of looper time their gap must
        // exceed 300000 ms.
        assertTrue(format.parse(sent.get("endTime")).getTime() - format.parse(sent.get("startTime")).getTime() > 300000);
        // logId is the commit reply's 77, while id, river name and category come from the chosen
        // river.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("77|11|青山河|0", report.getStringExtra("logId") + "|" + report.getStringExtra("id") + "|"
                + report.getStringExtra("riverName") + "|" + report.getIntExtra("category", -1));
        // The task label returns to its start text once the patrol is committed.
        assertEquals("开始巡查", text(R.id.tv_task));
    }

    @Test
    public void aStopUnderFiveMinutesOnlyWarnsAndTheTabsSwitchCategory() throws Exception {
        // An empty progress list must not raise the no-river toast.
        on("apipatrol/patrolTrack/app/progress", "[]");
        open();
        TestGateway.idleUntilSettled();
        assertFalse(ShadowToast.showedToast("没有获取到河道信息~"));
        // From here the nearby query answers one lake, id 601, for the lake tab.
        on(NEIGH, "{\"list\":[{\"id\":601,\"name\":\"太湖\"}]}");
        click(R.id.tab_lake);
        TestGateway.idleUntil(() -> count("apipatrol/patrolTrack/mine/statistics") > 0
                && count("apibase/uni/reachEtc/detailInfo") > 1 && text(R.id.tv_tips).length() > 0);
        // Switching tab repeats the nearby query with category 1.
        assertEquals("1", last(NEIGH).get("category"));
        assertEquals("太湖", text(R.id.tv_location));
        assertEquals("本年度已巡查3次，应巡查7次", text(R.id.tv_tips));
        assertEquals("1", last("apibase/uni/reachEtc/detailInfo").get("type"));
        click(R.id.action_log_report);
        Intent report = shadowOf(activity).getNextStartedActivity();
        // The report opened from the lake tab carries the lake's id and category 1.
        assertEquals("601|1", report.getStringExtra("id") + "|" + report.getIntExtra("category", -1));
        // back on the river tab, the river picked before is still nearby and kept: the label names it
        on(NEIGH, "{\"list\":[{\"id\":12,\"name\":\"东溪\"},{\"id\":11,\"name\":\"青山河\"}]}");
        click(R.id.tab_river);
        TestGateway.idleUntilSettled();
        assertEquals("0", last(NEIGH).get("category"));
        assertEquals("青山河", text(R.id.tv_location));

        click(R.id.waterview);
        // 240 s is under the minimum: the stop is refused with a toast, switching tab is refused
        // while the patrol runs, the label keeps its running text and nothing is committed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(240));
        click(R.id.waterview);
        assertEquals("当前巡查时间未满5分钟，请继续巡查！", ShadowToast.getTextOfLatestToast());
        click(R.id.tab_river);
        assertEquals("正在巡查中,请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertEquals("巡查中", text(R.id.tv_task));
        assertEquals(0, count(INSERT));
    }

    @Test
    public void withoutANearbyRiverNoPatrolStarts() throws Exception {
        on(NEIGH, "{\"list\":[]}");
        open();
        // With no nearby river the no-river label shows and a waterview click leaves isGoing
        // false.
        assertEquals("没有获取到河道信息~", text(R.id.tv_unlocated));
        click(R.id.waterview);
        assertFalse(OnsiteRiverPatrolFragment.isGoing);
        assertEquals("开始巡查", text(R.id.tv_task));
    }

    @Test
    public void aRefusedCommitIsSavedOfflineAndResubmittedFromTheOfflineList() throws Exception {
        // A reply id of "0" counts as refused, so the patrol goes to the local TrackInfo store.
        on(INSERT, "{\"id\":\"0\"}");
        open();
        patrolAndStop();
        TrackInfoDao dao = RiverPatrolGlobal.getInstance().getSession().getTrackInfoDao();
        // Waits for one stored row and a choice dialog whose cancel button is hidden, leaving only
        // confirm.
        TestGateway.idleUntil(() -> dao.count() == 1 && ShadowDialog.getLatestDialog() instanceof ChoiceDialogLikeIos
                && ShadowDialog.getLatestDialog().findViewById(com.unicom.baseui.R.id.tv_dialog_cancel).getVisibility() == View.GONE);
        TrackInfo saved = dao.loadAll().get(0);
        Map<String, String> sent = last(INSERT);
        // The stored row holds exactly the track, mileage, river id, river name and category that
        // were posted.
        assertEquals(sent.get("latitudeLongitude") + "|" + sent.get("totalMileage") + "|11|青山河|0",
                saved.getLatitudeLongitude() + "|" + saved.getDistance() + "|" + saved.getWater_body() + "|"
                        + saved.getWater_name() + "|" + saved.getCategory());
        ShadowDialog.getLatestDialog().findViewById(com.unicom.baseui.R.id.tv_dialog_confirm).performClick();
        // Confirming the dialog opens the offline list.
        Intent offline = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfflineRecyclerActivity.class.getName(), offline.getComponent().getClassName());

        on(INSERT, "{\"id\":\"78\"}");
        OfflineRecyclerActivity list = Robolectric.buildActivity(OfflineRecyclerActivity.class, offline).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // measure(0, 0) passes an unspecified spec; the explicit layout then gives the list room
        // to create its first row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Resubmits row 0; with the id 78 reply the row leaves the store and the list shows its
        // empty view.
        rows.getChildAt(0).findViewById(R.id.btn_submit).performClick();
        TestGateway.idleUntil(() -> dao.count() == 0);
        // The resubmission repeats the first commit's parameters exactly and is the second hit on
        // the path.
        assertEquals(sent, last(INSERT));
        assertEquals(2, count(INSERT));
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void aPatrolGoesOnInAScreenMadeAfreshAndOnlyItsScreenLocates() throws Exception {
        on(INSERT, "{\"id\":\"79\"}");
        open();
        // Wall-clock time just before the start click, compared later with the startTime sent.
        long started = System.currentTimeMillis();
        click(R.id.waterview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        // Removing the fragment and opening a new one rebuilds the screen while the patrol is
        // still marked running.
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).commitNow();
        open();
        // the new screen's fixes at 0 and 100 s join the three before; the first screen's client has stopped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        click(R.id.waterview);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(com.unicom.baseui.R.id.tv_dialog_confirm).performClick();
        TestGateway.idleUntil(() -> count(INSERT) > 0);
        Map<String, String> sent = last(INSERT);
        LanLngFromInfo[] track = new Gson().fromJson(sent.get("latitudeLongitude"), LanLngFromInfo[].class);
        // Five points in all; track[3] is the rebuilt screen's replay of the first configured
        // point, 30.87.
        assertEquals(5, track.length);
        assertEquals(30.872, track[0].getLatitude(), 1e-9);
        assertEquals(30.87, track[3].getLatitude(), 1e-9);
        // The start time survives the rebuild: it matches the first click within one second.
        assertEquals(started / 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sent.get("startTime")).getTime() / 1000, 1);
    }

    @Test
    public void aReachWithoutPointsIsLeftOffTheMapAndACommitAnsweredWithoutDataIsKeptOffline() throws Exception {
        // The first reach has no coordinate list; the second has points written
        // "longitude,latitude".
        on("apibase/uni/reachEtc/userAllReach", "[{\"name\":\"无名塘\"},{\"name\":\"东溪\",\"coordinate\":[\"120.1,30.865\",\"120.106,30.868\"]}]");
        // A literal null body from the commit also sends the patrol to the offline store.
        on(INSERT, "null");
        open();
        // True once the second reach's padded label is among the map overlays, so the reach
        // without points did not stop the drawing.
        Callable<Boolean> drawn = () -> map().getOverlays().stream()
                .anyMatch(options -> options instanceof TextOptions && ((TextOptions) options).getText().equals(" 东溪 "));
        TestGateway.idleUntil(drawn);
        assertTrue(drawn.call());
        patrolAndStop();
        TrackInfoDao dao = RiverPatrolGlobal.getInstance().getSession().getTrackInfoDao();
        TestGateway.idleUntil(() -> dao.count() == 1);
        assertEquals(1, dao.count());
    }
}
