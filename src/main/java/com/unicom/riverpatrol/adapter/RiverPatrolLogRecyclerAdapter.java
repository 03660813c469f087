/*
 * Binds each LogItemDataResp to the shared record-or-log row layout, filling title, submit time,
 * river and status text, and hides the status, center and arrow views in every row.
 */
package com.unicom.riverpatrol.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.riverpatrol.R;
import com.unicom.riverpatrol.model.LogItemDataResp;

public class RiverPatrolLogRecyclerAdapter extends BaseQuickAdapter<LogItemDataResp, BaseViewHolder> {
    public RiverPatrolLogRecyclerAdapter() {
        super(R.layout.river_patrol_record_or_log_recycler_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, LogItemDataResp item) {
        helper.setText(R.id.tv_name, item.getLogTitle());
        helper.setText(R.id.tv_time, item.getLogSubmitTime());
        // Concatenating with "" turns any value into a string, so a null river or status is shown
        // as the text "null" rather than failing.
        helper.setText(R.id.tv_location, item.getOwnRiver() + "");
        helper.setText(R.id.tv_long, item.getStatus() + "");
        helper.getView(R.id.ll_log_status).setVisibility(View.GONE);
        helper.getView(R.id.ll_center).setVisibility(View.GONE);
        helper.getView(R.id.iv_arrow).setVisibility(View.GONE);
    }
}
