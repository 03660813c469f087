/*
 * Lists temporary tasks through the shared TaskRecyclerFragment paging. The fragment registers on
 * the event bus, so a posted temporary-task refresh event reloads the list.
 */
package com.unicom.taskmodule.fragment;

import android.os.Bundle;

import com.unicom.taskmodule.bean.event.TaskTemporayRecylerRefreshEventBean;
import com.unicom.taskmodule.network.TaskApiPath;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The temporary tasks tab; reloads when a temporary task's detail closes.
 */
public class TempFragment extends TaskRecyclerFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedOnBus(true);
    }

    /**
     * MAIN mode runs refresh on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(TaskTemporayRecylerRefreshEventBean event) {
        refresh();
    }

    @Override
    protected String getListPath() {
        return TaskApiPath.GET_TEMPORARY_TASK_LIST;
    }
}
