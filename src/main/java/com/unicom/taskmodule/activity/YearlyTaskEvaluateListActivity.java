/*
 * Shows the yearly tasks awaiting the user's judgement as a paged list. getData asks
 * TaskApiManager for one page, successResult hands the rows to the base class's doSuc, and a row
 * click opens YearlyTaskDetailActivity with the row's judging flags. The activity is registered on
 * the event bus, so a posted yearly refresh event calls refresh.
 */
package com.unicom.taskmodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.baseui.BaseRecyclerActivity;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.taskmodule.adapter.TaskRecyclerAdapter;
import com.unicom.taskmodule.bean.TaskRecyclerBean;
import com.unicom.taskmodule.bean.TaskRecyclerResp;
import com.unicom.taskmodule.bean.event.TaskYearlyUpdateRecyclerRefreshEventBean;
import com.unicom.taskmodule.network.TaskApiManager;
import com.unicom.taskmodule.network.TaskApiPath;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of the yearly tasks the user may judge (from the mine page). A row opens the yearly
 * detail with its judging flags; the list reloads when a detail closes.
 */
public class YearlyTaskEvaluateListActivity extends BaseRecyclerActivity implements GWResponseListener {
    /**
     * Used both as the request's page size and as the size passed to doSuc, so the two stay equal.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * EventBus MAIN mode delivers the event on the UI thread, where refresh can touch the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(TaskYearlyUpdateRecyclerRefreshEventBean event) {
        refresh();
    }

    @Override
    public String getNewTitle() {
        return "年度任务评价";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new TaskRecyclerAdapter();
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        TaskRecyclerBean bean = ((List<TaskRecyclerBean>) adapter.getData()).get(position);
        Intent intent = new Intent(this, YearlyTaskDetailActivity.class);
        // missionId is a Long and is unboxed here, so a row without an id throws. With commentable
        // true, the detail loads the judging detail and shows its evaluate button unless
        // commentedByCurrentUser is set.
        intent.putExtra("id", bean.getMissionId().longValue());
        intent.putExtra("commentable", bean.isCommentable());
        intent.putExtra("commentedByCurrentUser", bean.isCommentedByCurrentUser());
        startActivity(intent);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getData() {
        TaskApiManager.getYearlyTaskToJudgeList(this, getPageIndex(), PAGE_SIZE);
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        if (apiPath.equals(TaskApiPath.GET_YEARLY_TASK_TO_JUDGE_LIST)) {
            doSuc(((TaskRecyclerResp) result).getList(), PAGE_SIZE);
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // Every error goes to doError whatever its path; the list page is the only request this
        // activity sends.
        doError(new Exception(msg));
    }
}
