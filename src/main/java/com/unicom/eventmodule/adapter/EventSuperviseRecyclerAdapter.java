/*
 * Binds each supervision record into a row that shows the supervision details and the responsible
 * person's reply. The reply block appears only when feedback text exists. The feedback button
 * appears only when the record allows feedback. Taps on that button go through the adapter's
 * child-click listener, which the owner of the adapter sets.
 */
package com.unicom.eventmodule.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.model.DetailSuperviseBean;

public class EventSuperviseRecyclerAdapter extends BaseQuickAdapter<DetailSuperviseBean, BaseViewHolder> {


    public EventSuperviseRecyclerAdapter() {
        super(R.layout.event_recycler_item_supervise);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailSuperviseBean item) {

        helper.setText(R.id.tv_supervise_content,item.getContent());
        helper.setText(R.id.tv_supervise_time, item.getSupervise_time());
        helper.setText(R.id.tv_supervise_name, item.getSupervise_man());
        helper.setText(R.id.tv_supervise_role, item.getSuperviseRole());
        helper.setText(R.id.tv_supervise_role, item.getSuperviseRole());
        helper.setText(R.id.tv_responsible_content, item.getFeedback());
        helper.setText(R.id.tv_responsible_time, item.getFeedback_time());
        helper.setText(R.id.tv_responsible_name, item.getResponsible_man_name());
        helper.setText(R.id.tv_theme, item.getTheme());
        helper.setText(R.id.tv_supervise_responsible_name, item.getResponsible_man_name());

        // setGone(id, true) shows the view, so the reply block is visible only when the feedback
        // text is non-empty.
        if (TextUtils.isEmpty(item.getFeedback())) {
            helper.setGone(R.id.ll_responsible,false);
        } else {
            helper.setGone(R.id.ll_responsible,true);
        }


        if (item.isCanFeedback()) {
            helper.setGone(R.id.btn_feedback, true);
        } else {
            helper.setGone(R.id.btn_feedback, false);
        }
        // Registered on every bind, even when the button is hidden; a view that is gone receives
        // no taps.
        helper.addOnClickListener(R.id.btn_feedback);
    }
}
