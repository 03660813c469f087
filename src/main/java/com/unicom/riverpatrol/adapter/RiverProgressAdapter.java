/*
 * Binds each RiverProgress to a list row showing the river name and its current and needed counts.
 * It also sets a progress bar whose percentage comes from those two counts.
 */
package com.unicom.riverpatrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.riverpatrol.R;
import com.unicom.riverpatrol.model.RiverProgress;

public class RiverProgressAdapter extends BaseQuickAdapter<RiverProgress, BaseViewHolder> {
    public RiverProgressAdapter() {
        super(R.layout.recy_item_river_progress);
    }

    @Override
    protected void convert(BaseViewHolder helper, RiverProgress item) {
        helper.setText(R.id.tv_river_name, item.getRiverName());
        helper.setText(R.id.tv_current_count, String.valueOf(item.getCurrentCount()));
        helper.setText(R.id.tv_need_count, String.valueOf(item.getNeedCount()));
        // A need count of zero or less sets the bar to 0, which also keeps the division below from
        // dividing by zero.
        if (item.getNeedCount() <= 0) {
            helper.setProgress(R.id.pb_river_progress, 0);
        } else {
            if (item.getCurrentCount() > item.getNeedCount()){
                helper.setProgress(R.id.pb_river_progress, 100);
            } else {
                // Integer division truncates, so 2 of 3 gives 200 / 3 = 66; counts above the need
                // never reach here because the branch above caps them at 100.
                helper.setProgress(R.id.pb_river_progress, item.getCurrentCount() * 100 / item.getNeedCount());

            }
        }
    }
}
