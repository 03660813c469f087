/*
 * Binds each StudyRecyclerBean into the studymodule_item_study_recycler row. Title and creation
 * time are written as given, and both the status text and its colour come from the one isRead
 * flag.
 */
package com.unicom.studymodule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.studymodule.R;
import com.unicom.studymodule.module.bean.StudyRecyclerBean;

/**
 * A study row: title, date and whether it has been read (read and unread in different colours).
 */
public class StudyRecyclerAdapter extends BaseQuickAdapter<StudyRecyclerBean, BaseViewHolder> {

    public StudyRecyclerAdapter() {
        super(R.layout.studymodule_item_study_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecyclerBean item) {
        helper.setText(R.id.tv_study_title, item.getTitle());
        helper.setText(R.id.tv_study_time, item.getCreateTime());
        helper.setText(R.id.tv_study_read, item.isRead() ? "已学习" : "未学习");
        // mContext is the context held by BaseQuickAdapter, and the colour is looked up again on
        // every bind.
        helper.setTextColor(R.id.tv_study_read, mContext.getResources().getColor(
                item.isRead() ? R.color.studymodule_read : R.color.studymodule_unread));
    }
}
