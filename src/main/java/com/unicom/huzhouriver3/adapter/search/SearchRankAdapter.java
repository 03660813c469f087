/*
 * Lists ranked chiefs with their score and diff, and highlights the row whose chief name was
 * passed to the constructor. The base onBindViewHolder runs convert to fill the row. The override
 * then sets the rank badge from the adapter position, so the badge follows list order rather than
 * any value in the bean.
 */
package com.unicom.huzhouriver3.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.model.search.SearchRankBean;

public class SearchRankAdapter extends BaseQuickAdapter<SearchRankBean, BaseViewHolder> {

    /**
     * Name to highlight, compared with each bean's chief name in convert.
     */
    private String chiefName = "";

    public SearchRankAdapter(String chiefName) {
        super(R.layout.recycle_item_seach_rank);
        this.chiefName = chiefName;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView tv_rank_num = holder.getView(R.id.tv_rank_num);
        ImageView iv_rank_num = holder.getView(R.id.iv_rank_num);
        // If either rank view is missing from the bound row, the badge step is skipped.
        if (tv_rank_num == null || iv_rank_num == null) {
            return;
        }
        // Positions 0 to 2 get a medal image. Every branch sets the visibility of both views,
        // since a recycled holder keeps the state its last row left.
        if (position == 0) {
            iv_rank_num.setVisibility(View.VISIBLE);
            tv_rank_num.setVisibility(View.GONE);
            iv_rank_num.setImageResource(R.mipmap.rank_top_1);
        } else if (position == 1) {
            iv_rank_num.setVisibility(View.VISIBLE);
            tv_rank_num.setVisibility(View.GONE);
            iv_rank_num.setImageResource(R.mipmap.rank_top_2);
        } else if (position == 2) {
            iv_rank_num.setVisibility(View.VISIBLE);
            tv_rank_num.setVisibility(View.GONE);
            iv_rank_num.setImageResource(R.mipmap.rank_top_3);
        } else {
            iv_rank_num.setVisibility(View.GONE);
            tv_rank_num.setVisibility(View.VISIBLE);
            // The rank is one-based: position 3 shows "4".
            tv_rank_num.setText(position + 1 + "");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRankBean model) {
        helper.setText(R.id.tv_name, model.getChiefName());
        helper.setText(R.id.tv_score, model.getScore() + "");
        TextView tv_score_chain_ratio = helper.getView(R.id.tv_score_chain_ratio);
        tv_score_chain_ratio.setText(model.getDiff() + "");
        // Both branches set the background, so a recycled row that was highlighted is reset to
        // transparent.
        if (model.getChiefName().equals(chiefName)) {
            helper.setBackgroundColor(R.id.ll_main, mContext.getResources().getColor(R.color.text_hint));
        } else {
            helper.setBackgroundColor(R.id.ll_main, mContext.getResources().getColor(R.color.transparent));
        }
    }
}
