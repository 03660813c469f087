package com.unicom.taskmodule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.host.PathGateway;
import com.unicom.host.TestGateway;
import com.unicom.taskmodule.activity.DailyTaskDetailActivity;
import com.unicom.taskmodule.activity.KeyProjectTabActivity;
import com.unicom.taskmodule.activity.TaskDealActivity;
import com.unicom.taskmodule.activity.TaskDetailActivity;
import com.unicom.taskmodule.activity.TemporaryTaskDetailActivity;
import com.unicom.taskmodule.activity.YearlyTaskDetailActivity;
import com.unicom.taskmodule.activity.YearlyTaskEvaluateListActivity;
import com.unicom.taskmodule.bean.event.TaskYearlyUpdateRecyclerRefreshEventBean;
import com.unicom.taskmodule.bean.event.TempTaskHandleRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.on;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {
    private static final String DETAIL = "{\"name\":\"清理河道漂浮物\",\"userName\":\"张三\",\"reward\":\"加2分\",\"goal\":\"河面无漂浮物\","
            + "\"status\":\"%s\",\"processable\":true,\"handleList\":[{\"handleUserName\":\"张三\",\"content\":\"已安排\"}]}";

    @Before
    public void setUp() throws Exception {
        PathGateway.start();
        on("apitask/mission/year/app/detail", String.format(DETAIL, "进行中"));
        on("apitask/mission/app/yearly/detail-to-judge", String.format(DETAIL, "已完成"));
        on("apitask/mission/profile", String.format(DETAIL, "进行中"));
        on("apitask/mission/app/yearly/list-to-judge", "{\"list\":[{\"missionId\":22,\"name\":\"一河一策\","
                + "\"commentable\":true}]}");
        on("apitask/mission/year/app/handle", "{}");
        on("apitask/mission/app/yearly/comment", "{}");
    }

    private <T extends TaskDetailActivity> T open(Class<T> screen, long id, int sourcePage, boolean commentable) throws Exception {
        Bundle extras = new Bundle();
        extras.putLong("id", id);
        extras.putInt("sourcePage", sourcePage);
        extras.putBoolean("commentable", commentable);
        final T activity = Robolectric.buildActivity(screen, new Intent().putExtras(extras)).setup().get();
        TestGateway.idleUntil(() -> text(activity, R.id.tv_task_name).equals("清理河道漂浮物"));
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void submitInDialog(String content) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(content);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void temporaryDetailShowsTheTaskAndIsFinishedFromTheChiefsTaskPage() throws Exception {
        TemporaryTaskDetailActivity activity = open(TemporaryTaskDetailActivity.class, 9, 2, false);
        assertEquals("9", last("apitask/mission/year/app/detail").get("id"));
        assertEquals("张三", text(activity, R.id.tv_chief_name));
        assertEquals("加2分", text(activity, R.id.tv_task_reward));
        assertEquals("河面无漂浮物", text(activity, R.id.tv_task_goal));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_log_progress).getVisibility());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_finsh).getVisibility());

        activity.findViewById(R.id.btn_finsh).performClick();
        Intent deal = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDealActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("9", deal.getStringExtra("missionId"));
        // the handling sent reloads the detail
        EventBus.getDefault().post(new TempTaskHandleRefreshEvent("9"));
        TestGateway.idleUntil(() -> count("apitask/mission/year/app/detail") == 2);
        assertEquals(2, count("apitask/mission/year/app/detail"));

        // opened from the manager's page it only shows
        TemporaryTaskDetailActivity fromManager = open(TemporaryTaskDetailActivity.class, 9, 1, false);
        assertEquals(View.GONE, fromManager.findViewById(R.id.btn_finsh).getVisibility());
    }

    @Test
    public void yearlyDetailUpdatesProgressFromTheChiefsTaskPageAndTakesAJudgementFromTheList() throws Exception {
        YearlyTaskDetailActivity activity = open(YearlyTaskDetailActivity.class, 21, 2, false);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_evaluate).getVisibility());
        activity.findViewById(R.id.btn_update).performClick();
        submitInDialog("已完成一半");
        TestGateway.idleUntil(() -> "更新项目成功".equals(ShadowToast.getTextOfLatestToast())
                && count("apitask/mission/year/app/detail") == 2);
        Map<String, String> handle = last("apitask/mission/year/app/handle");
        assertEquals("21", handle.get("missionId"));
        assertEquals("已完成一半", handle.get("content"));
        assertEquals(2, count("apitask/mission/year/app/detail"));

        final YearlyTaskDetailActivity judging = open(YearlyTaskDetailActivity.class, 22, 0, true);
        assertEquals(1, count("apitask/mission/app/yearly/detail-to-judge"));
        assertEquals(View.GONE, judging.findViewById(R.id.btn_update).getVisibility());
        judging.findViewById(R.id.btn_evaluate).performClick();
        submitInDialog("按期完成");
        TestGateway.idleUntil(() -> judging.findViewById(R.id.btn_evaluate).getVisibility() == View.GONE);
        assertEquals("按期完成", last("apitask/mission/app/yearly/comment").get("content"));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyAndKeyProjectDetailsShowTheTaskProfile() throws Exception {
        open(DailyTaskDetailActivity.class, 5, 2, false);
        assertEquals("5", last("apitask/mission/profile").get("id"));
        KeyProjectTabActivity keyProject = open(KeyProjectTabActivity.class, 51, 0, false);
        assertEquals("51", last("apitask/mission/profile").get("id"));
        assertEquals("重点项目", text(keyProject, R.id.tv_title));
    }

    @Test
    public void evaluationListOpensTheYearlyDetailForJudgingAndReloadsWhenItCloses() throws Exception {
        YearlyTaskEvaluateListActivity activity = Robolectric.buildActivity(YearlyTaskEvaluateListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TestGateway.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", last("apitask/mission/app/yearly/list-to-judge").get("page"));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(YearlyTaskDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(22L, opened.getLongExtra("id", 0));
        assertEquals(true, opened.getBooleanExtra("commentable", false));

        EventBus.getDefault().post(new TaskYearlyUpdateRecyclerRefreshEventBean());
        TestGateway.idleUntil(() -> count("apitask/mission/app/yearly/list-to-judge") == 2);
        assertEquals(2, count("apitask/mission/app/yearly/list-to-judge"));
    }
}
