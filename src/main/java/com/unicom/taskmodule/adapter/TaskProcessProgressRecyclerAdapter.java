/*
 * Binds each HandleListBean of a task's handleList into the task_item_process_progress row, one
 * row per handling step. Handler name, handling time and content are copied straight into their
 * three text views without formatting.
 */
package com.unicom.taskmodule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.taskmodule.R;
import com.unicom.taskmodule.bean.TaskYearlyDetailDTO;

/**
 * A handling step of a task: who, when, what.
 */
public class TaskProcessProgressRecyclerAdapter extends BaseQuickAdapter<TaskYearlyDetailDTO.HandleListBean, BaseViewHolder> {

    public TaskProcessProgressRecyclerAdapter() {
        super(R.layout.task_item_process_progress);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskYearlyDetailDTO.HandleListBean item) {
        helper.setText(R.id.tv_handle_user, item.getHandleUserName());
        helper.setText(R.id.tv_handle_time, item.getHandleTime());
        helper.setText(R.id.tv_handle_content, item.getContent());
    }
}
