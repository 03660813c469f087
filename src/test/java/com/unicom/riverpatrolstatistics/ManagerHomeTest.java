/*
 * Hosts the manager home fragment in a plain activity, with the patrol progress endpoint set to
 * fail, and idles until four list endpoints have been requested and seven text sections are
 * non-empty. It then checks each list request's exact parameters and the text that each section
 * renders, including the failure message in the progress section. Clicking the task statistics
 * entry has to start that activity, and clicking the monthly score entry has to post a
 * SwitchToScoreTabEvent, which onSwitch catches. A final refresh has to request the data again.
 */
package com.unicom.riverpatrolstatistics;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.unicom.baseui.BaseTopTopActivity;
import com.unicom.host.PathGateway;
import com.unicom.host.TestGateway;
import com.unicom.riverpatrolstatistics.activity.ManagerTaskStatisticsRecyclerActivity;
import com.unicom.riverpatrolstatistics.fragment.ManagerHomeFragment;
import com.unicom.riverpatrolstatistics.model.event.SwitchToScoreTabEvent;
import com.unicom.riverpatrolstatistics.network.SApiPath;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.cycle;
import static com.unicom.host.PathGateway.fail;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManagerHomeTest {
    /**
     * Stays null unless a SwitchToScoreTabEvent is posted while this test is registered on the
     * default bus.
     */
    private SwitchToScoreTabEvent switched;

    @Subscribe
    public void onSwitch(SwitchToScoreTabEvent event) {
        switched = event;
    }

    @Test
    public void overviewShowsEachStatisticAndLeadsToTasksAndScores() throws Exception {
        PathGateway.start();
        // Set to fail before the fragment is added, so the very first progress request already
        // gets the error.
        fail(SApiPath.GET_PATROL_PROGRESS_PATH, "服务异常");
        FragmentActivity activity = Robolectric.buildActivity(BaseTopTopActivity.class).setup().get();
        ManagerHomeFragment home = ManagerHomeFragment.newInstance();
        // commitNow attaches the fragment at once, so its views exist when the wait below looks
        // them up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        String[] paths = {SApiPath.GET_UNCHECKED_PATROL_LIST_PATH, SApiPath.GET_WATER_QUALITY_SCORE_LIST_PATH,
                SApiPath.GET_CHIEF_SCORE_DETAIL_LIST_PATH, SApiPath.GET_UNHANDLED_PROBLEM_LIST_PATH};
        int[] sections = {R.id.tv_type_distribution, R.id.tv_water_quality_score, R.id.tv_patrol_progress, R.id.tv_yearly_trend,
                R.id.tv_num_of_chief_and_reach, R.id.tv_unchecked_patrol_list, R.id.tv_task_region_count};
        // Requests being sent and texts being filled are separate events, so the wait checks both.
        TestGateway.idleUntil(() -> Arrays.stream(paths).allMatch(path -> last(path) != null)
                && Arrays.stream(sections).allMatch(id -> text(activity, id).length() > 0));
        String region = "330000000000";
        String month = cycle();
        // The key spelling differs per endpoint ("pagesize" here, "pageSize" below), and each
        // request map must match exactly.
        assertEquals(query("page", "1", "pagesize", "10", "provinceCode", region),
                last(SApiPath.GET_UNCHECKED_PATROL_LIST_PATH));
        assertEquals(query("cycle", month, "region", region, "page", "1", "pageSize", "10"),
                last(SApiPath.GET_WATER_QUALITY_SCORE_LIST_PATH));
        assertEquals(query("month", month), last(SApiPath.GET_CHIEF_SCORE_DETAIL_LIST_PATH));
        assertEquals(query("region_province", region, "page", "1", "pageSize", "10"),
                last(SApiPath.GET_UNHANDLED_PROBLEM_LIST_PATH));
        assertEquals("河长 24 名，河段 31 条", text(activity, R.id.tv_num_of_chief_and_reach));
        assertEquals("服务异常", text(activity, R.id.tv_patrol_progress));
        // The three counts add up to 20, so 8 gives 40.0%, 5 gives 25.0% and 7 gives 35.0%.
        assertEquals("水面漂浮物：8（40.0%）\n违章建筑：5（25.0%）\n排污口：7（35.0%）", text(activity, R.id.tv_type_distribution));
        assertEquals("王河长 南塘河：2025-06-11 09:20:00\n赵河长 西河港：2025-06-10 15:05:00",
                text(activity, R.id.tv_unchecked_patrol_list));
        assertEquals("城东街道：87.5%\n城西镇：75.0%\n南湖乡：60.0%", text(activity, R.id.tv_task_region_count));

        activity.findViewById(R.id.ll_task_statistics).performClick();
        // getNextStartedActivity returns the intent that the click queued.
        assertEquals(ManagerTaskStatisticsRecyclerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Registered only around the click and always unregistered in finally, so a throwing click
        // does not leave this test subscribed to the shared default bus.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.ll_monthly_score).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNotNull(switched);

        home.refresh();
        // A count of 2 means one request from the first load plus one from refresh.
        TestGateway.idleUntil(() -> count(SApiPath.GET_TYPE_DISTRIBUTION_PATH) == 2
                && count(SApiPath.GET_NUM_OF_CHIEF_AND_REACH_PATH) == 2);
        assertEquals(2, count(SApiPath.GET_NUM_OF_CHIEF_AND_REACH_PATH));
    }

    private String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
