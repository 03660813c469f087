/*
 * Shows the admin region's events as a paged list. getData asks FourChaosApiManager for one page
 * of pageSize rows. The answer comes back to this activity, as the GWResponseListener, through
 * successResult or errorResult, which hand the rows or the failure to the base class's doSuc and
 * doError. Tapping a row opens FourChaosDetailActivity with the row's status and id, and a
 * FourchaosRecyclerRefreshEvent on the bus reloads from page 1. The region code is read once in
 * onCreate and reused for every page.
 */
package com.unicom.fourchaosmodule.activity.fourChaos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.baseui.BaseRecyclerActivity;
import com.unicom.baseui.BaseTopTopActivity;
import com.unicom.fourchaosmodule.R;
import com.unicom.fourchaosmodule.R2;
import com.unicom.fourchaosmodule.adapter.fourChaos.FourChaosRecyclerAdapter;
import com.unicom.fourchaosmodule.bean.FourChaos.FourChaosRecyclerBean;
import com.unicom.fourchaosmodule.bean.FourChaos.FourChaosRecyclerResp;
import com.unicom.fourchaosmodule.bean.event.FourchaosRecyclerRefreshEvent;
import com.unicom.fourchaosmodule.network.FourChaosApiManager;
import com.unicom.fourchaosmodule.network.FourChaosApiPath;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.region.RegionGlobal;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FourChaosRecyclerActivity extends BaseRecyclerActivity implements GWResponseListener
{

    @BindView(R2.id.tv_empty)
    TextView tvEmpty;

    /**
     * Rows asked for per page; the same number goes to doSuc with each result.
     */
    private int pageSize=20;
    /**
     * Empty until onCreate fills it from RegionGlobal; every request sends whatever it holds at
     * that moment.
     */
    private String regionCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Context context = BaseTopTopActivity.getTopActivity().getApplicationContext();
         // The region code and the bus flag are both set before super.onCreate, so they are in
         // place for anything the base class does during its own onCreate.
         regionCode = RegionGlobal.getInstance(context).getAdminRegionCode();
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public BaseQuickAdapter getAdapter()
    {
        return new FourChaosRecyclerAdapter();
    }

    @Override
    protected int getLayoutResID()
    {
        return R.layout.activity_fourchaos_recycler;
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because getAdapter supplies a FourChaosRecyclerAdapter, whose data is
        // FourChaosRecyclerBean.
        FourChaosRecyclerBean fourChaosRecyclerBean = (FourChaosRecyclerBean)adapter.getData().get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("status", fourChaosRecyclerBean.isTrueString); // 状态
        // id is a Long, so concatenation gives its digits, or the text "null" when it is null.
        bundle.putString("id", fourChaosRecyclerBean.id+""); // 事件id
        intent.setClass(getContext(), FourChaosDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(FourchaosRecyclerRefreshEvent event)
    {
        // Back to page 1 before reloading, so the result is handled as a first page.
        setPageIndex(1);
        getData();
    }

    @Override
    public void getData()
    {
        showLoadDialog();
        FourChaosApiManager.getFourChaosRecycler(this, getPageIndex(),pageSize,regionCode);
    }


    @Override
    public String getNewTitle()
    {
        return "水域四乱";
    }



    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode)
    {
        // Only the list path is handled here; responses for any other path are ignored.
        if(apiPath.equals(FourChaosApiPath.GET_FOURCHAOS_LIST))
        {
            hideLoadDialog();
            FourChaosRecyclerResp fourChaosRecyclerResp = (FourChaosRecyclerResp)result;
            List<FourChaosRecyclerBean> fourChaosRecyclerBeans = fourChaosRecyclerResp.list;
            // A missing list shows the empty view and returns before doSuc, so rows already on
            // screen stay as they were.
            if (fourChaosRecyclerBeans==null)
            {
                tvEmpty.setVisibility(View.VISIBLE);
                return;
            }
            int totalCount = fourChaosRecyclerBeans.size();
            // The empty view is shown only when the first page is empty; doSuc then clears the rows
            // of an earlier load. An empty later page goes to doSuc as well.
            if (getPageIndex() == 1 && totalCount == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            }else {
                tvEmpty.setVisibility(View.GONE);
            }
            doSuc(fourChaosRecyclerBeans, pageSize);
        }

    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg)
    {
        // On failure the empty view is shown whatever page was being loaded, and the message is
        // wrapped into an Exception for doError.
        hideLoadDialog();
        tvEmpty.setVisibility(View.VISIBLE);
        doError(new Exception("获取数据失败：" + msg));
    }


}
