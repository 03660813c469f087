/*
 * Shows how many tasks of the selected type are completed and uncompleted, with one list fragment
 * per tab. Three type buttons set taskType to 0, 1 or 2, and two tab rows set item. Each change
 * restyles the views and reruns onTabItemClicked, which hides both lists and shows the chosen one.
 * One statistics request, made from initView after the default tab is set up, stores its response.
 * That response is handed to the completed list, and the count labels read from it. The fields
 * taskType, item and the stored response are shared by every handler.
 */
package com.unicom.riverpatrolstatistics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.R2;
import com.unicom.riverpatrolstatistics.fragment.ManagerTaskCompletedRecyclerFragment;
import com.unicom.riverpatrolstatistics.fragment.ManagerTaskUnCompletedRecyclerFragment;
import com.unicom.riverpatrolstatistics.model.TaskRegionStatisticsDetailResp;
import com.unicom.riverpatrolstatistics.network.SApiManager;

import java.io.Serializable;

public class ManagerTaskStatisticsRecyclerActivity extends BaseToolbarActivity implements GWResponseListener {

    /**
     * These fields are filled by ManagerTaskStatisticsRecyclerActivity_ViewBinding, which also
     * routes clicks on the buttons and tab rows to onViewClicked.
     */
    @BindView(R2.id.btn_daily_task)
    Button btnDailyTask;
    @BindView(R2.id.btn_temp_task)
    Button btnTempTask;
    @BindView(R2.id.btn_year_task)
    Button btnYearTask;
    @BindView(R2.id.tv_task_completed)
    TextView tvTaskCompleted;
    @BindView(R2.id.tv_task_completed_num)
    TextView tvTaskCompletedNum;
    @BindView(R2.id.tv_task_uncompleted_num)
    TextView tvTaskUncompletedNum;
    @BindView(R2.id.tv_task_uncompleted)
    TextView tvTaskUncompleted;

    /**
     * Each list is created on the first selection of its tab, or recovered by tag after a
     * recreation; onTabItemClicked checks for null before hiding, adding or refreshing it.
     */
    private ManagerTaskCompletedRecyclerFragment managerTaskCompletedListFragment;
    private ManagerTaskUnCompletedRecyclerFragment managerTaskUnCompletedListFragment;

    /**
     * This is the fragment shown by the last onTabItemClicked; for an unknown item it keeps its
     * old value and that fragment is shown again.
     */
    private Fragment curFragment = null;

    //当前选项卡显示 默认为完成
    public static final int MANAGER_TASK_COMPLETED_LSIT_ITEM = 1; //完成
    public static final int MANAGER_TASK_UNCOMPLETED_LSIT_ITEM = 2;  //未完成
    /**
     * The chosen tab survives type changes, so picking a new type reloads whichever tab is open
     * rather than jumping back to completed.
     */
    private int item = MANAGER_TASK_COMPLETED_LSIT_ITEM;

    /**
     * Holds the last successful regionCountDetail response, or null until one arrives; it carries
     * counts for all three types, so switching type needs no new request.
     */
    private TaskRegionStatisticsDetailResp taskRegionStatisticsDetailResp;

    /**
     * The value starts at 0, the daily button's value.
     */
    private int taskType; //当前选中的任务类型


    @Override
    public String getNewTitle() {
        return "任务完成情况";
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.manager_task_statistics_recycler_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // After a recreation the fragment manager has restored the lists: they are taken back, not added again.
        managerTaskCompletedListFragment = (ManagerTaskCompletedRecyclerFragment) getSupportFragmentManager().findFragmentByTag(ManagerTaskCompletedRecyclerFragment.TAG);
        managerTaskUnCompletedListFragment = (ManagerTaskUnCompletedRecyclerFragment) getSupportFragmentManager().findFragmentByTag(ManagerTaskUnCompletedRecyclerFragment.TAG);

        //默认
        onTabItemClicked(MANAGER_TASK_COMPLETED_LSIT_ITEM);
        // The tab is set up before the request, so the completed list already exists when the
        // response arrives and setData can reach it; the loading dialog is closed in both
        // callbacks.
        showLoadDialog();
        getTaskRegionStatisticsDetail();
    }


