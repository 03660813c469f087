/*
 * Shows each RiverChiefBean as one row of item_address_book, with the name in tv_name and the
 * phone in tv_phone.
 */
package com.unicom.addressbook.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.huzhouriver3.R;
import com.unicom.region.model.RiverChiefBean;

/**
 * One row per person: name and phone.
 */
public class AddressBookRecyclerAdapter extends BaseQuickAdapter<RiverChiefBean, BaseViewHolder> {
    /**
     * Every row uses this one layout.
     */
    public AddressBookRecyclerAdapter() {
        super(R.layout.item_address_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, RiverChiefBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhone());
    }
}
