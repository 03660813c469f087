/*
 * Binds one per-type score cell inside a score-change entry; ScoreDynamicAdapter uses it for its
 * nested grid.
 */
package com.unicom.riverpatrolstatistics.adapter.appraisals;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.model.appraisals.ScoreDynamicResp;

public class ScoreDynamicDetailAdapter extends BaseQuickAdapter<ScoreDynamicResp.ScoreDynamicList, BaseViewHolder> {

    public ScoreDynamicDetailAdapter() {
        super(R.layout.riverpatrolstatistic_score_dynamic_detail_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDynamicResp.ScoreDynamicList item) {

        // negative scores already carry their own sign
        String minus;
        if(item.getScore() < 0){
            minus = "";
        }else {
            minus = "+";
        }
        // Type name and signed score are joined with no space, e.g. a type name "X" with score 2
        // shows "X+2".
        helper.setText(R.id.tv_score_detail,item.getTypeName()+minus+item.getScore());
    }
}
