/*
 * Hosts the score tab fragment, whose child fragments are pages shown one at a time, and checks
 * the data each page requests and charts. shown returns the visible page and rows counts its
 * list's items. The first page is checked for its rank request, its bar and line chart and its
 * labels. The patrol score tab has to reload the ranking with another indicator, and the status
 * tab has to request the status distribution and draw a pie. refresh is expected to reload the
 * status data without a new ranking request.
 */
package com.unicom.riverpatrolstatistics;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.unicom.baseui.BaseTopTopActivity;
import com.unicom.host.PathGateway;
import com.unicom.host.TestGateway;
import com.unicom.riverpatrolstatistics.fragment.ScoreTabHostFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.query;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScoreTabHostTest {
    private static final String RANK = "apistatistic/report/assess/monthly_rank";
    private static final String STATUS = "apistatistic/event/statusDistribution";
    // the region of a user with no region of its own
    private static final String REGION = "330000000000";
    private ScoreTabHostFragment host;

    @Before
    public void setUp() throws Exception {
        PathGateway.start();
        FragmentActivity activity = Robolectric.buildActivity(BaseTopTopActivity.class).setup().get();
        host = ScoreTabHostFragment.newInstance();
        // commitNow attaches the host at once, so its child pages and views exist for the tests.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
    }

    /** The page shown in the score tab. */
    private Fragment shown() {
        // Returns the first child page that is not hidden, or null when every page is hidden.
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private int rows() {
        // It returns -1 while there is no visible page or no view, so a wait keeps polling and
        // does not throw.
        return shown() == null || shown().getView() == null ? -1
                : ((RecyclerView) shown().getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void scoreRankChartAndStatusPieShowTheirRegionsData() throws Exception {
        TestGateway.idleUntil(() -> rows() == 4);
        // The first page asks for indicator 0, which is page 1 with 50 items per page, for the
        // default region.
        assertEquals(query("regionCode", REGION, "indicator", "0", "pageIndex", "1", "pageSize", "50"), last(RANK));
        assertEquals("月度积分排行", ((TextView) shown().getView().findViewById(R.id.tv_chart_label)).getText().toString());
        CombinedChart combined = (CombinedChart) shown().getView().findViewById(R.id.chart1);
        BarDataSet bars = (BarDataSet) combined.getData().getBarData().getDataSetByIndex(0);
        LineDataSet line = (LineDataSet) combined.getData().getLineData().getDataSetByIndex(0);
        assertEquals("平均积分", bars.getLabel());
        // At index 1 the bar is 90 and the line is -0.5, and the x axis labels that index with a
        // region name.
        assertEquals(90f, bars.getEntryForIndex(1).getY(), 0f);
        assertEquals(-0.5f, line.getEntryForIndex(1).getY(), 0f);
        assertEquals("城西镇", combined.getXAxis().getValueFormatter().getFormattedValue(1));
        assertEquals(host.getResources().getColor(R.color.yellow), (int) line.getColors().get(0));
        // At most 8 regions are in view at once, so a longer ranking has to scroll.
        assertEquals(8f, combined.getVisibleXRangeMaximum(), 0f);

        host.getView().findViewById(R.id.tv_patrol_score_tab).performClick();
        TestGateway.idleUntil(() -> count(RANK) == 2 && rows() == 4);
        // The patrol score tab sends a second rank request with indicator 1.
        assertEquals("1", last(RANK).get("indicator"));
        assertEquals("本月巡查积分排行", ((TextView) shown().getView().findViewById(R.id.tv_chart_label)).getText().toString());

        host.getView().findViewById(R.id.tv_status_distribution_tab).performClick();
        // Three rows mark the status page as loaded, and its pie has three slices.
        TestGateway.idleUntil(() -> rows() == 3);
        assertEquals(query("region_province", REGION), last(STATUS));
        PieDataSet slices = (PieDataSet) ((PieChart) shown().getView().findViewById(R.id.chart1)).getData().getDataSet();
        assertEquals(3, slices.getEntryCount());
        assertEquals("处理中", slices.getEntryForIndex(1).getLabel());
        assertEquals(30f, slices.getEntryForIndex(1).getValue(), 0f);
        // The color list has 6 entries although the pie has 3 slices.
        assertEquals(6, slices.getColors().size());

        host.refresh();
        TestGateway.idleUntil(() -> count(STATUS) == 2);
        // After refresh, only STATUS is requested again, while RANK stays at 2, so refresh reloads
        // only the page that is shown.
        assertEquals(2, count(RANK));
    }
}
