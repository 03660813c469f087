/*
 * Binds detailed river appraisal cards. A strip at the top takes a gradient chosen by health
 * level, and text fields show the level, name, region, water level, water quality, water problem
 * and delimitation.
 */
package com.unicom.riverpatrolstatistics.adapter.appraisals;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.model.appraisals.RiverAppraisalsResp;

public class RiverAppraisalsDetailAdapter extends BaseQuickAdapter<RiverAppraisalsResp, BaseViewHolder> {

    public RiverAppraisalsDetailAdapter() {
        super(R.layout.riverpatrolstatistic_river_appraisals_detail_recycler_item);
    }

    /**
     * Only delegates to the base binding, which calls convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, RiverAppraisalsResp item) {
        View topGradient = helper.getView(R.id.view_top_gradient);
        // Unlike RiverAppraisalsAdapter, the fallback here is red: "健康" gives blue, "亚健康" gives
        // yellow, and "不健康" or any other level gives red. A null health level would throw here.
        if(item.getHealthLevel().equals("健康")){
            topGradient.setBackground(mContext.getResources().getDrawable(R.drawable.riverstatistic_shape_blue_gradient));
        }else if (item.getHealthLevel().equals("亚健康")){
            topGradient.setBackground(mContext.getResources().getDrawable(R.drawable.riverstatistic_shape_yellow_gradient));
        }else {
            topGradient.setBackground(mContext.getResources().getDrawable(R.drawable.riverstatistic_shape_red_gradient));
        }

        // Each setText returns the holder, so the calls chain.
        helper.setText(R.id.tv_health,item.getHealthLevel())
                .setText(R.id.tv_river_name,item.getRiverName())
                .setText(R.id.tv_region,item.getRegion())
                .setText(R.id.tv_water_level,item.getWaterLevel())
                .setText(R.id.tv_water_quality,item.getWaterQuality())
                .setText(R.id.tv_water_problem,item.getWaterProblem())
                .setText(R.id.tv_delimitation,item.getDelimitation());
    }
}
