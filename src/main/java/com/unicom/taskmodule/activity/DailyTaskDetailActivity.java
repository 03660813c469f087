package com.unicom.taskmodule.activity;

import com.unicom.taskmodule.network.TaskApiManager;

/**
 * Detail of a daily task (monthly water quality), opened by PageJumpUtil with "id" and
 * "sourcePage".
 */
public class DailyTaskDetailActivity extends TaskDetailActivity {

    @Override
    public void getListData() {
        TaskApiManager.getTaskProfile(this, missionId);
    }
}
