/*
 * Loads one event through three independent requests: the event itself, its instructions (tags)
 * and its supervisions. All three answers come to successResult, which tells them apart by apiPath
 * and fills the matching views. The event's answer also sets detail and, through its access,
 * decides which action buttons show. Action buttons open other screens with the same "id", except
 * urge, which posts directly and only toasts. RefreshEventDetail events from the bus re-run just
 * one of the three requests.
 */
package com.unicom.eventmodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.commonui.adapter.ImageShowAdapter;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.R2;
import com.unicom.eventmodule.adapter.EventSuperviseRecyclerAdapter;
import com.unicom.eventmodule.model.DetailSuperviseBean;
import com.unicom.eventmodule.model.DetailTagBean;
import com.unicom.eventmodule.model.EventDetailBean;
import com.unicom.eventmodule.model.EventHandleAccessDto;
import com.unicom.eventmodule.model.event.RefreshEventDetail;
import com.unicom.eventmodule.network.EventApiManager;
import com.unicom.eventmodule.network.EventApiPath;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：问题详情
 * The event of the "id" extra with its instructions and supervisions, and a button for each action
 * its EventHandleAccessDto allows. "outTime" marks it overdue. Reloads the part a RefreshEventDetail
 * names: 0 the event, 1 the instructions, 2 the supervisions.
 */
