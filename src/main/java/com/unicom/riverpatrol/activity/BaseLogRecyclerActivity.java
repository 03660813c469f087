/*
 * Shows a paged list of patrol log entries and opens the detail screen for a tapped entry. refresh
 * resets the page index to 1 and calls getData, which subclasses supply. The network reply comes
 * back through successResult or errorResult, and both close the loading dialog first.
 * successResult passes each page with PAGE_SIZE to doSuc and toggles the empty view. Plain clicks
 * and child clicks share one handler, which starts LogDetailActivity with the entry's id.
 */
package com.unicom.riverpatrol.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.DeviceUtil;
import com.unicom.baseui.BaseRecyclerActivity;
import com.unicom.baseui.widget.SimpleDividerItemDecoration;
import com.unicom.huzhouriver3.R;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;
import com.unicom.riverpatrol.adapter.RiverPatrolLogRecyclerAdapter;
import com.unicom.riverpatrol.model.LogItemDataResp;
import com.unicom.riverpatrol.model.LogListData;

import java.io.Serializable;
import java.util.List;

/**
 * 巡河日志列表基类
 */
public abstract class BaseLogRecyclerActivity extends BaseRecyclerActivity implements GWResponseListener {
    /**
     * Handed to doSuc along with each returned page.
     */
    protected static final int PAGE_SIZE = 30;//每页数据量
    @BindView(R.id.emptyView)
    View emptyView;





    protected int category;//日志类型


    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        Context context = getContext();
        // Adds a 1dp divider in the line colour between rows; dp2px converts it to pixels so the
        // line keeps the same physical thickness on any screen density.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context, getResources().getColor(com.unicom.riverpatrol.R.color.line), DeviceUtil.dp2px(context, 1)));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new RiverPatrolLogRecyclerAdapter();
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        itemClickProcess(baseQuickAdapter, position);
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        itemClickProcess(baseQuickAdapter, position);
    }

    @Override
    public void refresh() {
        setPageIndex(1);
        getData();
    }

    private void itemClickProcess(BaseQuickAdapter baseQuickAdapter, int position) {
        LogItemDataResp logItemResp = (LogItemDataResp) baseQuickAdapter.getData().get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Concatenation turns the id into a string, which is the form LogDetailActivity receives
        // under the key "id".
        bundle.putString("id", logItemResp.getLogDetailId() + "");
        intent.putExtras(bundle);
        intent.setClass(getContext(), LogDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        hideLoadDialog();
        // The cast assumes every successful reply for this screen carries LogListData; any other
        // type throws ClassCastException.
        LogListData data = (LogListData) result;
        List<LogItemDataResp> list = data.getList();
        doSuc(list, PAGE_SIZE);
        // The empty view appears only when the first page comes back empty; an empty later page
        // leaves the rows already loaded visible and hides it.
        if (getPageIndex() == 1 && list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        hideLoadDialog();
        // Appending "" means a null message is shown as "null" instead of throwing.
        GToast.getInsance().show(msg + "");
    }


}
