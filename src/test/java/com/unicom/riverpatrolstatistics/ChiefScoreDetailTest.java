/*
 * Exercises the chief score detail screen under Robolectric against the gateway started before
 * each test, and checks what the screen shows and the request log the gateway keeps for each path.
 * open builds the activity with a type extra and then idles until the list, total score, bar chart
 * and first score tab have all filled. assertAskedFor then checks that each of the four endpoints
 * was requested, always with exactly that type and cycle. The year test makes the board endpoint
 * answer with an empty array, picks a year in the date dialog and waits for the screen to reload
 * for that year.
 */
package com.unicom.riverpatrolstatistics;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.unicom.host.PathGateway;
import com.unicom.host.TestGateway;
import com.unicom.riverpatrolstatistics.activity.ChiefScoreDetailRecyclerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.cycle;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.query;
import static com.unicom.host.PathGateway.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ChiefScoreDetailTest {
    /**
     * The endpoints the screen loads on open; assertAskedFor fails if any one of them was never
     * requested.
     */
    private static final String[] PATHS = {"apiscore/app/board", "apiscore/app/histogram", "apiscore/app/info", "apiscore/app/dynamic"};
    private ChiefScoreDetailRecyclerActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before open builds the activity, because setup() runs the activity's creation
        // and that sends the first requests.
        PathGateway.start();
    }

    private void open(int type) throws Exception {
        // The tests pass 1 for the month view and 2 for the year view, and expect that value back
        // as the "type" query parameter.
        activity = Robolectric.buildActivity(ChiefScoreDetailRecyclerActivity.class, new Intent().putExtra("type", type)).setup().get();
        // The four checks are joined because the views fill from separate responses; waiting on
        // only one of them could let an assertion run before another view is set.
        TestGateway.idleUntil(() -> list().getAdapter().getItemCount() == 3 && text(R.id.tv_score).equals("27.5")
                && chart().getData() != null && text(R.id.tv_first_score_type).equals("巡河"));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    private BarChart chart() {
        return (BarChart) activity.findViewById(R.id.chart1);
    }

    /** Every request of the screen was sent, each for this type and cycle only. */
    private void assertAskedFor(String type, String cycle) {
        for (String path : PATHS) {
            // The path is the failure message, so a failure names the endpoint that was never
            // asked for.
            assertFalse(path, requests(path).isEmpty());
            for (Map<String, String> request : requests(path)) {
                // Every logged request must match, not just the last, so any extra key or a
                // request for another cycle fails the test.
                assertEquals(path, query("type", type, "cycle", cycle), request);
            }
        }
    }

    @Test
    public void monthShowsScoreTabsBarChartTotalAndDynamics() throws Exception {
        open(1);
        assertAskedFor("1", cycle());
        assertEquals(cycle(), text(R.id.tv_date));
        assertEquals("积分构成", text(R.id.tv_chief_appraisals_label));
        assertEquals("+", text(R.id.tv_first_mark));
        assertEquals("12.0", text(R.id.tv_first_score));
        // The fifth tab shows an empty mark because its score already carries the minus sign,
        // while the first tab shows "+" beside an unsigned "12.0".
        assertEquals("", text(R.id.tv_fifth_mark));
        assertEquals("-2.0", text(R.id.tv_fifth_score));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_sixth_score_tab).getVisibility());

        BarDataSet bars = (BarDataSet) chart().getData().getDataSetByIndex(0);
        // The x labels come from the data, not from the index: entry 4 has a height of 4 but is
        // labelled "6.5", and entry 5 has an empty label.
        assertEquals(30, bars.getEntryCount());
        assertEquals(4f, bars.getEntryForIndex(4).getY(), 0f);
        assertEquals("6.5", chart().getXAxis().getValueFormatter().getFormattedValue(4));
        assertEquals("", chart().getXAxis().getValueFormatter().getFormattedValue(5));
        assertEquals(activity.getResources().getColor(R.color.riverpatrolstatistics_score_detail_text_green), (int) bars.getColors().get(0));
        // The month view keeps at least 31 bars in view, while the year test below expects 12.
        assertEquals(31f, chart().getVisibleXRangeMinimum(), 0f);
        assertFalse(chart().isTouchEnabled());
    }

    @Test
    public void yearAsksForTheYearAndThePickedYearReloadsAll() throws Exception {
        open(2);
        // The year cycle is the first four characters of the month cycle, for example "2025" out
        // of "2025-06".
        String year = cycle().substring(0, 4);
        assertAskedFor("2", year);
        assertEquals(12f, chart().getVisibleXRangeMinimum(), 0f);

        // Board answers with an empty array from now on, so the reload that follows the year pick
        // comes back empty.
        PathGateway.on("apiscore/app/board", "[]");
        activity.findViewById(R.id.ll_date_picker).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 is clicked and then confirmed; the assertions below expect that item to be the
        // year 2017.
        picker.getListView().performItemClick(null, 0, 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // info reaching a count of 2 means one request from open and one from the reload; board
        // and dynamic must also have been asked for 2017 before the screen is checked.
        TestGateway.idleUntil(() -> count("apiscore/app/info") == 2
                && query("type", "2", "cycle", "2017").equals(last("apiscore/app/board"))
                && query("type", "2", "cycle", "2017").equals(last("apiscore/app/dynamic")));
        assertEquals("2017", text(R.id.tv_date));
        assertEquals(query("type", "2", "cycle", "2017"), last("apiscore/app/board"));
        assertEquals(query("type", "2", "cycle", "2017"), last("apiscore/app/dynamic"));
        // The empty view depends on the empty board response, so it gets its own wait; the first
        // score tab is hidden once it shows.
        TestGateway.idleUntil(() -> activity.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_first_score_tab).getVisibility());
    }
}