    private void getTaskRegionStatisticsDetail() {
        // The activity is its own listener, and the reply comes back through successResult or
        // errorResult.
        SApiManager.getTaskRegionStatisticsDetail(this);
    }


    /**
     * Example: tapping the year button while the uncompleted tab is open sets taskType to 1, shows
     * the year counts, and calls onTabItemClicked(2). That call gives the uncompleted list type 1
     * and reloads it. The two tab rows change only item and leave the type alone.
     */
    @OnClick({R2.id.btn_daily_task, R2.id.btn_year_task, R2.id.btn_temp_task, R2.id.ll_completed_task, R2.id.ll_uncompleted_task})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_daily_task) {
            taskType = 0;
            updateTaskBtnView();
            updateTaskCountView();

            onTabItemClicked(item);
        } else if (viewId == R.id.btn_year_task) {
            taskType = 1;
            updateTaskBtnView();
            updateTaskCountView();

            onTabItemClicked(item);
        } else if (viewId == R.id.btn_temp_task) {
            taskType = 2;
            updateTaskBtnView();
            updateTaskCountView();
            onTabItemClicked(item);
        } else if (viewId == R.id.ll_completed_task) {
            item = MANAGER_TASK_COMPLETED_LSIT_ITEM;
            onTabItemClicked(item);
        } else if (viewId == R.id.ll_uncompleted_task) {
            item = MANAGER_TASK_UNCOMPLETED_LSIT_ITEM;
            onTabItemClicked(item);
        }
    }

    /**
     * Exactly one button gets the blue filled background and white text, and the other two get the
     * gray border and gray text; a taskType outside 0 to 2 changes nothing.
     */
    private void updateTaskBtnView() {
        if (taskType == 0) {
            btnDailyTask.setBackgroundResource(R.drawable.shape_blue_radius_12);
            btnDailyTask.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            btnYearTask.setBackgroundResource(R.drawable.shape_gray_border_radius_12);
            btnYearTask.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));

            btnTempTask.setBackgroundResource(R.drawable.shape_gray_border_radius_12);
            btnTempTask.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        } else if (taskType == 1) {
            btnDailyTask.setBackgroundResource(R.drawable.shape_gray_border_radius_12);
            btnDailyTask.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));

            btnYearTask.setBackgroundResource(R.drawable.shape_blue_radius_12);
            btnYearTask.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            btnTempTask.setBackgroundResource(R.drawable.shape_gray_border_radius_12);
            btnTempTask.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));

        } else if (taskType == 2) {
            btnDailyTask.setBackgroundResource(R.drawable.shape_gray_border_radius_12);
            btnDailyTask.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));

            btnYearTask.setBackgroundResource(R.drawable.shape_gray_border_radius_12);
            btnYearTask.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));

            btnTempTask.setBackgroundResource(R.drawable.shape_blue_radius_12);
            btnTempTask.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }


    /**
     * 更新tab选项卡样式
     *
     * @param item
     */
    private void updateTabView(int item) {

        // The selected tab's label and count take the primary color and the other pair turns gray;
        // any other item value leaves the colors as they are.
        if (item == MANAGER_TASK_COMPLETED_LSIT_ITEM) {
            tvTaskCompleted.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tvTaskCompletedNum.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

            tvTaskUncompleted.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
            tvTaskUncompletedNum.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        } else if (item == MANAGER_TASK_UNCOMPLETED_LSIT_ITEM) {
            tvTaskCompleted.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
            tvTaskCompletedNum.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));

            tvTaskUncompleted.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tvTaskUncompletedNum.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }

    }

    /**
     * 点击tab选项卡时切换fragment
     *
     * @param item
     */
    public void onTabItemClicked(int item) {
        // Both existing lists are hidden and only the chosen one is shown, all in one transaction;
        // hidden fragments stay alive, so switching back does not rebuild them.
        updateTabView(item);
        FragmentTransaction transaction;
        transaction = getSupportFragmentManager().beginTransaction();
        if (null != managerTaskCompletedListFragment) {
            transaction.hide(managerTaskCompletedListFragment);
        }
        if (null != managerTaskUnCompletedListFragment) {
            transaction.hide(managerTaskUnCompletedListFragment);
        }
        switch (item) {
            case MANAGER_TASK_COMPLETED_LSIT_ITEM:
                if (null == managerTaskCompletedListFragment) {
                    // The new list gets the current taskType at creation, and the TAG lets
                    // initView find it again after a recreation.
                    managerTaskCompletedListFragment = ManagerTaskCompletedRecyclerFragment.newInstance(taskType);
                    transaction.add(R.id.container, managerTaskCompletedListFragment, ManagerTaskCompletedRecyclerFragment.TAG);
                } else if (managerTaskCompletedListFragment.getView() != null) {
                    // Existing fragments are given the new type and reloaded; the completed list
                    // redraws from the statistics already received, it fetches nothing itself.
                    managerTaskCompletedListFragment.setTaskType(taskType);
                    managerTaskCompletedListFragment.refresh();//默认刷新
                }
                // A restored list without its view yet (initView after a recreation) was made with
                // the default type and draws itself like a new one.

                this.curFragment = managerTaskCompletedListFragment;
                break;
            case MANAGER_TASK_UNCOMPLETED_LSIT_ITEM:
                if (null == managerTaskUnCompletedListFragment) {
                    // The new list gets the current taskType at creation. An existing uncompleted
                    // list is given the current type and reloaded each time this tab is shown or
                    // the type changes.
                    managerTaskUnCompletedListFragment = ManagerTaskUnCompletedRecyclerFragment.newInstance(taskType);
                    transaction.add(R.id.container, managerTaskUnCompletedListFragment, ManagerTaskUnCompletedRecyclerFragment.TAG);
                } else {
                    managerTaskUnCompletedListFragment.setTaskType(taskType);
                    managerTaskUnCompletedListFragment.refresh();//默认刷新
                }
                this.curFragment = managerTaskUnCompletedListFragment;
                break;
            default:
                break;
        }
        // commit is asynchronous, so the show and hide take effect after this method returns.
        if (curFragment != null) {
            transaction.show(curFragment).commit();
        }
    }

    private void updateTaskCountView() {
        // counts are not available until the statistics request has succeeded
        if (taskRegionStatisticsDetailResp == null) {
            return;
        }
        // Example: with taskType 1 the labels show getYearMission().getDone() and getUndone(), and
        // string concatenation turns the numbers into text.
        if (taskType == 0) {
            tvTaskCompletedNum.setText(taskRegionStatisticsDetailResp.getCount().getDailyMission().getDone() + "");
            tvTaskUncompletedNum.setText(taskRegionStatisticsDetailResp.getCount().getDailyMission().getUndone() + "");
        } else if (taskType == 1) {
            tvTaskCompletedNum.setText(taskRegionStatisticsDetailResp.getCount().getYearMission().getDone() + "");
            tvTaskUncompletedNum.setText(taskRegionStatisticsDetailResp.getCount().getYearMission().getUndone() + "");
        } else if (taskType == 2) {
            tvTaskCompletedNum.setText(taskRegionStatisticsDetailResp.getCount().getTemporary().getDone() + "");
            tvTaskUncompletedNum.setText(taskRegionStatisticsDetailResp.getCount().getTemporary().getUndone() + "");
        }
    }


    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        hideLoadDialog();
        // Only the regionCountDetail path is handled, and any other apiPath just closes the
        // dialog.
        if (apiPath.equals("apitask/mission/app/regionCountDetail")) {
            taskRegionStatisticsDetailResp = (TaskRegionStatisticsDetailResp) result;
            if (null != managerTaskCompletedListFragment) {
                // The whole response goes to the completed list; the uncompleted list is not fed
                // from here.
                managerTaskCompletedListFragment.setData(taskRegionStatisticsDetailResp);
            }
            // The counts for the current type are drawn now, because earlier calls returned early
            // while the response was null.
            updateTaskCountView();
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // After a failure the response stays null, so the counts are never filled in and later
        // type switches leave the labels as they are.
        hideLoadDialog();
    }
}
