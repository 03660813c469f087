/*
 * Closes an event. The right-hand button checks for message text and picture rules, then either
 * uploads pictures or sends the close request straight away. When pictures are chosen, the close
 * request is sent later from report, after an UploadPicAndAudioEvent arrives on EventBus. event_id
 * and content carry state from the button press to that post. On success the screen finishes and
 * posts refresh events for the event detail and event list. On failure the server's message is
 * shown.
 */
package com.unicom.eventmodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.unicom.basetool.CommonUtils;
import com.unicom.basetool.model.BaseModel;
import com.unicom.commonui.activity.ImgRecyclerGridActivity;
import com.unicom.commonui.model.event.UploadPicAndAudioEvent;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.eventmodule.EventGlobal;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.R2;
import com.unicom.eventmodule.model.event.RefreshEventDetail;
import com.unicom.eventmodule.model.event.RefreshEventList;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：问题结案
 * 用途：事件结案
 */
public class EventEndActivity extends ImgRecyclerGridActivity implements GWResponseListener {

    @BindView(R2.id.et_info)
    EditText etInfo;
    @BindView(R2.id.ll_info)
    LinearLayout llInfo;
    /**
     * Read from the intent's "id" extra in onCreate.
     */
    private String event_id = "";
    /**
     * Saved by rightClick so report sends the text typed when the button was pressed.
     */
    private String content = "";

    @Override
    public boolean isShowAlbum() {
        return true;
    }
    @Override
    public void rightClick() {
        super.rightClick();
        if (!CommonUtils.isNetworkEnable(getContext())) {
            showToast("当前网络不可用，请检查网络配置,稍后再试！");
            return;
        }
        content = etInfo.getText().toString();
        // TextUtils.isEmpty treats null and "" the same way.
        if (TextUtils.isEmpty(content)) {
            showToast("老板，留个言，说点什么吧~");
        } else {
            // A list size of 1 counts as no picture. Users with the river role must add one, while
            // every other role posts at once with an empty photo URL, which endEventPost then
            // leaves out.
            if ((imgUris.size() - 1) == 0) {
                if (EventGlobal.getInstance(this).isRiverRole()) {
                    showToast("请上传图片");
                } else if (EventGlobal.getInstance(this).isXJLLYRole()) {
                    showLoadDialog();
                    endEventPost(event_id, content, "");
                } else {
                    showLoadDialog();
                    endEventPost(event_id, content, "");
                }
            } else {
                // With pictures chosen, the close request goes out from report once an
                // UploadPicAndAudioEvent arrives.
                showLoadDialog();
                uploadImgs();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void report(UploadPicAndAudioEvent messageEvent) {
        // Uses the content saved by rightClick, not whatever is in the text box now.
        endEventPost(event_id, content, messageEvent.logPic);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both the bus flag and event_id are set before super.onCreate, so they already hold
        // during the base activity's creation. The extras must contain "id".
        setNeedOnBus(true);  //设置需要使用 EventBus

        event_id = getIntent().getExtras().getString("id");
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.event_activity_end;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showRightTV();
    }

    @OnClick(R2.id.main_ll)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.main_ll) {
            hideSoftKeyboard();
        }
    }

    /**
     * 事件结案
     */
    public void endEventPost(String event_id, String content, String photourl) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", event_id);
        // effective is always sent as "1" for this close request.
        params.put("effective", "1");
        params.put("content", content);

        // An empty or null URL leaves picUrl out of the form entirely rather than sending it
        // blank.
        if (!TextUtils.isEmpty(photourl)) {
            params.put("picUrl", photourl);
        }
        showLoadDialog();
        NetworkServiceUtil.getInstance().getApiService().commonPostForm(this, params, BaseModel.class, "apievent/end");
    }

    @Override
    public String getNewTitle() {
        return "问题结案";
    }

    @Override
    public void successResult(Serializable serializable, String apiPath, int resultCode, int requestCode) {
        if (apiPath.equals("apievent/end")) {
            hideLoadDialog();
            showToast("提交成功！");
            // The screen finishes first, and subscribers to the two refresh events still receive
            // them afterwards.
            finish();
            EventBus.getDefault().post(new RefreshEventDetail(0));
            EventBus.getDefault().post(new RefreshEventList());
        }
    }

    @Override
    public void errorResult(Serializable serializable, String apiPath, int requestCode, int errorCode, String msg) {
        if (apiPath.equals("apievent/end")) {
            hideLoadDialog();
            // Shows the server's message. Joining it to "" turns a null msg into the text "null".
            GToast.getInsance().show("" + msg);
        }
    }

}
