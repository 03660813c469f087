package com.unicom.riverpatrol.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.riverpatrol.R;
import com.unicom.riverpatrol.model.RecordItemResp;

/**
 * A patrol record: water body, start and end time, mileage, and with showSubmit the button that
 * opens the log report for it (child click on btn_submit).
 */
public class RiverPatrolRecordRecyclerAdapter extends BaseQuickAdapter<RecordItemResp, BaseViewHolder> {
    private boolean showSubmit;

    public RiverPatrolRecordRecyclerAdapter(Context context, int category, boolean showSubmit) {
        super(R.layout.river_patrol_record_or_log_recycler_item);
        this.showSubmit = showSubmit;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordItemResp item) {
        helper.setText(R.id.tv_name, item.getRiverName());
        helper.setText(R.id.tv_time, item.getStartTime());
        helper.setText(R.id.tv_location, "至 " + item.getEndTime());
        helper.setText(R.id.tv_long, item.getTotalMileage() + "公里");
        helper.getView(R.id.ll_log_status).setVisibility(showSubmit ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.btn_submit);
    }
}
