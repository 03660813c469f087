/*
 * Shows each slice of a distribution as one row. BaseQuickAdapter calls convert whenever a row is
 * bound.
 */
package com.unicom.riverpatrolstatistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.model.DistributionResp;

/**
 * One slice of a distribution: name, count and share.
 */
public class TypeDistributionRecyclerAdapter extends BaseQuickAdapter<DistributionResp, BaseViewHolder> {

    public TypeDistributionRecyclerAdapter() {
        super(R.layout.riverpatrolstatistic_type_distribution_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionResp item) {
        // The share is the float's text plus a percent sign, so 12.5 shows as "12.5%" and 40 shows
        // as "40.0%".
        helper.setText(R.id.tv_key_name, item.getKeyName())
                .setText(R.id.tv_num, item.getNum() + "")
                .setText(R.id.tv_percent, item.getPercentNum() + "%");
    }
}
