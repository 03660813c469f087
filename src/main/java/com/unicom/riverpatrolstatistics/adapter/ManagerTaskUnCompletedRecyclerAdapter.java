/*
 * Fills one row layout per uncompleted task from the item's getters. BaseQuickAdapter calls
 * convert as each row is bound.
 */
package com.unicom.riverpatrolstatistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.model.TaskUnCompletedItemResp;

/**
 * One uncompleted task: its name, its region and its deadline.
 */
public class ManagerTaskUnCompletedRecyclerAdapter extends BaseQuickAdapter<TaskUnCompletedItemResp, BaseViewHolder> {

    public ManagerTaskUnCompletedRecyclerAdapter() {
        super(R.layout.riverpatrolstatistic_manager_task_uncompleted_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskUnCompletedItemResp item) {
        // The deadline string is shown exactly as received, with no parsing or formatting.
        // missionId and taskAims are not displayed.
        helper.setText(R.id.tv_mission_name, item.getMissionName())
                .setText(R.id.tv_region_name, item.getRegionName())
                .setText(R.id.tv_end_time, item.getEndTime());
    }
}
