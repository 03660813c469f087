/*
 * Supplies the daily task list path; loading, paging and clicks come from TaskRecyclerFragment.
 */
package com.unicom.taskmodule.fragment;

import com.unicom.taskmodule.network.TaskApiPath;

/**
 * The daily tasks tab.
 */
public class DailyFragment extends TaskRecyclerFragment {

    @Override
    protected String getListPath() {
        return TaskApiPath.GET_DAILY_TASK_LIST;
    }
}
