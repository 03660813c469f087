/*
 * Renders each region's monthly average score as a rank row. BaseQuickAdapter calls convert once
 * per bound row.
 */
package com.unicom.riverpatrolstatistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.model.MonthlyAverageScoreRank;

/**
 * One row of the score rank: place, region, average score and its change on last month.
 */
public class ScoreRankRecyclerAdapter extends BaseQuickAdapter<MonthlyAverageScoreRank, BaseViewHolder> {

    public ScoreRankRecyclerAdapter() {
        super(R.layout.riverpatrolstatistic_score_rank_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthlyAverageScoreRank item) {
        // The place is the layout position plus one, so the order follows the list. Score and diff
        // are floats turned into text, so 2.5 shows as "2.5" and a drop of one shows as "-1.0".
        helper.setText(R.id.tv_rank, (helper.getLayoutPosition() + 1) + "")
                .setText(R.id.tv_region_name, item.getRegionName())
                .setText(R.id.tv_score, item.getScore() + "")
                .setText(R.id.tv_diff, item.getDiff() + "");
    }
}
