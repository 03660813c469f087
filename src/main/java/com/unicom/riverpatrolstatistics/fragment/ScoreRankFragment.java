/*
 * Shows a monthly score ranking for a region as a combined chart above a list of the same rows.
 * indicator, from newInstance, picks the labels and is sent with each request. regionCode starts
 * as the admin region code from RegionGlobal and can be replaced when a SelectRegionEvent arrives
 * on the main thread, which then calls refresh(). getData requests the ranking; successResult
 * passes the rows to doSuc and redraws the chart from getMemoryListData(), while errorResult
 * passes the message to doError. setNeedOnBus(true) in onCreateView turns on the EventBus
 * subscription, and region() reads areaManagerUtil, which initView creates.
 */
package com.unicom.riverpatrolstatistics.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.model.GradientColor;
import com.unicom.basetool.DeviceUtil;
import com.unicom.baseui.BaseRecyclerFragment;
import com.unicom.baseui.BaseTopTopActivity;
import com.unicom.baseui.widget.SimpleDividerItemDecoration;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.region.RegionGlobal;
import com.unicom.region.model.event.SelectRegionEvent;
import com.unicom.region.util.AreaManagerUtil;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.adapter.ScoreRankRecyclerAdapter;
import com.unicom.riverpatrolstatistics.model.MonthlyAverageScoreRank;
import com.unicom.riverpatrolstatistics.network.SApiManager;
import com.unicom.riverpatrolstatistics.util.CombinedChartManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreRankFragment extends BaseRecyclerFragment implements GWResponseListener {

    /**
     * Created in initView; region() uses it both to update the header and to read the selected
     * region code.
     */
    AreaManagerUtil areaManagerUtil;
    @BindView(R.id.tv_chart_label)
    TextView tvChartLabel;
    @BindView(R.id.tv_list_label)
    TextView tvListLabel;
    /**
     * Found by id in initView rather than bound by ButterKnife, and handed to a new
     * CombinedChartManager on every redraw.
     */
    private   CombinedChart mCombinedChart1;
    /**
     * 0, 1 or 5 choose the labels in initView; the value is also sent with every request.
     */
    private int     indicator;
    /**
     * Region whose ranking is requested; an event that yields an empty code leaves it unchanged.
     */
    private   String regionCode;

    public static ScoreRankFragment newInstance(int indicator) {

        Bundle args = new Bundle();
        args.putInt("indicator", indicator);
        ScoreRankFragment fragment = new ScoreRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isShowRefresh() {
        return false;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.score_recycler_fragment;
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return new ScoreRankRecyclerAdapter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Turns on the EventBus subscription that delivers SelectRegionEvent to region().
        setNeedOnBus(true);
        indicator = getArguments().getInt("indicator");
        // The region code is read through the application context of the activity currently on
        // top.
        Context baseApplication = BaseTopTopActivity.getTopActivity().getApplicationContext();
        regionCode = RegionGlobal.getInstance(baseApplication).getAdminRegionCode();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // Any indicator other than 0, 1 or 5 keeps the label text from the layout.
        if (indicator == 0) {
            tvChartLabel.setText("月度积分排行");
            tvListLabel.setText("排行列表");
        } else if (indicator == 1) {
            tvChartLabel.setText("本月巡查积分排行");
            tvListLabel.setText("排行列表");
        } else if (indicator == 5) {
            tvChartLabel.setText("本月问题处理积分排行");
            tvListLabel.setText("积分列表");
        }

        mCombinedChart1 = view.findViewById(R.id.chart1);
        //头部区域控件适配
        areaManagerUtil = new AreaManagerUtil(BaseTopTopActivity.getTopActivity(), view);
        // super.initView comes last, after the chart and areaManagerUtil are assigned.
        super.initView(view);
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
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(), getResources().getColor(R.color.line), DeviceUtil.dp2px(getContext(), 1)));
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getData() {

        // Loads page getPageIndex() of PAGE_SIZE rows for the current regionCode. A limit of 0
        // sends no limit at all.
        SApiManager.getMonthlyScoreRankList(this, indicator, 0, getPageIndex(), PAGE_SIZE, regionCode);


    }

    /**
     * Rows per request, also passed to doSuc with each page.
     */
    private static final int PAGE_SIZE = 50;

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {

        // The result is cast without checking apiPath, so every success on this listener is treated as a
        // rank list.
        List<MonthlyAverageScoreRank> listBean = (List<MonthlyAverageScoreRank>) result;

        // The chart is drawn from getMemoryListData() rather than from this page alone.
        doSuc(listBean, PAGE_SIZE);

        //积分
        showCombinedChart(getMemoryListData());


    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // The server message becomes the exception message passed to doError.
        doError(new Exception(msg));
    }

    /**
     * Builds three index-aligned lists from the rows: x labels from region names, first series
     * from scores, second series from diffs; for example, 3 rows give 3 labels, 3 scores and 3
     * diffs.
     */
    public void showCombinedChart(List<MonthlyAverageScoreRank> listBean) {


        // Built before the empty check, so a manager is created even when the chart ends up
        // hidden.
        CombinedChartManager combinedChartManager = new CombinedChartManager(getContext(), mCombinedChart1);

        // A null or empty list hides the chart and returns without drawing.
        if (listBean == null || listBean.size() == 0) {
            mCombinedChart1.setVisibility(View.GONE);
            return;
        }
        mCombinedChart1.setVisibility(View.VISIBLE);

        int count = listBean.size();

        List<String> xAxisValues = new ArrayList<>();

        for (int i = 0; i < count; i++) {

            xAxisValues.add(listBean.get(i).getRegionName());

        }


        List<Float> yVals1 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            yVals1.add(listBean.get(i).getScore());
        }

        List<Float> yVals2 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            yVals2.add(listBean.get(i).getDiff());
        }


        Context context = getContext();

        int barColor01 = ContextCompat.getColor(context, R.color.colorPrimary);
        int barColor02 = ContextCompat.getColor(context, R.color.blue_00c4ff);

        List<GradientColor> colorList = new ArrayList<>();
        // A single gradient running from colorPrimary to blue_00c4ff.
        colorList.add(new GradientColor(barColor01, barColor02));

        //线条颜色和label
        int lineColor01 = ContextCompat.getColor(context, R.color.yellow);

        // The first series label goes with yVals1 and the second with yVals2; lineColor01 is the
        // yellow resource.
        combinedChartManager.showCombinedChart(xAxisValues, yVals1, yVals2, "平均积分", "环比上个月变化", colorList, lineColor01);

        // Equal maximum and minimum fix the window at 8 x units, so more than 8 regions scroll
        // sideways; MPAndroidChart applies these limits to data already set, so they follow
        // showCombinedChart.
        mCombinedChart1.setVisibleXRangeMaximum(8f);
        mCombinedChart1.setVisibleXRangeMinimum(8f);

    }


}
