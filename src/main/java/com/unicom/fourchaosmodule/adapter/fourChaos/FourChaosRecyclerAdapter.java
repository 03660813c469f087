/*
 * Fills each list row from a FourChaosRecyclerBean. Region, creation time and description go
 * straight into their text views, and the status text is padded with two spaces on each side so
 * its coloured background extends past the words.
 */
package com.unicom.fourchaosmodule.adapter.fourChaos;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.fourchaosmodule.R;
import com.unicom.fourchaosmodule.bean.FourChaos.FourChaosRecyclerBean;

public class FourChaosRecyclerAdapter extends BaseQuickAdapter<FourChaosRecyclerBean, BaseViewHolder> {


    public FourChaosRecyclerAdapter() {
        super(R.layout.fourchaos_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FourChaosRecyclerBean fourChaosRecyclerBean) {
        helper.setText(R.id.tv_area, fourChaosRecyclerBean.adminRegion);
        helper.setText(R.id.tv_time, fourChaosRecyclerBean.createTime);
        helper.setText(R.id.tv_content, fourChaosRecyclerBean.problemDescription);
        helper.setText(R.id.tv_status,"  "+fourChaosRecyclerBean.isTrueString+"  ");

        // The background colour is chosen by exact status text: "有效" gives blue, "无效" gives
        // orange, and any other text gives grey.
        if (fourChaosRecyclerBean.isTrueString.equals("有效")){
            helper.setBackgroundColor(R.id.tv_status, Color.parseColor("#3aa3ee"));
        }else  if (fourChaosRecyclerBean.isTrueString.equals("无效")){
            helper.setBackgroundColor(R.id.tv_status, Color.parseColor("#fd8f06"));
        }else {
            helper.setBackgroundColor(R.id.tv_status, Color.parseColor("#bbbbbb"));
        }
    }
}