public class EventDetailActivity extends BaseToolbarActivity implements GWResponseListener {
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.gv_img)
    GridView gvImg;
    @BindView(R2.id.tv_location)
    TextView tvLocation;
    @BindView(R2.id.tv_river_name)
    TextView tvRiverName;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_handler)
    TextView tvHandler;
    @BindView(R2.id.tv_tags)
    TextView tvTags;
    @BindView(R2.id.rv_supervise)
    RecyclerView rvSupervise;
    @BindView(R2.id.btn_handle)
    Button btnHandle;
    @BindView(R2.id.btn_end)
    Button btnEnd;
    @BindView(R2.id.btn_supervise)
    Button btnSupervise;
    @BindView(R2.id.btn_urge)
    Button btnUrge;
    @BindView(R2.id.btn_tag)
    Button btnTag;

    /**
     * Sent as "id" for the event and as "eventId" for its tags and supervisions; passed on as "id"
     * to each action screen.
     */
    private String eventId;
    private boolean outTime;
    /**
     * Null until the event's answer arrives; the urge button reads the handler id from it.
     */
    private EventDetailBean detail;
    /**
     * The grid adapter holds this same list, so setDetail refills it in place and then notifies.
     */
    private ArrayList<String> imgUris = new ArrayList<>();
    private ImageShowAdapter imageShowAdapter;
    private EventSuperviseRecyclerAdapter superviseAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.event_activity_detail;
    }

    @Override
    public String getNewTitle() {
        return "问题详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras and the bus flag are set before super.onCreate, so they are in place for
        // whatever the base class does during creation.
        eventId = getIntent().getStringExtra("id");
        outTime = getIntent().getBooleanExtra("outTime", false);
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        imageShowAdapter = new ImageShowAdapter(this, imgUris);
        gvImg.setAdapter(imageShowAdapter);

        rvSupervise.setLayoutManager(new LinearLayoutManager(this));
        superviseAdapter = new EventSuperviseRecyclerAdapter();
        superviseAdapter.bindToRecyclerView(rvSupervise);
        superviseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the feedback button reacts; it opens the feedback screen for that
                // supervision, passing its id as a string.
                if (view.getId() == R.id.btn_feedback) {
                    DetailSuperviseBean item = (DetailSuperviseBean) adapter.getData().get(position);
                    Intent intent = new Intent(getContext(), SuperviseFeedbackActivity.class);
                    intent.putExtra("superviseId", item.getId() + "");
                    startActivity(intent);
                }
            }
        });

        // The three requests run side by side and their answers may arrive in any order; only the
        // event request shows the loading dialog.
        getEventDetail();
        getTagList();
        getSuperviseList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEventDetail refreshEventDetail) {
        // Any other type is ignored.
        if (refreshEventDetail.type == 0) {
            getEventDetail();
        } else if (refreshEventDetail.type == 1) {
            getTagList();
        } else if (refreshEventDetail.type == 2) {
            getSuperviseList();
        }
    }

    public void getEventDetail() {
        // Hidden again in successResult for this path, or in errorResult.
        showLoadDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", eventId);
        // commonGet parses the answer as one EventDetailBean; the two list requests below use
        // commonListGet and get lists.
        NetworkServiceUtil.getInstance().getApiService().commonGet(this, params, EventDetailBean.class, EventApiPath.EVENT_DETAIL_PATH);
    }

    public void getTagList() {
        Map<String, String> params = new HashMap<>();
        params.put("eventId", eventId);
        NetworkServiceUtil.getInstance().getApiService().commonListGet(this, params, DetailTagBean.class, EventApiPath.EVENT_DETAIL_TAG_PATH);
    }

    public void getSuperviseList() {
        Map<String, String> params = new HashMap<>();
        params.put("eventId", eventId);
        NetworkServiceUtil.getInstance().getApiService().commonListGet(this, params, DetailSuperviseBean.class, EventApiPath.EVENT_DETAIL_SUPERVISE_PATH);
    }

    @OnClick({R2.id.btn_handle, R2.id.btn_end, R2.id.btn_supervise, R2.id.btn_urge, R2.id.btn_tag})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Urging opens no screen; the loading dialog stays up until an answer reaches
        // successResult or errorResult.
        if (id == R.id.btn_urge) {
            showLoadDialog();
            // The person urged is the one handling the event now.
            EventApiManager.urge(this, eventId, detail.getHandlerId() + "");
            return;
        }
        // Each other button opens a screen keyed by the same event id.
        Intent intent = new Intent();
        intent.putExtra("id", eventId);
        if (id == R.id.btn_handle) {
            intent.setClass(getContext(), EventDealActivity.class);
        } else if (id == R.id.btn_end) {
            intent.setClass(getContext(), EventEndActivity.class);
        } else if (id == R.id.btn_supervise) {
            intent.setClass(getContext(), EventSuperviseActivity.class);
        } else {
            intent.setClass(getContext(), EventTagActivity.class);
        }
        startActivity(intent);
    }

    private void setDetail(EventDetailBean detail) {
        this.detail = detail;
        tvType.setText(detail.getType());
        // The overdue label shows when either the caller's "outTime" extra or the event itself
        // says so.
        tvStatus.setVisibility(outTime || detail.isOutTime() ? View.VISIBLE : View.GONE);
        tvContent.setText(detail.getContent());
        tvLocation.setText(detail.getRegion());
        tvRiverName.setText(detail.getRiverName());
        tvTime.setText(detail.getReportTime());
        // An empty handler name leaves the label blank instead of showing a bare "当前处理人：" (current
        // handler) prefix.
        tvHandler.setText(TextUtils.isEmpty(detail.getHandlerName()) ? "" : "当前处理人：" + detail.getHandlerName());
        imgUris.clear();
        // photoFiles is comma-joined: "a.jpg,b.jpg" gives two grid cells, while an empty or null
        // value leaves the grid cleared.
        if (!TextUtils.isEmpty(detail.getPhotoFiles())) {
            imgUris.addAll(Arrays.asList(detail.getPhotoFiles().split(",")));
        }
        imageShowAdapter.notifyDataSetChanged();
        // The buttons are reconsidered on every detail load, so a refresh after an action updates
        // them.
        showActions(detail.getAccess());
    }

    /**
     * A button for each action the access allows; none without access. Urging goes with the right
     * to supervise, the access having no flag of its own for it.
     */
    private void showActions(EventHandleAccessDto access) {
        showButton(btnHandle, access != null && access.isCanHandle());
        showButton(btnEnd, access != null && access.isCanEnd());
        showButton(btnSupervise, access != null && access.isCanSupervise());
        // Example: an access that allows only supervising shows the supervise and urge buttons and
        // nothing else.
        showButton(btnUrge, access != null && access.isCanSupervise());
        showButton(btnTag, access != null && access.isCanTag());
    }

    /**
     * GONE rather than INVISIBLE, so hidden buttons take no space.
     */
    private void showButton(View button, boolean show) {
        button.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setTags(List<DetailTagBean> tags) {
        StringBuilder sb = new StringBuilder();
        // Example: two tags give "man1 time1：content1\nman2 time2：content2"; no tags give "暂无批示"
        // (no instructions yet).
        for (DetailTagBean tag : tags) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(tag.getTag_man()).append(" ").append(tag.getTag_time()).append("：").append(tag.getContent());
        }
        tvTags.setText(sb.length() == 0 ? "暂无批示" : sb.toString());
    }

    @Override
    public void successResult(Serializable serializable, String apiPath, int resultCode, int requestCode) {
        // Each answer is routed by the path it was requested with, and serializable is cast to the
        // type that request asked for.
        if (apiPath.equals(EventApiPath.EVENT_DETAIL_PATH)) {
            hideLoadDialog();
            setDetail((EventDetailBean) serializable);
        } else if (apiPath.equals(EventApiPath.EVENT_DETAIL_TAG_PATH)) {
            setTags((List<DetailTagBean>) serializable);
        } else if (apiPath.equals(EventApiPath.EVENT_DETAIL_SUPERVISE_PATH)) {
            // setNewData replaces the supervisions rather than appending, so a refresh shows the
            // current list.
            superviseAdapter.setNewData((List<DetailSuperviseBean>) serializable);
        } else if (apiPath.equals(EventApiPath.URGE)) {
            hideLoadDialog();
            showToast("催办成功");
        }
    }

    @Override
    public void errorResult(Serializable serializable, String apiPath, int requestCode, int errorCode, String msg) {
        // Any failed request, whatever its path, hides the dialog and shows the message; a null
        // msg shows as "null".
        hideLoadDialog();
        GToast.getInsance().show("" + msg);
    }
}
