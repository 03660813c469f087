/*
 * Exercises the four-chaos problem screens: the list filtered by the signed-in region codes, the
 * detail that draws a marker and the reach's polyline on the map, and the deal screen's invalid
 * and valid confirmations. setUp signs in as admin across three region levels and primes the
 * detail, neighbour river, reach geometry and update replies. It then opens BaseTopTopActivity so
 * later screens have a parent to read the region from. The valid path also primes the chief and
 * river lists that feed the two popups.
 */
package com.unicom.fourchaosmodule.activity.fourChaos;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.google.gson.Gson;
import com.unicom.baseui.BaseTopTopActivity;
import com.unicom.eventmodule.ScreenTest;
import com.unicom.fourchaosmodule.R;
import com.unicom.fourchaosmodule.bean.event.FourchaosRecyclerRefreshEvent;
import com.unicom.fourchaosmodule.widget.RiverRecyclerPopupWindow;
import com.unicom.host.TestGateway;
import com.unicom.region.model.RiverChiefBean;
import com.unicom.region.model.event.SelectChiefEvent;
import com.unicom.region.widget.ChiefRecyclerPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import java.util.Map;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.on;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Four-chaos problems: the list, the detail with its map, and the valid or invalid confirmation.
 */
public class FourChaosTest extends ScreenTest {
    /**
     * An unterminated JSON prefix: each use appends the status string and the closing brace, so
     * DETAIL + "\"待确认\"}" ends with "isTrueString":"待确认"}.
     */
    private static final String DETAIL = "{\"latitude\":30.8,\"longitude\":120.1,\"isTrueString\":";

    @Before
    public void setUp() throws Exception {
        // The region code list has three levels; the valid confirmation later asks chiefs for only
        // the first two.
        signIn("admin", "330000000000,330500000000,330502000000", "浙江省/湖州市/吴兴区");
        on("apijob/jobClearProblem/detail", DETAIL + "\"待确认\"}");
        on("apipatrol//patrolRiver/free/findNeighRiver", "{\"list\":[{\"id\":21}]}");
        // Each coordinate string is longitude first; the second one, "120.2,30.9", becomes the
        // polyline point with latitude 30.9 that the invalid test checks.
        on("apibase/uni/reachEtc/detailInfo", "{\"coordinate\":[\"120.1,30.8\",\"120.2,30.9\"]}");
        on("apijob/jobClearProblem/update", "{}");
        // these screens read the region through the screen they are opened from
        open(BaseTopTopActivity.class, new Bundle());
    }

    /**
     * Takes any root view, so it works both for a screen's decor view and for a popup's content
     * view.
     */
    private static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    private static BaiduMap map(FourChaosDetailActivity detail) {
        return ((TextureMapView) detail.findViewById(R.id.map_view)).getMap();
    }

    /**
     * Two overlays mean the detail and the reach geometry have both been drawn. Index 1 is the
     * polyline.
     */
    private FourChaosDetailActivity openDetail() throws Exception {
        FourChaosDetailActivity detail = open(FourChaosDetailActivity.class, extras("id", "3", "status", "待确认"));
        TestGateway.idleUntil(() -> map(detail).getOverlays().size() == 2);
        return detail;
    }

