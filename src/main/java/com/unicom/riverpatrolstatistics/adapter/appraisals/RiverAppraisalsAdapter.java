/*
 * Binds river appraisal cards, each showing the river name, health level and region, with a
 * background gradient picked from the health level. Before the usual binding runs, each card's
 * main layout is resized to nine tenths of the screen width.
 */
package com.unicom.riverpatrolstatistics.adapter.appraisals;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.basetool.DeviceUtil;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.model.appraisals.RiverAppraisalsResp;

public class RiverAppraisalsAdapter extends BaseQuickAdapter<RiverAppraisalsResp, BaseViewHolder> {

    public RiverAppraisalsAdapter() {
        super(R.layout.riverpatrolstatistic_river_appraisals_recycler_item);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int itemViewTypePosition = holder.getLayoutPosition();
        LinearLayout llMainItem = holder.getView(R.id.ll_main_item);
        // The cast requires ll_main_item to be the item's root view, laid out directly in the
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llMainItem.getLayoutParams();
        int screenWidth = DeviceUtil.getScreenW(mContext);
        // Multiplying before dividing keeps the truncation to one step, e.g. a 1080 px screen
        // gives 1080 * 9 / 10 = 972 px.
        layoutParams.width = screenWidth * 9 / 10;
        llMainItem.setLayoutParams(layoutParams);

        // The base binding then calls convert to fill in this item's data.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, RiverAppraisalsResp item) {
        LinearLayout llMainItem = helper.getView(R.id.ll_main_item);
        helper.setText(R.id.tv_river_name,item.getRiverName())
                .setText(R.id.tv_healthstatus,item.getHealthLevel());
        String region = item.getRegion();
        // Slashes are stripped, so "A/B" is shown as "AB"; region must not be null.
        region = region.replace("/","");
        helper.setText(R.id.tv_location,region);
        // "不健康" maps to red, "健康" to blue, and any other level to yellow; the health level must
        // not be null.
        if (item.getHealthLevel().equals("不健康")){

            llMainItem.setBackground(mContext.getResources().getDrawable(R.drawable.riverstatistic_shape_red_gradient));
        }else if (item.getHealthLevel().equals("健康")) {
            llMainItem.setBackground(mContext.getResources().getDrawable(R.drawable.riverstatistic_shape_blue_gradient));
        }else {
            llMainItem.setBackground(mContext.getResources().getDrawable(R.drawable.riverstatistic_shape_yellow_gradient));
        }
    }
}
