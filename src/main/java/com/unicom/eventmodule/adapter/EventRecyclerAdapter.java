/*
 * Binds EventBean rows into list items showing an image, region, type, report time, content and an
 * overdue label. In status type 6 each row also gets a checkbox for picking events. The checkbox
 * state lives in each bean's selected flag, which the listener installed in initCheckBox writes.
 * getEventList reads those flags back to collect the picked beans. statusType is public, so
 * changing it affects only rows bound afterwards.
 */
package com.unicom.eventmodule.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.baseui.util.GlideUtils;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.model.EventBean;

import java.util.ArrayList;
import java.util.List;

public class EventRecyclerAdapter extends BaseQuickAdapter<EventBean, BaseViewHolder> {

    /**
     * Only the value 6 shows the selection checkbox; any other value hides it with INVISIBLE, so
     * it still takes up its space.
     */
    public int statusType = 0;

    public EventRecyclerAdapter(int status_type) {
        super(R.layout.event_recycle_item);
        statusType = status_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, EventBean item) {
        initCheckBox(helper);

        String headImgUrl = item.getHeadImgUrl();
        // A null or empty URL skips the image load and sets the default icon directly.
        if (!TextUtils.isEmpty(headImgUrl)
                ) {
            GlideUtils.into(mContext, headImgUrl, (ImageView) helper.getView(R.id.iv_logo), R.mipmap.ic_default);
        } else {
            helper.setImageResource(R.id.iv_logo, R.mipmap.ic_default);
        }

        helper.setText(R.id.tv_location, item.getRegion())
                .setText(R.id.tv_name, item.getType())
                .setText(R.id.tv_time, item.getReportTime());

        // Null and empty content both end up as an empty string in the view.
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_content,"");
        } else {
            helper.setText(R.id.tv_content, item.getContent());
        }

        // In this adapter, setGone(id, true) shows the view and false removes it from the layout,
        // so the status label appears only for overdue events.
        if (item.isOutTime()) {
            helper.setGone(R.id.tv_status,true);
        } else {
            helper.setGone(R.id.tv_status,false);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public void initCheckBox(BaseViewHolder helper) {
        CheckBox cbReport = helper.getView(R.id.cb_report);
        if (statusType == 6) {
            cbReport.setVisibility(View.VISIBLE);
            // The previous bind's listener goes first, so showing this bean's selected flag does
            // not write into the bean of the row's old position.
            cbReport.setOnCheckedChangeListener(null);
            // The position is captured once at bind time, and the listener below writes to that
            // same index whenever the box is toggled.
            int position = helper.getAdapterPosition();
            cbReport.setChecked(getData().get(position).isSelected());
            cbReport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                    getData().get(position).setSelected(ischeck);
                }
            });
        } else {
            cbReport.setVisibility(View.INVISIBLE);
        }
    }

    public List<EventBean> getEventList() {
        List<EventBean> mList = getData();
        List<EventBean> reportList = new ArrayList<>();
        // Walks from the last row to the first, so the result is in reverse display order: with
        // rows 0 and 2 selected it returns [row 2, row 0]. Empty data gives an empty list.
        for (int count = mList.size(); count > 0; count--) {
            if ( mList.get(count - 1).isSelected()){
                reportList.add(mList.get(count - 1));
            }
        }
        return reportList;
    }

}