    @Test
    public void listShowsTheAdminRegionsProblemsAndARowOpensItsDetail() throws Exception {
        // Primed with the double slash as the screen requests it; the gateway keys replies by the
        // exact path.
        on("apijob//jobClearProblem/list", "{\"list\":[{\"id\":3,\"isTrueString\":\"待确认\"}]}");
        View root = open(FourChaosRecyclerActivity.class, new Bundle()).getWindow().getDecorView();
        TestGateway.idleUntil(() -> list(root, R.id.recyclerView).getChildCount() == 1);
        // The list request sends the whole comma-joined code list of the signed-in user as
        // regionCode.
        assertEquals("330000000000,330500000000,330502000000", last("apijob//jobClearProblem/list").get("regionCode"));
        list(root, R.id.recyclerView).getChildAt(0).performClick();
        // The row click passes both the id and the status string, which the detail uses to decide
        // whether to show the buttons.
        Bundle detail = started().getExtras();
        assertEquals("3", detail.getString("id"));
        assertEquals("待确认", detail.getString("status"));

        // a reload that comes back empty clears the rows under the empty text
        on("apijob//jobClearProblem/list", "{\"list\":[]}");
        EventBus.getDefault().post(new FourchaosRecyclerRefreshEvent());
        TestGateway.idleUntil(() -> root.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // Zero items under the visible empty text means the reload cleared the old row.
        assertEquals(0, list(root, R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void invalidConfirmationSendsItsReasonAndTheDetailDrawsItsRiversAgain() throws Exception {
        FourChaosDetailActivity detail = openDetail();
        // The second point of the polyline is checked exactly (delta 0) against the primed 30.9.
        assertEquals(30.9, ((PolylineOptions) map(detail).getOverlays().get(1)).getPoints().get(1).latitude, 0);
        // The confirm buttons show only while the status is pending; after the update they are
        // hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_button).getVisibility());
        click(detail, R.id.btn_invalid);
        FourChaosDealActivity deal = open(FourChaosDealActivity.class, started().getExtras());
        assertEquals("问题确认（无效）", text(deal, R.id.tv_title));
        type(deal, R.id.et_invalid_notes, "不属实");
        // Re-primed before submitting, so the detail's reload after the update reads the invalid
        // status and its reason.
        on("apijob/jobClearProblem/detail", DETAIL + "\"无效\",\"invalidNotes\":\"不属实\"}");
        click(deal, R.id.btn_submit);
        // A second reach request plus exactly two overlays shows the map was cleared and redrawn,
        // not added to.
        TestGateway.idleUntil(() -> count("apibase/uni/reachEtc/detailInfo") == 2 && map(detail).getOverlays().size() == 2);
        Map<String, String> update = last("apijob/jobClearProblem/update");
        // An invalid confirmation is sent as isTrue "2" together with the typed reason.
        assertEquals("2", update.get("isTrue"));
        assertEquals("不属实", update.get("invalidNotes"));
        assertEquals("操作成功", toast());
        assertEquals("无效理由：不属实", text(detail, R.id.tv_invalid_notes));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_button).getVisibility());
        assertTrue(map(detail).getOverlays().get(1) instanceof PolylineOptions);
    }

    @Test
    public void validConfirmationNeedsAChiefOfTheRegionAboveAndOneOfHisRivers() throws Exception {
        // One chief, id 51, whose selection the test posts directly on the event bus instead of
        // tapping the chief popup.
        on("apibase/river/chief/riverChiefList", "{\"riverChiefList\":[{\"id\":51,\"name\":\"孙八\"}]}");
        // The river list reply is a bare array; the second entry, id 22, is the one picked later.
        on("apibase/reach/userReachInfoList", "[{\"id\":21,\"name\":\"东苕溪\"},{\"id\":22,\"name\":\"西苕溪\"}]");
        click(openDetail(), R.id.btn_valid);
        FourChaosDealActivity deal = open(FourChaosDealActivity.class, started().getExtras());
        click(deal, R.id.btn_submit);
        // Submitting with nothing chosen asks for the responsible person first, then for the
        // river.
        assertEquals("请选择责任人", toast());
        click(deal, R.id.tv_response_man);
        // the chief popup is shown before the river is asked for, so the river popup is the latest
        TestGateway.idleUntil(() -> popup() instanceof ChiefRecyclerPopupWindow);
        // The chiefs are requested for the region above the user's own: the three signed-in codes
        // minus the last give "330000000000,330500000000".
        assertEquals("330000000000,330500000000", last("apibase/river/chief/riverChiefList").get("regionCodes"));
        EventBus.getDefault().post(new SelectChiefEvent(new Gson().fromJson("{\"id\":51,\"name\":\"孙八\"}", RiverChiefBean.class)));
        click(deal, R.id.btn_submit);
        assertEquals("请选择责任河道", toast());

        click(deal, R.id.tv_river);
        TestGateway.idleUntil(() -> popup() instanceof RiverRecyclerPopupWindow);
        // The rivers are requested for the selected chief, so userId is 51.
        assertEquals("51", last("apibase/reach/userReachInfoList").get("userId"));
        // Tapping the second row picks id 22; the popup closes and the deal screen shows that
        // river's name.
        list(popup().getContentView(), R.id.rv_list).getChildAt(1).performClick();
        assertEquals("西苕溪", text(deal, R.id.tv_river));
        assertFalse(popup().isShowing());
        click(deal, R.id.btn_submit);
        TestGateway.idleUntil(deal::isFinishing);
        Map<String, String> update = last("apijob/jobClearProblem/update");
        // The update carries the chief from the bus event and the river from the popup.
        assertEquals("51", update.get("chiefId"));
        assertEquals("22", update.get("riverId"));
    }

    /**
     * Robolectric's record of the most recently shown popup window for the application.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
