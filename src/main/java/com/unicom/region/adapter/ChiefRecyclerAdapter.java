/*
 * Fills item_region rows, the same layout the region list uses, from RiverChiefBean items;
 * ChiefRecyclerPopupWindow supplies the list and handles taps.
 */
package com.unicom.region.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.region.R;
import com.unicom.region.model.RiverChiefBean;

/**
 * One row per chief, showing the name.
 */
public class ChiefRecyclerAdapter extends BaseQuickAdapter<RiverChiefBean, BaseViewHolder> {
    public ChiefRecyclerAdapter() {
        super(R.layout.item_region);
    }

    @Override
    protected void convert(BaseViewHolder helper, RiverChiefBean item) {
        // Only the name is shown; id and phone stay in the bean for whoever handles the pick.
        helper.setText(R.id.tv_region, item.getName());
    }
}
