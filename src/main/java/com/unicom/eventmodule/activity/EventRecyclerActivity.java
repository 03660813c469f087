/*
 * Shows a paged list of events fetched from one of several list endpoints, chosen by the integer
 * "type" extra. When appCode is 1, it also runs a flow that reports closed events to a city
 * platform. getEventDetailList stores the endpoint path in host_url before it sends a GET.
 * successResult and errorResult then dispatch on the returned apiPath: list pages are matched
 * against host_url, and the report-count and report-submit paths are handled separately.
 * status_type drives the title, the endpoint, the adapter mode and which report views appear. A
 * successful report posts RefreshEventList, and every finish posts RedponitRefreshEvent.
 */
package com.unicom.eventmodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.unicom.basetool.AppUtils;
import com.unicom.basetool.CommonUtils;
import com.unicom.baseui.BaseRecyclerActivity;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.eventmodule.EventGlobal;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.R2;
import com.unicom.eventmodule.adapter.EventRecyclerAdapter;
import com.unicom.eventmodule.model.EventBean;
import com.unicom.eventmodule.model.EventBeanListResp;
import com.unicom.eventmodule.model.EventReportCountBean;
import com.unicom.eventmodule.model.event.RedponitRefreshEvent;
import com.unicom.eventmodule.model.event.RefreshEventList;
import com.unicom.eventmodule.network.EventApiManager;
import com.unicom.network.open.listener.GWResponseListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventRecyclerActivity extends BaseRecyclerActivity implements GWResponseListener {
    private List<EventBean> mList = new ArrayList<>();
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.btn_report)
    Button btnReport;

    @BindView(R2.id.ll_report)
    LinearLayout llReport;
    @BindView(R2.id.tv_reported)
    TextView tvReported;
    @BindView(R2.id.tv_unreport)
    TextView tvUnReport;
    @BindView(R2.id.emptyview)
    View emptyView;
    private EventRecyclerAdapter mAdapter;

    /**
     * Read from the "type" extra, defaulting to 0. Values 1 to 6 each map to their own endpoint in
     * getEventDetailList; 0 and any other value use the general list.
     */
    private int status_type = 0;
    private boolean showReportView;

    private String dataStr = "";
    private String type;

    /**
     * Runs on the main thread when a RefreshEventList is posted, including the one this class
     * posts after a successful report. It resets to page 1 and reloads 20 rows. The report count
     * is refreshed only for type 5 with the XJLLY role, the same condition initReportView uses to
     * show the counters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEventList refreshEventList) {
            if (CommonUtils.isNetworkEnable(this)) {
                setPageIndex(1);
                getEventDetailList(dataStr, getPageIndex(), 20, status_type);
                if (status_type == 5) {//已结案才请求上报接口
                    if (EventGlobal.getInstance(this).isXJLLYRole()) {
                        EventApiManager.getReportCount(this);
                    }
                }
            } else {
                showToast("网络不可用");
            }
        }

    @Override
    public void finish() {
        // The event is posted on every finish, including the one that follows a successful report.
        super.finish();
        EventBus.getDefault().post(new RedponitRefreshEvent());
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.event_activity_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtras() returns null when the intent carries no extras, so starting this screen
        // without a bundle throws here.
        status_type = getIntent().getExtras().getInt("type", 0);
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);
        // Report views and the report button's click handler are set up only when appCode is 1;
        // otherwise the button has no handler from this class.
        if (AppUtils.appCode == 1) {
            initReportView();
        }
    }

    /**
     * For type 5 with the XJLLY role, it shows the counters and a right-hand action that reopens
     * this activity with type 6, then requests the counts. Type 6 shows btnReport. The button's
     * handler is attached for every type, but the button is only made visible for type 6.
     */
    private void initReportView() {
        if (status_type == 5) {//已结案才显示上报图标
            if (EventGlobal.getInstance(this).isXJLLYRole()) {

                tvRight.setText("上报市平台");
                llReport.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent itEventClose = new Intent();
                        Bundle bbEventClose = new Bundle();
                        bbEventClose.putInt("type", 6);
                        itEventClose.putExtras(bbEventClose);
                        itEventClose.setClass(getContext(), EventRecyclerActivity.class);
                        startActivity(itEventClose);
                    }
                });
                EventApiManager.getReportCount(this);
            }
        }
        if (status_type == 6) {
            btnReport.setVisibility(View.VISIBLE);
        }
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventId = "";
                if (null == mAdapter) {
                    showToast("获取事件失败，无法上报");
                } else {
                    // A null or empty list stops with a prompt and sends no request.
                    if (null == mAdapter.getEventList() || 0 == mAdapter.getEventList().size()) {
                        showToast("请选择事件！");
                    } else {
                        List<EventBean> reportList = mAdapter.getEventList();
                        // Ids are joined in reverse list order, with a comma after every id except
                        // the first element. For example, ids [7, 9, 12] give "12,9,7": count 3
                        // appends "12,", count 2 appends "9,", and count 1 appends "7" alone
                        // because count-1 is 0.
                        for (int count = reportList.size(); count > 0; count--) {
                            if (count - 1 > 0)
                                eventId += reportList.get(count - 1).getId() + ",";
                            else
                                eventId += reportList.get(count - 1).getId();
                        }
                        // The outcome arrives in successResult or errorResult under
                        // "apievent/reportCityPlat".
                        EventApiManager.postReportCityPlat(EventRecyclerActivity.this, eventId);

                    }
                }

            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // A new adapter is created on each call and kept in mAdapter, which the report button
        // reads. status_type is passed so the adapter can differ by list type.
        mAdapter = new EventRecyclerAdapter(status_type);
        return mAdapter;
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * position indexes adapter.getData(). The detail screen receives the event id as a string,
     * status_type as "from", and the overdue flag.
     */
    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        List<EventBean> eventBeanList = adapter.getData();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", eventBeanList.get(position).getId() + "");
        bundle.putInt("from", status_type);
        bundle.putBoolean("outTime", eventBeanList.get(position).isOutTime());
        intent.putExtras(bundle);
        intent.setClass(getContext(), EventDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void getData() {
        // The page size of 20 must match the 20 passed to doSuc in successResult.
        getEventDetailList(dataStr, getPageIndex(), 20, status_type);
        if (status_type == 5) {//已结案才请求上报接口
            if (EventGlobal.getInstance(this).isXJLLYRole()) {
                EventApiManager.getReportCount(this);
            }
        }
    }

    /**
     * Types 0 and 6, and any unknown value, get the generic list title.
     */
    @Override
    public String getNewTitle() {
        if (status_type == 1) {
            return "待办问题";
        } else if (status_type == 2) {
            return "跟踪问题";
        } else if (status_type == 3) {
            return "批示问题";
        } else if (status_type == 4) {
            return "督办问题";
        } else if (status_type == 5) {
            return "已结案";
        } else {
            return "问题列表";
        }
    }

    public void getEventDetailList(String cycleTime, int page, int pageSize, int status_type) {
        // Without a network, it shows a toast only: no loading dialog is opened and no request is
        // sent.
        if (CommonUtils.isNetworkEnable(this)) {
            showLoadDialog();
            Map<String, String> params = new HashMap<>();
            params.put("page", "" + page);
            params.put("pageSize", "" + pageSize);

            // host_url is assigned before the request so that successResult can recognise the
            // response. A later call with another type replaces it, and a reply for the older path
            // is then ignored.
            if (status_type == 0) {
                host_url = "apievent/list";
            } else if (status_type == 1) {
                host_url = "apievent/list/todo";
                type = "todo";
            } else if (status_type == 2) {
                host_url = "apievent/list/follow";
                type = "follow";
            } else if (status_type == 3) {
                host_url = "apievent/list/tag";
                type = "tag";
            } else if (status_type == 4) {
                host_url = "apievent/list/supervise";
                type = "supervise";
            } else if (status_type == 5) {
                host_url = "apievent/list/end";
            } else if (status_type == 6) {
                host_url = "apievent/list/endBeforeReport";
            } else {
                host_url = "apievent/list";
            }
            NetworkServiceUtil.getInstance().getApiService().commonGet(this, params, EventBeanListResp.EventBeanListData.class, host_url);
        } else {
            Toast.makeText(getContext(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        }
    }

    String host_url = "";

    @Override
    public void successResult(Serializable serializable, String apiPath, int resultCode, int requestCode) {
        // Only a response whose path equals the current host_url is treated as a list page, which
        // closes the loading dialog opened in getEventDetailList.
        if (apiPath.equals(host_url)) {
            hideLoadDialog();
            EventBeanListResp.EventBeanListData data = (EventBeanListResp.EventBeanListData) serializable;
            List<EventBean> eventBeanList = data.getList();

            // An empty first page shows the empty view; doSuc then clears the rows of an earlier
            // load. An empty later page goes on to doSuc as well.
            if (getPageIndex() == 1 && CommonUtils.isEmpty(eventBeanList)) {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
            Logger.i("事件个数：---" + mList.size());
            Logger.i("巡查记录：---" + data.toString());
            doSuc(eventBeanList, 20);
        }
        // The count response fills the reported and unreported TextViews.
        if (apiPath.equals("apievent/statistic/beforReportCityPlatcount")) {
            EventReportCountBean eventReportCount = (EventReportCountBean) serializable;
            tvReported.setText(eventReportCount.getReported() + "");
            tvUnReport.setText(eventReportCount.getUnreport() + "");
        }
        // Posting RefreshEventList lets any subscribed list screen, such as the type 5 screen that
        // opened this one, reload before this screen finishes.
        if (apiPath.equals("apievent/reportCityPlat")) {
            showToast("上报成功！");
            EventBus.getDefault().post(new RefreshEventList());
            finish();
        }
    }

    @Override
    public void errorResult(Serializable serializable, String apiPath, int requestCode, int errorCode, String msg) {
        // A list failure goes to doError with msg wrapped in an Exception; the two report paths
        // only show a toast.
        if (apiPath.equals(host_url)) {
            hideLoadDialog();
            doError(new Exception(msg));
        }
        if (apiPath.equals("apievent/statistic/beforReportCityPlatcount")) {
            showToast("获取上报数失败：" + msg);
        }
        if (apiPath.equals("apievent/reportCityPlat")) {
            showToast("事件上报失败：" + msg);
        }

    }
}
