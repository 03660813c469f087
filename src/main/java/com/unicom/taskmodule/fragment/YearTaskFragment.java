/*
 * Lists yearly tasks through the shared TaskRecyclerFragment paging. The fragment registers on the
 * event bus, so a posted yearly refresh event reloads this tab.
 */
package com.unicom.taskmodule.fragment;

import android.os.Bundle;

import com.unicom.taskmodule.bean.event.TaskYearlyUpdateRecyclerRefreshEventBean;
import com.unicom.taskmodule.network.TaskApiPath;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The yearly tasks tab; reloads when a task detail closes.
 */
public class YearTaskFragment extends TaskRecyclerFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedOnBus(true);
    }

    /**
     * MAIN mode runs refresh on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(TaskYearlyUpdateRecyclerRefreshEventBean event) {
        refresh();
    }

    @Override
    protected String getListPath() {
        return TaskApiPath.GET_YEARLY_TASK_LIST;
    }
}
