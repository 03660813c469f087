/*
 * Binds each MicroPartBean in the list to one row of mine_micropart_recycler_item, filling the
 * name, region, reason and measure views; the "" + prefix makes each value a String, so a null
 * field shows as the text null.
 */
package com.unicom.huzhouriver3.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.model.mine.MicroPartBean;

public class MineMicroPartRecyclerAdapter<T> extends BaseQuickAdapter<MicroPartBean, BaseViewHolder> {


    public MineMicroPartRecyclerAdapter() {
        super(R.layout.mine_micropart_recycler_item);
    }

    protected void convert(BaseViewHolder helper, MicroPartBean model) {

        helper.setText(R.id.tv_name, ""+model.getName());
        helper.setText(R.id.tv_region_show,""+model.getRegionShow());
        helper.setText(R.id.tv_reason, ""+model.getReason());
        helper.setText(R.id.tv_measure, ""+model.getMeasure());
    }
}
