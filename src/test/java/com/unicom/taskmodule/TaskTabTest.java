package com.unicom.taskmodule;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.basetool.AppUtils;
import com.unicom.host.PathGateway;
import com.unicom.host.TestGateway;
import com.unicom.taskmodule.activity.TaskTabActivity;
import com.unicom.taskmodule.activity.TemporaryTaskDetailActivity;
import com.unicom.taskmodule.fragment.TaskHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.on;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {
    @Before
    public void setUp() throws Exception {
        AppUtils.appPackageName = RuntimeEnvironment.getApplication().getPackageName();
        PathGateway.start();
        on("apitask/mission/app/daily/list", "{\"list\":[{\"missionId\":5,\"name\":\"五月水质监测\",\"taskAims\":12}]}");
        on("apitask/mission/app/temporary/list", "{\"list\":[{\"missionId\":9,\"name\":\"清理河道漂浮物\",\"taskAims\":31,"
                + "\"status\":\"进行中\"}]}");
    }

    @Test
    public void taskHomeOpensTheTabsByQueryType() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TaskHomeFragment.newInstance()).commitNow();
        int[] entries = {R.id.ll_unfinished_task, R.id.ll_finished_task, R.id.ll_all_task};
        for (int i = 0; i < entries.length; i++) {
            host.findViewById(entries[i]).performClick();
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals(TaskTabActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(i + 1, opened.getIntExtra("queryType", 0));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tabsListTasksByQueryTypeSwitchAndOpenARowsDetail() throws Exception {
        TaskTabActivity activity = Robolectric.buildActivity(TaskTabActivity.class,
                TaskTabActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        assertEquals("未完成任务", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TestGateway.idleUntil(() -> count("apitask/mission/app/daily/list") == 1);
        Map<String, String> daily = last("apitask/mission/app/daily/list");
        assertEquals("1", daily.get("queryType"));
        assertEquals("1", daily.get("page"));
        assertEquals(activity.getResources().getColor(R.color.text_blue), ((TextView) activity.findViewById(R.id.tv_day)).getCurrentTextColor());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_temp).performClick();
        TestGateway.idleUntil(() -> count("apitask/mission/app/temporary/list") == 1);
        assertEquals(1, count("apitask/mission/app/temporary/list"));
        Fragment temp = activity.getSupportFragmentManager().findFragmentByTag(TaskTabActivity.FRAGMENT_TEMP);
        assertTrue(temp.isVisible());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(TaskTabActivity.FRAGMENT_DAY).isHidden());
        assertEquals(activity.getResources().getColor(R.color.text_black), ((TextView) activity.findViewById(R.id.tv_day)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.line_day).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line_temp).getVisibility());

        final RecyclerView list = (RecyclerView) temp.getView().findViewById(R.id.recyclerView);
        TestGateway.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemporaryTaskDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9L, opened.getLongExtra("id", 0));
        // from the chief's task page, where a temporary task can be finished
        assertEquals(2, opened.getIntExtra("sourcePage", 0));
    }

    @Test
    public void recreationKeepsOneFragmentPerTabAndHidesTheOneThatWasShown() throws Exception {
        ActivityController<TaskTabActivity> controller = Robolectric.buildActivity(TaskTabActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.ll_temp).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        controller.recreate();
        TaskTabActivity activity = controller.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, fragments.size());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag(TaskTabActivity.FRAGMENT_DAY).isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(TaskTabActivity.FRAGMENT_TEMP).isHidden());
    }
}
