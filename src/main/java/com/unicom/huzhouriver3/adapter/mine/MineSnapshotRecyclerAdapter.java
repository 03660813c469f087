/*
 * Fills one mine_snapshot_recycler_item row per FreeShootInfoBean with its object name, tag,
 * remark and creation time. The base adapter calls convert for each bound row, and the "" + prefix
 * turns any null field into the text null.
 */
package com.unicom.huzhouriver3.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.model.mine.FreeShootInfoBean;

public class MineSnapshotRecyclerAdapter<T> extends BaseQuickAdapter<FreeShootInfoBean, BaseViewHolder> {


    public MineSnapshotRecyclerAdapter() {
        super(R.layout.mine_snapshot_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeShootInfoBean model) {

        helper.setText(R.id.tv_object_name, ""+model.getObjectName());
        helper.setText(R.id.tv_tag,""+model.getTag());
        helper.setText(R.id.tv_remark, ""+model.getRemark());
        helper.setText(R.id.tv_time,""+model.getCreateTime());
    }
}
