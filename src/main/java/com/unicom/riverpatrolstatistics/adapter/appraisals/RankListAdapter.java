/*
 * Binds one ranking entry per row of a list, showing its rank, name, region and score. The top
 * three ranks each get their own color and a large 18sp rank number. Rank 4 keeps the third-place
 * color but drops to the small 9sp size. Every other rank uses the plain dark color at 9sp, and
 * the tv_st view always takes the same color as the rank number.
 */
package com.unicom.riverpatrolstatistics.adapter.appraisals;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.basetool.DeviceUtil;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.model.appraisals.RankListDTO;

public class RankListAdapter extends BaseQuickAdapter<RankListDTO.RankListChief,BaseViewHolder> {

    public RankListAdapter() {
        super(R.layout.rank_recycler_item);
    }

    /**
     * Called for each bound row; every branch sets both color and size because rows are recycled
     * and would otherwise keep the style of the item they showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, RankListDTO.RankListChief item) {
        TextView tvRankNumber = helper.getView(R.id.tv_rank);
        TextView tvSt = helper.getView(R.id.tv_st);
        //将sp转化为px
        float mSp18toPx = DeviceUtil.sp2px(mContext,18.0F);
        float mSp9toPx = DeviceUtil.sp2px(mContext,9.0F);

        // Concatenating with an empty string turns the rank into text, e.g. 3 becomes "3".
        tvRankNumber.setText(item.rank+"");
        if (item.rank == 1){
            tvRankNumber.setTextColor(mContext.getResources().getColor(R.color.riverpatrolstatistics_score_dynamic_text_one));
            // Sizes are converted to pixels first and applied with COMPLEX_UNIT_PX, so the
            // scaled-density factor is applied once, not twice.
            tvRankNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSp18toPx);
            tvSt.setTextColor(mContext.getResources().getColor(R.color.riverpatrolstatistics_score_dynamic_text_one));
        }else if (item.rank == 2) {
            tvRankNumber.setTextColor(mContext.getResources().getColor(R.color.riverpatrolstatistics_score_dynamic_text_two));
            tvRankNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSp18toPx);
            tvSt.setTextColor(mContext.getResources().getColor(R.color.riverpatrolstatistics_score_dynamic_text_two));
        }else if (item.rank == 3) {
            tvRankNumber.setTextColor(mContext.getResources().getColor(R.color.riverpatrolstatistics_chief_appraisals_text_blue));
            tvRankNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSp18toPx);
            tvSt.setTextColor(mContext.getResources().getColor(R.color.riverpatrolstatistics_chief_appraisals_text_blue));
        }else if (item.rank == 4) {
            tvRankNumber.setTextColor(mContext.getResources().getColor(R.color.riverpatrolstatistics_chief_appraisals_text_blue));
            tvRankNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSp9toPx);
            tvSt.setTextColor(mContext.getResources().getColor(R.color.riverpatrolstatistics_chief_appraisals_text_blue));
        }else {
            tvRankNumber.setTextColor(mContext.getResources().getColor(R.color.black_191919));
            tvRankNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSp9toPx);
            tvSt.setTextColor(mContext.getResources().getColor(R.color.black_191919));
        }
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_location,item.region);
        // The score is turned into text the same way as the rank.
        helper.setText(R.id.tv_score,item.score+"");
    }
}
