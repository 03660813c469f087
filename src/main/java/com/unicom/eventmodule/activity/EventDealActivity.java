/*
 * Passes an event on to the next person who will handle it. On start it fetches the people who can
 * take the event named by the intent's "id" extra and preselects the first one. The next-person
 * label opens a wheel picker for choosing someone else. The right-hand button checks for message
 * text, at least one picture and a chosen person, then starts uploadImgs. A later
 * UploadPicAndAudioEvent on EventBus sends the handle request. eventId, content and processorId
 * carry state from the button press to that post. On success the screen closes and posts refresh
 * events for the event detail and event list.
 */
package com.unicom.eventmodule.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.unicom.basetool.CommonUtils;
import com.unicom.basetool.model.BaseModel;
import com.unicom.commonui.activity.ImgRecyclerGridActivity;
import com.unicom.commonui.model.event.UploadPicAndAudioEvent;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.commonui.widget.CustomHeaderAndFooterPicker;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.R2;
import com.unicom.eventmodule.model.EventChiefBean;
import com.unicom.eventmodule.model.EventUserResp;
import com.unicom.eventmodule.model.event.RefreshEventDetail;
import com.unicom.eventmodule.model.event.RefreshEventList;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：问题处理
 * 用途：事件处理
 */
public class EventDealActivity extends ImgRecyclerGridActivity implements GWResponseListener {
    @BindView(R2.id.et_info)
    EditText etInfo;
    @BindView(R2.id.tv_next)
    TextView tvNext;
    @BindView(R2.id.ll_info)
    LinearLayout llInfo;
    @BindView(R2.id.main_ll)
    LinearLayout mainLl;
    private String eventId = "";
    /**
     * Stays 0 until a person is preselected or picked, and rightClick treats 0 as nobody chosen.
     */
    private long processorId;


    /**
     * otherChiefs holds the list from the server response. allChiefs is the copy that the picker
     * and the next-label check read.
     */
    List<EventChiefBean> otherChiefs = new ArrayList<>();
    List<EventChiefBean> allChiefs = new ArrayList<>();

