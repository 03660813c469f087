/*
 * Binds the regions' handled-task ranking into rows of one layout. BaseQuickAdapter calls convert
 * each time a row is bound.
 */
package com.unicom.riverpatrolstatistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.model.TaskRegionStatisticsDetailResp;

/**
 * One row of the task handling rank: place, region and tasks handled.
 */
public class ManagerTaskCompletedRecyclerAdapter extends BaseQuickAdapter<TaskRegionStatisticsDetailResp.RegionRank, BaseViewHolder> {

    public ManagerTaskCompletedRecyclerAdapter() {
        super(R.layout.riverpatrolstatistic_manager_task_completed_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskRegionStatisticsDetailResp.RegionRank item) {
        // The place comes from the row's layout position, not from the item, so the list must
        // already be in rank order. Position 0 shows 1.
        helper.setText(R.id.tv_rank, (helper.getLayoutPosition() + 1) + "")
                .setText(R.id.tv_region_name, item.getRegionName())
                .setText(R.id.tv_done_num, item.getDone() + "");
    }
}
