/*
 * Binds each PatrolRiverPo to one row, showing its name in tv_region; the layout and id come from
 * the region module's R, not this module's.
 */
package com.unicom.fourchaosmodule.adapter.fourChaos;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.fourchaosmodule.bean.PatrolRiverPo;
import com.unicom.region.R;

public class RiverRecyclerAdapter extends BaseQuickAdapter<PatrolRiverPo,BaseViewHolder>
{
    public RiverRecyclerAdapter()
    {
        super(R.layout.item_region);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolRiverPo item)
    {
        helper.setText(R.id.tv_region, item.getName());
    }
}
