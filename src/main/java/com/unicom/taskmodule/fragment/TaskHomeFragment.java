package com.unicom.taskmodule.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.unicom.baseui.BaseToolbarFragment;
import com.unicom.taskmodule.R;
import com.unicom.taskmodule.activity.TaskTabActivity;

/**
 * The task tab of the main screen: the way into the task lists, unfinished, finished or all.
 */
public class TaskHomeFragment extends BaseToolbarFragment {

    public static TaskHomeFragment newInstance() {
        Bundle args = new Bundle();
        TaskHomeFragment fragment = new TaskHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.task_home_fragment;
    }

    @Override
    public String getNewTitle() {
        return "任务中心";
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        hideBack();
    }

    /**
     * Called when the tab is shown again. This page holds no loaded data: the lists load when
     * opened.
     */
    public void refresh() {
    }

    @OnClick({R.id.ll_unfinished_task, R.id.ll_finished_task, R.id.ll_all_task})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_unfinished_task) {
            startActivity(TaskTabActivity.newIntent(getContext(), 1));
        } else if (view.getId() == R.id.ll_finished_task) {
            startActivity(TaskTabActivity.newIntent(getContext(), 2));
        } else if (view.getId() == R.id.ll_all_task) {
            startActivity(TaskTabActivity.newIntent(getContext(), 3));
        }
    }
}
