package com.unicom.taskmodule.activity;

import com.unicom.taskmodule.network.TaskApiManager;

/**
 * Detail of a key project of the chief's tasks, opened by PageJumpUtil with "id" only.
 */
public class KeyProjectTabActivity extends TaskDetailActivity {

    @Override
    public String getNewTitle() {
        return "重点项目";
    }

    @Override
    public void getListData() {
        TaskApiManager.getTaskProfile(this, missionId);
    }
}
