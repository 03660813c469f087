/*
 * Shows each SearchChiefBean as a search_recycler_item row that holds the chief name, score and
 * diff.
 */
package com.unicom.huzhouriver3.adapter.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.model.search.SearchChiefBean;

public class SearchAdapter extends BaseQuickAdapter<SearchChiefBean, BaseViewHolder> {

    public SearchAdapter() {
        super(R.layout.search_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchChiefBean bean) {
        helper.setText(R.id.tv_chiefName, bean.getChiefName());
        // The "" + makes the argument a String, so setText uses its text overload rather than the
        // one that takes a string resource id.
        helper.setText(R.id.tv_score, ""+bean.getScore());
        helper.setText(R.id.tv_diff, ""+bean.getDiff());
    }
}
