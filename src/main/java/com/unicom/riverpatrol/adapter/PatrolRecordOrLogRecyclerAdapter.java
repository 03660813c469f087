/*
 * Binds one river's monthly summary to the shared record-or-log row layout. It reuses the row's
 * fields for the river name, chief name, region name and a count whose unit depends on srcPage.
 */
package com.unicom.riverpatrol.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.riverpatrol.R;
import com.unicom.riverpatrol.model.RecordOrLogItemResp;

/**
 * A river's monthly summary; srcPage 0 and 2 count patrol records, 1 and 3 count logs.
 */
public class PatrolRecordOrLogRecyclerAdapter extends BaseQuickAdapter<RecordOrLogItemResp, BaseViewHolder> {
    /**
     * Chooses the count's unit; any value other than 0 or 2 gets the log unit.
     */
    private int srcPage;

    public PatrolRecordOrLogRecyclerAdapter(int srcPage) {
        super(R.layout.river_patrol_record_or_log_recycler_item);
        this.srcPage = srcPage;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordOrLogItemResp item) {
        helper.setText(R.id.tv_name, item.getRiverName());
        helper.setText(R.id.tv_time, item.getChiefName());
        helper.setText(R.id.tv_location, item.getRegionName());
        // With srcPage 2 and count 5 the text is "5次巡查"; with srcPage 3 it is "5篇日志".
        helper.setText(R.id.tv_long, item.getCount() + (srcPage == 0 || srcPage == 2 ? "次巡查" : "篇日志"));
        // The status area is hidden on every summary row.
        helper.getView(R.id.ll_log_status).setVisibility(View.GONE);
    }
}
