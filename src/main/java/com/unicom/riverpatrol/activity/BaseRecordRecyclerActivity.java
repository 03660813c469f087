/*
 * Shows a paged list of patrol track records, reloads it from the first page whenever the screen
 * resumes, and routes taps to either a report screen or a detail screen. refresh sets page 1 and
 * calls the subclass-supplied getData. Replies arrive in successResult or errorResult, which close
 * the loading dialog before updating the list through doSuc or showing a toast. The category field
 * is given to the adapter and copied into each screen launch.
 */
package com.unicom.riverpatrol.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.DeviceUtil;
import com.unicom.basetool.ToastUtils;
import com.unicom.baseui.BaseRecyclerActivity;
import com.unicom.baseui.widget.SimpleDividerItemDecoration;
import com.unicom.huzhouriver3.R;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.riverpatrol.adapter.RiverPatrolRecordRecyclerAdapter;
import com.unicom.riverpatrol.model.RecordItemResp;
import com.unicom.riverpatrol.model.RecordListResp;

import java.io.Serializable;
import java.util.List;

/**
 * 巡河轨迹列表界面基类
 */
public abstract class BaseRecordRecyclerActivity extends BaseRecyclerActivity implements GWResponseListener {
    protected static final int PAGE_SIZE = 30;//每页数据量
    @BindView(R.id.emptyView)
    public View emptyView;

    /**
     * Passed by value to the adapter when getAdapter runs, so a later change reaches new intents
     * but not an adapter that is already built.
     */
    protected int category = 0;//记录类型



    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        Context context = getContext();
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context, getResources().getColor(com.unicom.riverpatrol.R.color.line), DeviceUtil.dp2px(context, 1)));
    }

    @Override
    public void refresh() {
        setPageIndex(1);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, including the first start, the list is fetched again
        // after the user returns from LogReportActivity or RecordDetailActivity.
        refresh();
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        hideLoadDialog();
        RecordListResp data = (RecordListResp) result;
        List<RecordItemResp> list = data.getList();
        // The list must be non-null here, since isEmpty is called on it below.
        doSuc(list, PAGE_SIZE);
        Log.d("devlog", "successResult: "+getPageIndex());
        // The empty view shows only for an empty first page; an empty later page keeps it hidden.
        if (getPageIndex() == 1 && list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        hideLoadDialog();
        ToastUtils.show(getContext(), msg + "");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new RiverPatrolRecordRecyclerAdapter(this, category, true);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only the submit button opens the report screen; any other child view that has a click
        // listener falls through to the detail screen.
        if (view.getId() == com.unicom.riverpatrol.R.id.btn_submit) {
            RecordItemResp trackDetailBean = (RecordItemResp) baseQuickAdapter.getData().get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("riverName", trackDetailBean.getRiverName() + "");
            bundle.putInt("category", category);
            // The keys differ from the detail launch: here "logId" holds the track detail id and
            // "id" holds the item id as a string, while the detail screen gets the track detail id
            // under "id" and the item id as an int under "riverId".
            bundle.putString("logId", trackDetailBean.getTrackDetailId() + "");
            bundle.putString("id", trackDetailBean.getId() + "");
            intent.putExtras(bundle);
            intent.setClass(this, LogReportActivity.class);
            startActivity(intent);
            return;
        }
        itemClickProcess(baseQuickAdapter, position);
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        itemClickProcess(baseQuickAdapter, position);
    }

    private void itemClickProcess(BaseQuickAdapter baseQuickAdapter, int position) {
        RecordItemResp recordItemResp = (RecordItemResp) baseQuickAdapter.getData().get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", recordItemResp.getTrackDetailId() + "");
        bundle.putInt("category", category);
        bundle.putInt("riverId", recordItemResp.getId());
        intent.putExtras(bundle);
        intent.setClass(getContext(), RecordDetailActivity.class);
        startActivity(intent);
    }


}
