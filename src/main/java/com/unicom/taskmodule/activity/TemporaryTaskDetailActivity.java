/*
 * Specializes the task detail screen for temporary tasks. getListData requests the task detail for
 * missionId and passes this activity as the listener argument. The overridden setData then decides
 * whether the finish button shows. That button opens TaskDealActivity, and the
 * TempTaskHandleRefreshEvent it posts on success makes report reload the detail. finish posts an
 * extra refresh event for temporary lists after the yearly one from the parent.
 */
package com.unicom.taskmodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.unicom.commonui.util.PageJumpUtil;
import com.unicom.taskmodule.R;
import com.unicom.taskmodule.bean.TaskYearlyDetailDTO;
import com.unicom.taskmodule.bean.event.TaskTemporayRecylerRefreshEventBean;
import com.unicom.taskmodule.bean.event.TempTaskHandleRefreshEvent;
import com.unicom.taskmodule.network.TaskApiManager;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemporaryTaskDetailActivity extends TaskDetailActivity {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void report(TempTaskHandleRefreshEvent event) {
        // Reloads the detail after a handling submission in TaskDealActivity succeeds.
        getListData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is in place while the parent's onCreate, and the
        // base onCreate beneath it, run.
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getListData() {
        TaskApiManager.getYearlyTaskProcessDetail(this, missionId);
    }

    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new TaskTemporayRecylerRefreshEventBean());
    }

    @Override
    public void setData(Serializable serializable) {
        super.setData(serializable);
        TaskYearlyDetailDTO taskYearlyDetailDTO = (TaskYearlyDetailDTO) serializable;

        //------临时任务


        btnFinsh.setText("完成任务");

        // The finish button shows only for the chief task page, and only while the status is
        // neither "已完成" nor "已过期"; every other source page hides it.
        if (sourcePage == PageJumpUtil.CHIEF_TASK_PAGE) {
            if (taskYearlyDetailDTO.getStatus().equals("已完成") || taskYearlyDetailDTO.getStatus().equals("已过期")) {
                btnFinsh.setVisibility(View.GONE);

            } else {
                btnFinsh.setVisibility(View.VISIBLE);

            }


        } else {
            btnFinsh.setVisibility(View.GONE);

        }


    }

    @OnClick({R.id.btn_finsh})
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_finsh) {
            Intent intent = new Intent(TemporaryTaskDetailActivity.this, TaskDealActivity.class);
            // Sent as a string because TaskDealActivity reads it with getString, which returns
            // null for a long-valued extra.
            intent.putExtra("missionId", String.valueOf(missionId));
            startActivity(intent);
        }
    }
}
