/*
 * Shows how items are distributed by status for a region, as a pie chart above a list of the same
 * rows. regionCode starts as the admin region code from RegionGlobal; a SelectRegionEvent on the
 * main thread can replace it and then calls refresh(). getData requests the distribution,
 * successResult gives the rows to doSuc and draws the pie from that same list, and errorResult
 * passes the message to doError. areaManagerUtil is created in initView and read by region().
 */
package com.unicom.riverpatrolstatistics.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.unicom.basetool.DeviceUtil;
import com.unicom.baseui.BaseRecyclerFragment;
import com.unicom.baseui.BaseTopTopActivity;
import com.unicom.baseui.widget.SimpleDividerItemDecoration;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.region.RegionGlobal;
import com.unicom.region.model.event.SelectRegionEvent;
import com.unicom.region.util.AreaManagerUtil;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.adapter.TypeDistributionRecyclerAdapter;
import com.unicom.riverpatrolstatistics.model.DistributionResp;
import com.unicom.riverpatrolstatistics.network.SApiManager;
import com.unicom.riverpatrolstatistics.util.PieChartManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatusDistributionRecyclerFragment extends BaseRecyclerFragment implements GWResponseListener {

    /**
     * Bound through the generated binding; shown, hidden and drawn in showPieChart.
     */
    @BindView(R.id.chart1)
    PieChart          pieChart;
    AreaManagerUtil areaManagerUtil;
    /**
     * Region sent with getData; an event with an empty code leaves it unchanged.
     */
    private   String regionCode;


    @Override
    public boolean isShowRefresh() {
        return false;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.status_distribution_recycler_fragment;
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return new TypeDistributionRecyclerAdapter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //开启EventBus
        setNeedOnBus(true);
        // The region code is read through the application context of the activity on top.
        Context applicationContext = BaseTopTopActivity.getTopActivity().getApplicationContext();
        regionCode = RegionGlobal.getInstance(applicationContext).getAdminRegionCode();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {

            super.initView(view);

        //头部区域控件适配
        areaManagerUtil = new AreaManagerUtil(BaseTopTopActivity.getTopActivity(), view);

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void region(SelectRegionEvent selectRegionEvent) {
        //局部刷新判断
        boolean isRefresh = areaManagerUtil.updateTopRegionView(selectRegionEvent);
        if (!isRefresh)
            return;
        //获取当前区域编码
        String thisRegionCode = areaManagerUtil.getRegionCode(selectRegionEvent);
        //编码不为空时才替换当前区域编码
        if (!TextUtils.isEmpty(thisRegionCode))
            this.regionCode = thisRegionCode;
        //刷新列表
        refresh();
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(),
                getResources().getColor(R.color.line), DeviceUtil.dp2px(getContext(), 1)));
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getData() {


        // Only the region is sent, with no page index or page size.
        SApiManager.getStatusDistributionList(this, regionCode);
    }


    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        // The result is cast without checking apiPath, so any success here is read as a distribution
        // list.
        List<DistributionResp> listBean = (List<DistributionResp>) result;
        // 1000 goes in the slot the paged fragments fill with their page size; the same list then
        // feeds the pie.
        doSuc(listBean, 1000);
        //状态分布饼图
        showPieChart(listBean);

    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        doError(new Exception(msg));
    }

    private void showPieChart(List<DistributionResp> listBean) {

        // A null or empty result hides the pie and returns.
        if (listBean == null || listBean.size() == 0) {
            pieChart.setVisibility(View.GONE);
            return;
        }
        pieChart.setVisibility(View.VISIBLE);

        // Six fixed slice colours, in order from pie_1 to pie_6.
        ArrayList<Integer> colors = new ArrayList<>();
        if (listBean != null && listBean.size() > 0) {
            colors.add(ContextCompat.getColor(getContext(), R.color.pie_1));
            colors.add(ContextCompat.getColor(getContext(), R.color.pie_2));
            colors.add(ContextCompat.getColor(getContext(), R.color.pie_3));
            colors.add(ContextCompat.getColor(getContext(), R.color.pie_4));
            colors.add(ContextCompat.getColor(getContext(), R.color.pie_5));
            colors.add(ContextCompat.getColor(getContext(), R.color.pie_6));
        }

        // Labels and percents are built in list order, so slice i pairs the keyName and percentNum
        // of row i; for example, 2 rows give 2 labels and 2 percents.
        ArrayList<String> labels = new ArrayList<>();
        if (listBean != null && listBean.size() > 0) {
            for (DistributionResp d :
                    listBean) {
                labels.add(d.getKeyName());
            }
        }

        ArrayList<Float> percents = new ArrayList<>();


        if (listBean != null && listBean.size() > 0) {
            for (DistributionResp d :
                    listBean) {
                percents.add(d.getPercentNum());
            }
        }

        // Colours, percents and labels are handed to PieChartManager, which draws them through
        // showSolidPieChart.
        PieChartManager pieChartManager =new PieChartManager(getContext(), pieChart);

        pieChartManager.showSolidPieChart(colors,percents,labels);
    }

}
