/*
 * Drives the task statistics screen, which holds a completed list fragment and an uncompleted list
 * fragment under fixed tags, with one of them shown at a time. shownList finds the visible one and
 * lays it out so that row can read bound view holders. click idles the main looper after each
 * click. The tests check counts and rankings as the task type changes, the uncompleted list for
 * temporary tasks and what a click on one of its rows does. They also check that a failed
 * statistics request leaves the type and tab switches working, and that a recreated screen ends up
 * with its two fragments.
 */
package com.unicom.riverpatrolstatistics;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.basetool.AppUtils;
import com.unicom.host.PathGateway;
import com.unicom.host.TestGateway;
import com.unicom.riverpatrolstatistics.activity.ManagerTaskStatisticsRecyclerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.fail;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManagerTaskStatisticsTest {
    /**
     * DETAIL returns the counts and the region ranking; UNDONE returns the paged list of
     * unfinished tasks.
     */
    private static final String DETAIL = "apitask/mission/app/regionCountDetail";
    private static final String UNDONE = "apitask/mission/app/regionUndone";
    private ManagerTaskStatisticsRecyclerActivity activity;

    @Before
    public void setUp() throws Exception {
        PathGateway.start();
        // Set in setUp so every test builds its activity with this package name already in place.
        AppUtils.appPackageName = "com.unicom.huzhouriver3";
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list shown in the visible tab, laid out. */
    private RecyclerView shownList() {
        // The first tag whose fragment exists and is not hidden wins; the method returns null when
        // neither fragment is visible, and callers then fail on it.
        for (String tag : new String[]{"ManagerTaskCompletedListFragmentTag", "ManagerTaskUnCompletedListFragmentTag"}) {
            androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null && !fragment.isHidden()) {
                RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
                // Without a measure and layout pass the RecyclerView has no bound rows, and
                // findViewHolderForAdapterPosition would return null.
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 480, 2000);
                return list;
            }
        }
        return null;
    }

    private String listTitle() {
        // The title sits in the list's parent view, not in the activity's own layout.
        return ((TextView) ((View) shownList().getParent()).findViewById(R.id.tv_list_title)).getText().toString();
    }

    /** ButterKnife takes one click per main looper pass. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after each click is what lets two clicks in a row, as in the tests below, both
        // take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String row(int position, int id) {
        return ((TextView) shownList().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void countsRanksAndUncompletedTasksFollowTheTaskType() throws Exception {
        activity = Robolectric.buildActivity(ManagerTaskStatisticsRecyclerActivity.class).setup().get();
        TestGateway.idleUntil(() -> text(R.id.tv_task_completed_num).equals("42") && shownList().getAdapter().getItemCount() == 3);
        // The first statistics request carries no parameters at all.
        assertEquals(query(), last(DETAIL));
        assertEquals("6", text(R.id.tv_task_uncompleted_num));
        assertEquals("城东街道", row(0, R.id.tv_region_name));
        assertEquals("18", row(0, R.id.tv_done_num));

        // The year type changes the numbers from 42/6 to 9/3 and puts another region first in the
        // ranking.
        click(R.id.btn_year_task);
        TestGateway.idleUntil(() -> row(0, R.id.tv_region_name).equals("城西镇"));
        assertEquals("9", text(R.id.tv_task_completed_num));
        assertEquals("3", text(R.id.tv_task_uncompleted_num));

        // Choosing the temporary type and then the uncompleted tab requests UNDONE with taskType 3
        // and the first page of 20.
        click(R.id.btn_temp_task);
        click(R.id.ll_uncompleted_task);
        TestGateway.idleUntil(() -> last(UNDONE) != null && shownList().getAdapter().getItemCount() == 3);
        assertEquals(query("page", "1", "pageSize", "20", "taskType", "3"), last(UNDONE));
        assertEquals("临时任务未完成列表", listTitle());
        assertEquals("清理河面漂浮物", row(1, R.id.tv_mission_name));

        // Row 1 opens a detail screen with id 102; row 2 only shows a toast, and the assertNull
        // confirms that no further intent was queued.
        shownList().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.unicom.taskmodule.activity.TemporaryTaskDetailActivity", detail.getComponent().getClassName());
        assertEquals(102L, detail.getLongExtra("id", 0));
        shownList().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("巡河任务没有更多详情", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedStatisticsLeaveTypeSwitchesWorking() throws Exception {
        // Set to fail before the activity is built, so its first statistics request gets the
        // error.
        fail(DETAIL, "服务异常");
        activity = Robolectric.buildActivity(ManagerTaskStatisticsRecyclerActivity.class).setup().get();
        // the failure is handled once the loading dialog is gone
        TestGateway.idleUntil(() -> count(DETAIL) > 0 && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(R.id.btn_year_task);
        click(R.id.ll_completed_task);
        assertEquals("年度任务处理排行", listTitle());
        // After the failure the count shows "-" and the list stays empty, but the title still
        // follows the year type.
        assertEquals("-", text(R.id.tv_task_completed_num));
        assertEquals(0, shownList().getAdapter().getItemCount());
    }

    @Test
    public void recreatedScreenTakesBackItsTwoLists() throws Exception {
        // The controller is kept so that recreate can be called on the same screen later.
        ActivityController<ManagerTaskStatisticsRecyclerActivity> screen = Robolectric.buildActivity(ManagerTaskStatisticsRecyclerActivity.class).setup();
        activity = screen.get();
        click(R.id.ll_uncompleted_task);
        TestGateway.idleUntil(() -> count(UNDONE) == 1 && shownList().getAdapter().getItemCount() == 3);
        // Lets pending work finish before recreating, so nothing from the first screen runs after
        // recreation.
        TestGateway.idleUntilSettled();

        activity = screen.recreate().get();
        // A DETAIL count of 2 means the recreated screen asked for the statistics again.
        TestGateway.idleUntil(() -> count(DETAIL) == 2 && shownList().getAdapter().getItemCount() == 3);
        TestGateway.idleUntilSettled();
        // Exactly two fragments means recreation restored the tabs and did not add duplicates; the
        // completed list is visible again even though the uncompleted tab was chosen before.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("日常任务处理排行", listTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ManagerTaskUnCompletedListFragmentTag").isHidden());
    }
}
