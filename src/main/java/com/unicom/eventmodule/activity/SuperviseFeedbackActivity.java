/*
 * Lets the user write a reply to one supervision item and submits it to the server. The item's id
 * comes from the "superviseId" intent extra. The button handler refuses empty text, then posts the
 * id and text through EventApiManager.feedback with this activity as the listener. Both result
 * callbacks act only on the feedback path. Success shows a toast, closes the screen and posts
 * RefreshEventDetail(2) on the default EventBus. An error shows the message the server returned.
 */
package com.unicom.eventmodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.unicom.basetool.ToastUtils;
import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.R2;
import com.unicom.eventmodule.model.event.RefreshEventDetail;
import com.unicom.eventmodule.network.EventApiManager;
import com.unicom.eventmodule.network.EventApiPath;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class SuperviseFeedbackActivity extends BaseToolbarActivity implements GWResponseListener {

    @BindView(R2.id.et_feedback)
    EditText etFeedback;
    private String superviseId;

    @Override
    protected int getLayoutResID() {
        return R.layout.event_activity_supervise_feedback;
    }

    @Override
    public String getNewTitle() {
        return "督办反馈";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the id is already set when the base class's creation work
        // runs.
        superviseId = getIntent().getStringExtra("superviseId");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @OnClick(R2.id.btn_feedback)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_feedback) {
            String content = etFeedback.getText().toString();
            // Only zero-length or null text is refused here, so text of spaces alone is still
            // sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(getApplicationContext(), "请输入督办反馈内容");
                return;
            }
            EventApiManager.feedback(this, superviseId,content);
        }
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        // Checking the path means callbacks for any other request sent through this listener are
        // ignored.
        if (apiPath.equals(EventApiPath.FEEDBACK_PATH)) {
            ToastUtils.show(getApplicationContext(),"督办反馈成功");
            finish();
            EventBus.getDefault().post(new RefreshEventDetail(2));
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String message) {
        if (apiPath.equals(EventApiPath.FEEDBACK_PATH)) {
            // Prefixing "" turns a null message into the text "null" instead of passing null to
            // the toast.
            GToast.getInsance().show("" + message);
        }
    }
}