    /**
     * Saved by rightClick so that report sends the same text once the pictures have been handled.
     */
    private String content = "";
    @Override
    protected int getLayoutResID() {
        return R.layout.event_activity_deal;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void report(UploadPicAndAudioEvent messageEvent) {
        // Second half of submission. It sends the saved content and person, with the event's
        // logPic as the picture URL. processorId becomes text by concatenation, so 42 is sent as
        // "42".
        handlerEventPost(eventId, processorId + "", content, messageEvent.logPic);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the flag already holds when the base activity's creation
        // runs.
        setNeedOnBus(true);  //设置需要使用 EventBus
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUi();
    }

    @Override
    public void rightClick() {
        super.rightClick();
        if (!CommonUtils.isNetworkEnable(getContext())) {
            showToast("当前网络不可用，请检查网络配置,稍后再试！");
            return;
        }
        content = etInfo.getText().toString();
        // Checks run in this order: text, then picture, then person. The first one that fails
        // shows its toast and stops the submission.
        if (content == null || "".equals(content)) {
            showToast("老板，留个言，说点什么吧~");
        } else {
            // A list size of 1 counts as no picture, so size 1 stops here while size 3 goes on.
            if ((imgUris.size() - 1) == 0) {
                showToast("请上传图片");
                return;
            }
            if (processorId == 0) {
                showToast("请选择下个环节处理人");
                return;
            }
            // The dialog stays up through the upload and the post, and successResult or
            // errorResult for apievent/handle hides it.
            showLoadDialog();
            if ((imgUris.size() - 1) == 0) {
                handlerEventPost(eventId, processorId + "", content, "");
            } else {
                uploadImgs();
            }
        }
    }

    /**
     * 初始化页面
     */
    private void initUi() {
        showRightTV();
        // The extras must hold the event id under "id", because getExtras is used without a null
        // check.
        eventId = getIntent().getExtras().getString("id");
        if (!CommonUtils.isNetworkEnable(getContext())) {
            showToast("当前网络不可用，请检查网络配置！");
        } else {
            showLoadDialog();
            // The reply arrives in successResult or errorResult under the path
            // apievent/userList/app.
            getEventUserList(eventId);
        }
    }

    @OnClick({R2.id.tv_next, R2.id.main_ll})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_next) {
            // An empty list covers a fetch that failed, one that returned nobody, or one that has
            // not finished yet.
            if (allChiefs.size() == 0) {
                showToast("没有获取到下一级处理人员名单，请稍后再试！");
            } else {
                onAnimator();
            }
        } else if (id == R.id.main_ll) {
            hideSoftKeyboard();
        }
    }

    public void onAnimator() {
        if (allChiefs == null || allChiefs.size() == 0) {
            return;
        }

        // Names are collected in list order so the picker index points straight back into
        // allChiefs.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < allChiefs.size(); i++) {
            names.add(allChiefs.get(i).getName());
        }

        CustomHeaderAndFooterPicker picker = new CustomHeaderAndFooterPicker(this, names);
        picker.setOffset(3);
        picker.setGravity(Gravity.CENTER);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvNext.setText("下个环节处理人员:" + item);
                // Same order as names, so index maps straight back to the person's id.
                processorId = allChiefs.get(index).getId();
            }
        });
        picker.show();
    }

    /**
     * 获取处理人员列表
     */
    public void getEventUserList(String eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("eventId", eventId);
        NetworkServiceUtil.getInstance().getApiService().commonGet(this, params, EventUserResp.EventUserData.class, "apievent/userList/app");
    }

    /**
     * 事件处理
     */

    public void handlerEventPost(String event_id, String next_id, String content, String picUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", event_id);
        params.put("next_id", next_id);
        params.put("content", content);
        params.put("picUrl", picUrl);
        NetworkServiceUtil.getInstance().getApiService().commonPostForm(this, params, BaseModel.class, "apievent/handle");
    }


    @Override
    public String getNewTitle() {
        return "问题处理";
    }

    @Override
    public void successResult(Serializable serializable, String apiPath, int resultCode, int requestCode) {
        // The two paths are tested with separate ifs, and a reply matches at most one of them.
        if (apiPath.equals("apievent/userList/app")) {
            hideLoadDialog();
            EventUserResp.EventUserData eventUserResp = (EventUserResp.EventUserData) serializable;
            if (eventUserResp != null) {
                // Preselects the first person so the user can submit without opening the picker.
                // An empty list leaves processorId unchanged, which is 0 on first load.
                otherChiefs = eventUserResp.getList();
                // allChiefs is replaced rather than added to, so a second fetch does not list
                // anyone twice.
                allChiefs = new ArrayList<>();
                if (otherChiefs.size() > 0) {
                    tvNext.setText("下个环节处理人员:" + otherChiefs.get(0).getName());
                    processorId = otherChiefs.get(0).getId();
                    allChiefs.addAll(otherChiefs);
                } else {
                    tvNext.setText("点击选择下个环节级处理人员");
                    showToast("没有获取到下个环节处理人员名单，请重新获取~");
                }
            }
        }
        if (apiPath.equals("apievent/handle")) {
            hideLoadDialog();
            showToast("提交成功！");
            // The screen finishes before the refresh events go out. Posting does not depend on
            // this activity, so subscribers to RefreshEventDetail and RefreshEventList still
            // receive them.
            finish();
            EventBus.getDefault().post(new RefreshEventDetail(0));
            EventBus.getDefault().post(new RefreshEventList());
        }
    }

    @Override
    public void errorResult(Serializable serializable, String apiPath, int requestCode, int errorCode, String msg) {
        // A failed fetch only hides the dialog. allChiefs stays empty and processorId stays 0, so
        // the next label shows a toast and submission stops at the person check.
        if (apiPath.equals("apievent/userList/app")) {
            hideLoadDialog();
        }
        if (apiPath.equals("apievent/handle")) {
            hideLoadDialog();
            GToast.getInsance().show("提交失败,请稍后再试！");
        }
    }

}
