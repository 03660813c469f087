package com.unicom.taskmodule.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.unicom.commonui.util.PageJumpUtil;
import com.unicom.taskmodule.R;
import com.unicom.taskmodule.bean.TaskYearlyDetailDTO;
import com.unicom.taskmodule.network.TaskApiManager;

import java.io.Serializable;

/**
 * Detail of a yearly task (PageJumpUtil aims 21-25, with "id" and "sourcePage"; or the evaluation
 * list, with "commentable" and "commentedByCurrentUser"). From the chief's task page a processable
 * task's progress can be updated; from the evaluation list a task not yet judged can be judged.
 */
public class YearlyTaskDetailActivity extends TaskDetailActivity {

    @Override
    public void getListData() {
        if (commentable) {
            TaskApiManager.getYearlyTaskDetailToJudge(this, missionId);
        } else {
            TaskApiManager.getYearlyTaskProcessDetail(this, missionId);
        }
    }

    @Override
    public void initUI() {
        super.initUI();
        btnUpdate.setText("更新进展");
        btnEvaluate.setText("评价");
        if (commentable && !commentedByCurrentUser) {
            btnEvaluate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(Serializable serializable) {
        super.setData(serializable);
        processable = ((TaskYearlyDetailDTO) serializable).isProcessable();
        btnUpdate.setVisibility(sourcePage == PageJumpUtil.CHIEF_TASK_PAGE && processable ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_update, R.id.btn_evaluate})
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_update) {
            showContentDialog("更新进展", false);
        } else if (view.getId() == R.id.btn_evaluate) {
            showContentDialog("评价", true);
        }
    }

    /**
     * Asks for a text and sends it as the progress update or, when comment, as the judgement.
     */
    private void showContentDialog(String title, final boolean comment) {
        final EditText etContent = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(etContent)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = etContent.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            showToast("请填写内容");
                        } else if (comment) {
                            TaskApiManager.postYearlyTaskComment(YearlyTaskDetailActivity.this, missionId, content);
                        } else {
                            TaskApiManager.postYearlyTaskHandle(YearlyTaskDetailActivity.this, missionId, content);
                        }
                    }
                })
                .show();
    }
}
