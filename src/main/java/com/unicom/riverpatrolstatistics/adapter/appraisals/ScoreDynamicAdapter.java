/*
 * Binds score-change entries, each showing a signed total score, a date, and a nested four-column
 * grid listing the per-type scores. The total's color rotates over three colors by row position.
 */
package com.unicom.riverpatrolstatistics.adapter.appraisals;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.model.appraisals.ScoreDynamicResp;

public class ScoreDynamicAdapter extends BaseQuickAdapter<ScoreDynamicResp, BaseViewHolder> {

    public ScoreDynamicAdapter() {
        super(R.layout.riverpatrolstatistic_score_dynamic_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDynamicResp item) {

        int adapterPosition = helper.getAdapterPosition();

        // Colors cycle every three rows: positions 0, 3 and 6 get the first color, 1 and 4 the
        // second, 2 and 5 the third; a position of -1 gives -1 % 3 = -1 in Java and falls to the
        // third.
        if (adapterPosition % 3 == 0)
        {
            helper.setTextColor(R.id.tv_score,mContext.getResources().getColor(R.color.riverpatrolstatistics_score_dynamic_text_one));
        }else if (adapterPosition % 3 == 1){
            helper.setTextColor(R.id.tv_score,mContext.getResources().getColor(R.color.riverpatrolstatistics_score_dynamic_text_two));
        }else {
            helper.setTextColor(R.id.tv_score,mContext.getResources().getColor(R.color.riverpatrolstatistics_score_dynamic_text_three));
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_score_dynamic);
        // A new detail adapter and grid manager are created on every bind, so the nested list
        // always shows this item's type scores.
        ScoreDynamicDetailAdapter scoreDynamicDetailAdapter = new ScoreDynamicDetailAdapter();
        recyclerView.setAdapter(scoreDynamicDetailAdapter);
        scoreDynamicDetailAdapter.setNewData(item.getTypeScoreList());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        // negative scores already carry their own sign
        String minus;
        if(item.getScore() < 0){
            minus = "";
        }else {
            // Zero and positive scores get a plus, e.g. 5 shows "+5" and 0 shows "+0", while -3
            // shows "-3".
            minus = "+";
        }
        helper.setText(R.id.tv_score,minus+item.getScore());
        helper.setText(R.id.tv_date,item.getDate());
    }
}
