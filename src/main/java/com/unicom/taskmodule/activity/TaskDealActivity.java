/*
 * Lets the user submit the handling of a temporary task with a message and photos. rightClick
 * checks the network, the message text and the pictures, shows a loading dialog and starts the
 * picture upload. When an UploadPicAndAudioEvent arrives on the main thread, report sends the
 * uploaded picture data to TaskApiManager together with missionId and the saved message. The reply
 * comes back through successResult, which posts a TempTaskHandleRefreshEvent for this mission and
 * closes the screen, or through errorResult, which hides the dialog and shows the message.
 */
package com.unicom.taskmodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.unicom.basetool.CommonUtils;
import com.unicom.basetool.ToastUtils;
import com.unicom.commonui.activity.ImgRecyclerGridActivity;
import com.unicom.commonui.model.event.UploadPicAndAudioEvent;
import com.unicom.huzhouriver3.R;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;
import com.unicom.taskmodule.bean.event.TempTaskHandleRefreshEvent;
import com.unicom.taskmodule.network.TaskApiManager;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskDealActivity extends ImgRecyclerGridActivity implements GWResponseListener {


    @Override
    public boolean isShowAlbum() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void report(UploadPicAndAudioEvent uploadPicAndAudioEvent) {
        //处理返回过来的数据
        handlerEventPost(uploadPicAndAudioEvent.logPic, missionId, content);
    }
    /**
     * Read from the "missionId" intent extra in initUi; the finish button of
     * TemporaryTaskDetailActivity puts it there as a string.
     */
    private String missionId = "";
    /**
     * Captured in rightClick before the upload starts, so report can send the same text once the
     * upload event arrives.
     */
    private String content = "";

    @BindView(R.id.main_ll)
    LinearLayout mainLl;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.et_info)
    EditText etInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base onCreate runs.
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void rightClick() {
        super.rightClick();

        if (!CommonUtils.isNetworkEnable(getContext())) {
            showToast("当前网络不可用，请检查网络配置,稍后再试！");
            return;
        }

        content = etInfo.getText().toString();
        if (content == null || "".equals(content)) {
            showToast("老板，留个言，说点什么吧~");
            return;
        }

        // A size of exactly one is treated as no picture chosen, so a single entry in imgUris does
        // not count as a photo.
        if (imgUris.size() - 1 == 0) {
            showToast("请上传图片");
            return;
        }

        showLoadDialog();

        // Submission continues in report when the upload event arrives; the loading dialog stays
        // up until successResult or errorResult hides it.
        uploadImgs();


    }

    @Override
    protected int getLayoutResID() {
        return com.unicom.taskmodule.R.layout.task_deal_activity;
    }

    @Override
    public String getNewTitle() {
        return "临时任务处理";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUi();
    }

    private void initUi() {
        showRightTV();
        // getExtras() is used without a check, so the launching intent must carry extras.
        missionId = getIntent().getExtras().getString("missionId");


    }

    @OnClick({R.id.main_ll})
    public void onViewClicked(View v) {
        if (v.getId() == com.unicom.taskmodule.R.id.main_ll) {
            hideSoftKeyboard();
        }
    }

    public void handlerEventPost(String logPic, String missionId, String content) {

        showLoadDialog();
        TaskApiManager.postTempTaskHandle(this, logPic, missionId, content);
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {

        hideLoadDialog();

        ToastUtils.show(getApplicationContext(), "提交成功");
        EventBus.getDefault().post(new TempTaskHandleRefreshEvent(missionId));
        finish();


    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        hideLoadDialog();
        // Concatenating with "" turns a null msg into the text "null" rather than passing null on.
        GToast.getInsance().show("" + msg);
    }
}
