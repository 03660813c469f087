/*
 * Fills item_region rows from RegionResp items for the cascading region popup, which swaps in each
 * new level's list and handles the taps.
 */
package com.unicom.region.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.region.R;
import com.unicom.region.model.RegionResp;

/**
 * One row per region, showing its name.
 */
public class RegionRecyclerAdapter extends BaseQuickAdapter<RegionResp, BaseViewHolder> {
    public RegionRecyclerAdapter() {
        super(R.layout.item_region);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionResp item) {
        helper.setText(R.id.tv_region, item.getName());
    }
}
