package com.unicom.huzhouriver3.adapter.mine;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.model.mine.ComponentBean;

public class MineRiverMarkRecyclerAdapter<T> extends BaseQuickAdapter<ComponentBean, BaseViewHolder> {


    public MineRiverMarkRecyclerAdapter() {
        super(R.layout.mine_river_mapping_recycler_item);
    }

    protected void convert(BaseViewHolder helper, ComponentBean model) {

        helper.setText(R.id.tv_river_component_name, ""+model.getName());
        // Type and subtype are shown together as "type/subtype".
        helper.setText(R.id.tv_river_component_type,""+model.getType()+"/"+model.getSubType());
        // The remark is shown only when it is non-empty and not the literal text "null"; otherwise
        // tv_remark is cleared, as a recycled row may still show another row's remark.
        if (!TextUtils.isEmpty(model.getRemark())&&!model.getRemark().equals("null")) {
            helper.setText(R.id.tv_remark, "" + model.getRemark());
        } else {
            helper.setText(R.id.tv_remark, "");
        }
    }
}
