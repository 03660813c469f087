/*
 * Opens the rank list screen through its newIntent factory and checks the region-level counts, the
 * ranked rows and the requests sent to the info and rank endpoints. A tab click must reload the
 * ranking for another region level, starting again at page 1. A failed rank request must leave the
 * list empty and show the empty label.
 */
package com.unicom.riverpatrolstatistics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.host.PathGateway;
import com.unicom.host.TestGateway;
import com.unicom.riverpatrolstatistics.activity.RankListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.cycle;
import static com.unicom.host.PathGateway.fail;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.query;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RankListTest {
    private RankListActivity activity;

    @Before
    public void setUp() throws Exception {
        PathGateway.start();
    }

    private void open() {
        // The title passed in is not the title the test expects to see; the other arguments show
        // up in the requests as type 1 and regionLevel 5.
        activity = Robolectric.buildActivity(RankListActivity.class,
                RankListActivity.newIntent(RuntimeEnvironment.getApplication(), "全乡排名", 1, 5)).setup().get();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /**
     * The xxhdpi qualifier sets a density of 3, which the text size check on the rank column
     * depends on.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void levelRanksAndCountsAreShownAndATabReloadsItsLevel() throws Exception {
        open();
        // Rows and the city count come from different responses, so the wait requires both.
        TestGateway.idleUntil(() -> list().getAdapter().getItemCount() == 5 && text(activity.getWindow().getDecorView(), R.id.tv_cityCount).equals("12"));
        String cycle = cycle();
        assertEquals(query("type", "1", "cycle", cycle), last("apiscore/app/info"));
        assertEquals(query("page", "1", "pageSize", "20", "regionLevel", "5", "type", "1", "cycle", cycle),
                last("apiscore/app/rank"));
        View screen = activity.getWindow().getDecorView();
        assertEquals("全村排名", text(screen, R.id.tv_title));
        assertEquals("5", text(screen, R.id.tv_countyCount));
        // "-" is what the screen shows for a count that has no value here.
        assertEquals("-", text(screen, R.id.tv_villageCount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewFourthBottomLine).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());

        // Measuring and laying out binds the rows, so the view holder at position 0 can be read.
        list().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list().layout(0, 0, 1080, 1920);
        View first = list().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张河长", text(first, R.id.tv_name));
        assertEquals("96.5", text(first, R.id.tv_score));
        // 18sp on a 3x screen
        assertEquals(54f, ((TextView) first.findViewById(R.id.tv_rank)).getTextSize(), 0.01f);

        // The city tab sends a new rank request with regionLevel 2, and its page starts again at
        // 1.
        activity.findViewById(R.id.ll_city).performClick();
        TestGateway.idleUntil(() -> count("apiscore/app/rank") == 2);
        assertEquals("全市排名", text(screen, R.id.tv_title));
        assertEquals("2", last("apiscore/app/rank").get("regionLevel"));
        assertEquals("1", last("apiscore/app/rank").get("page"));
    }

    @Test
    public void failedRankRequestShowsTheEmptyLabel() throws Exception {
        // Set to fail before open, so the screen's first rank request gets the error.
        fail("apiscore/app/rank", "服务异常");
        open();
        TestGateway.idleUntil(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, list().getAdapter().getItemCount());
    }
}
