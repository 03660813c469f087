/*
 * Binds each TaskRecyclerBean into the task_item_task_recycler row, putting name, type name,
 * status text and completeTime into their four text views as received. The task tabs and the
 * yearly evaluation list both use this adapter.
 */
package com.unicom.taskmodule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.taskmodule.R;
import com.unicom.taskmodule.bean.TaskRecyclerBean;

/**
 * A task row: name, type, status and deadline.
 */
public class TaskRecyclerAdapter extends BaseQuickAdapter<TaskRecyclerBean, BaseViewHolder> {

    public TaskRecyclerAdapter() {
        super(R.layout.task_item_task_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskRecyclerBean item) {
        helper.setText(R.id.tv_task_row_name, item.getName());
        helper.setText(R.id.tv_task_row_type, item.getTypeName());
        helper.setText(R.id.tv_task_row_status, item.getStatus());
        helper.setText(R.id.tv_task_row_time, item.getCompleteTime());
    }
}
