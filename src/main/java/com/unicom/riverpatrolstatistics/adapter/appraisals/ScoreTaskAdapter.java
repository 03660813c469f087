/*
 * Binds scoring tasks, showing the type name with its score, a description, a status icon and an
 * action button whose look and label follow the status.
 */
package com.unicom.riverpatrolstatistics.adapter.appraisals;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.model.appraisals.ScoreTaskResp;

public class ScoreTaskAdapter extends BaseQuickAdapter<ScoreTaskResp, BaseViewHolder> {

    public ScoreTaskAdapter() {
        super(R.layout.riverpatrolstatistic_score_task_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreTaskResp item) {

        Button btnGoFinsh = helper.getView(R.id.btn_go_finsh);

        // The score is shown in parentheses after the type name, e.g. "X(5)".
        helper.setText(R.id.tv_type_name,item.getTypeName()+"("+item.getScore()+")")
                .setText(R.id.tv_task_description,item.getDescription());
        // Status 1 and status 2 both show the enabled button labelled "去完成" and differ only in
        // their icon; any other status is treated as done.
        if(item.getStatus() == 1){
            //未开始
            helper.setImageResource(R.id.iv_task_status,R.mipmap.riverpatrolstatstic_iv_notstart);
            helper.setBackgroundRes(R.id.btn_go_finsh,R.drawable.riverstatistic_btn_shape_enable);
            helper.setText(R.id.btn_go_finsh,"去完成");
        }else if(item.getStatus() == 2){
            //进行中
            helper.setImageResource(R.id.iv_task_status,R.mipmap.riverpatrolstatstic_iv_ongoing);
            helper.setBackgroundRes(R.id.btn_go_finsh,R.drawable.riverstatistic_btn_shape_enable);
            helper.setText(R.id.btn_go_finsh,"去完成");
        }else {
            //已完成
            helper.setImageResource(R.id.iv_task_status,R.mipmap.riverpatrolstatstic_iv_done);
            helper.setBackgroundRes(R.id.btn_go_finsh,R.drawable.riverstatistic_btn_shape_unable);
            helper.setText(R.id.btn_go_finsh,"已完成");
        }

        // Registered on every row whatever the status, so the adapter's child-click listener also
        // receives clicks on the button of a done task.
        helper.addOnClickListener(R.id.btn_go_finsh);
    }
}
