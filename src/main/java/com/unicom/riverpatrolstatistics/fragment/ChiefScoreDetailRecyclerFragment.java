/*
 * Shows a chief's score detail for one month or one year: up to six score-composition tabs, a bar
 * chart, a total score and a list of score dynamics. The type argument picks the mode. initView
 * turns the current date into the cycle string, wires the date picker so that a new pick replaces
 * cycle and calls refresh, and then sends four requests through getDetailData. Every response
 * comes back to this fragment as the listener and is routed by its api path in successResult or
 * errorResult. cycle and type are the state that every request reads, and getData asks again only
 * for the dynamics.
 */
package com.unicom.riverpatrolstatistics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.unicom.basetool.DateTimeUtils;
import com.unicom.baseui.BaseRecyclerFragment;
import com.unicom.commonui.util.DateSelector;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.R2;
import com.unicom.riverpatrolstatistics.adapter.appraisals.ScoreDynamicAdapter;
import com.unicom.riverpatrolstatistics.model.appraisals.BaseScoreRankInfoResp;
import com.unicom.riverpatrolstatistics.model.appraisals.ChiefAppraisalsResp;
import com.unicom.riverpatrolstatistics.model.appraisals.ScoreDetailChartResp;
import com.unicom.riverpatrolstatistics.model.appraisals.ScoreDynamicResp;
import com.unicom.riverpatrolstatistics.network.SApiManager;
import com.unicom.riverpatrolstatistics.util.ScoreDetailBarChartManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChiefScoreDetailRecyclerFragment extends BaseRecyclerFragment implements GWResponseListener {
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.ll_date_picker)
    LinearLayout llDatePicker;
    @BindView(R2.id.rl_first_score_tab)
    RelativeLayout rlFirstScoreTab;
    @BindView(R2.id.rl_second_score_tab)
    RelativeLayout rlSecondScoreTab;
    @BindView(R2.id.rl_third_score_tab)
    RelativeLayout rlThirdScoreTab;
    @BindView(R2.id.rl_fourth_score_tab)
    RelativeLayout rlFourthScoreTab;
    @BindView(R2.id.rl_fifth_score_tab)
    RelativeLayout rlFifthScoreTab;
    @BindView(R2.id.rl_sixth_score_tab)
    RelativeLayout rlSixthScoreTab;
    @BindView(R2.id.tv_first_mark)
    TextView tvFirstMark;
    @BindView(R2.id.tv_second_mark)
    TextView tvSecondMark;
    @BindView(R2.id.tv_third_mark)
    TextView tvThirdMark;
    @BindView(R2.id.tv_fourth_mark)
    TextView tvFourthMark;
    @BindView(R2.id.tv_fifth_mark)
    TextView tvFifthMark;
    @BindView(R2.id.tv_sixth_mark)
    TextView tvSixthMark;
    @BindView(R2.id.tv_first_score)
    TextView tvFirstScore;
    @BindView(R2.id.tv_second_score)
    TextView tvSecondScore;
    @BindView(R2.id.tv_third_score)
    TextView tvThirdScore;
    @BindView(R2.id.tv_fourth_score)
    TextView tvFourthScore;
    @BindView(R2.id.tv_fifth_score)
    TextView tvFifthScore;
    @BindView(R2.id.tv_sixth_score)
    TextView tvSixthScore;
    @BindView(R2.id.tv_first_score_type)
    TextView tvFirstScoreType;
    @BindView(R2.id.tv_second_score_type)
    TextView tvSecondScoreType;
    @BindView(R2.id.tv_third_score_type)
    TextView tvThirdScoreType;
    @BindView(R2.id.tv_fourth_score_type)
    TextView tvFourthScoreType;
    @BindView(R2.id.tv_fifth_score_type)
    TextView tvFifthScoreType;
    @BindView(R2.id.tv_sixth_score_type)
    TextView tvSixthScoreType;
    @BindView(R2.id.tv_chief_appraisals_label)
    TextView tvChirfAppraisalsLable;
    @BindView(R2.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_empty_score_dynamic)
    TextView tvEmptyScoreDynamic;
    /**
     * Period sent with every request. In monthly mode it is "year-month", built from year Y and
     * month M as "Y-M". In any other mode it is just the year. It is set in initView and again by
     * each picker callback.
     */
    private String cycle;
    /**
     * Value of type meaning monthly mode; initView compares type against it to choose the month
     * picker and the "Y-M" cycle.
     */
    private static int TYPE_MONTULY  = 1;
    /**
     * Value of type meaning yearly mode; showMonthScoreChart compares type against it to choose
     * quarter labels and a 12-wide range.
     */
    private static int TYPE_YEARLY = 2;
    /**
     * Read from the "totalScore" argument and shown in tvScore until the info response replaces
     * it. newInstance stores no such key, so Bundle.getDouble yields 0.0 and tvScore first shows
     * "0.0".
     */
    private double totalScore;
    private BarChart mBarChart1;
    /**
     * Starts as monthly and is overwritten from the arguments in onCreateView. A bundle without
     * "type" gives 0, which initView treats like yearly and the chart treats like monthly.
     */
    private int type = TYPE_MONTULY;

    /**
     * Stores the mode under "type"; onCreateView reads it back before the view is set up.
     */
    public static ChiefScoreDetailRecyclerFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        ChiefScoreDetailRecyclerFragment fragment = new ChiefScoreDetailRecyclerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Each response is handled on its own by its api path, so nothing here depends on which one
     * arrives first. getScoreDynamic takes cycle before type, unlike the other three calls.
     */
    private void getDetailData(){
        SApiManager.getChiefAppraisal(this,type,cycle);
        SApiManager.getScoreChartData(this,type,cycle);
        SApiManager.getInfo(this,type,cycle);
        SApiManager.getScoreDynamic(this,cycle,type);
    }

    @Override
    public void refresh() {
        // Paging goes back to page 1 before the reload, because a new cycle starts a new dynamics
        // list.
        setPageIndex(1);
        getDetailData();
    }

    /**
     * Fills the tabs in list order. Index 5 and every later index all map to the sixth tab, so
     * with eight items tabs one to five get items 0 to 4 and the sixth ends up showing item 7. An
     * empty list hides the earlier cycle's tabs and shows rlEmpty.
     */
    private void setChiefAppraisal(List<ChiefAppraisalsResp> chiefAppraisalsRespList) {
            tvChirfAppraisalsLable.setText("积分构成");
            int size = chiefAppraisalsRespList.size();
            if(chiefAppraisalsRespList.isEmpty()){
                clearTab();
                rlEmpty.setVisibility(View.VISIBLE);
            }else {
                rlEmpty.setVisibility(View.GONE);
                // Tabs from a longer earlier list must be hidden first: after five items, a list
                // of two leaves tabs three to five hidden.
                clearTab();
                for (int i = 0; i < size; i++) {
                    RelativeLayout rlScoreTab;
                    TextView tvMark;
                    TextView tvScore;
                    TextView tvScoreType;
                    if (i == 0) {
                        rlScoreTab = rlFirstScoreTab;
                        tvMark = tvFirstMark;
                        tvScore = tvFirstScore;
                        tvScoreType = tvFirstScoreType;
                    } else if (i == 1) {
                        rlScoreTab = rlSecondScoreTab;
                        tvMark = tvSecondMark;
                        tvScore = tvSecondScore;
                        tvScoreType = tvSecondScoreType;
                    } else if (i == 2) {
                        rlScoreTab = rlThirdScoreTab;
                        tvMark = tvThirdMark;
                        tvScore = tvThirdScore;
                        tvScoreType = tvThirdScoreType;
                    } else if (i == 3) {
                        rlScoreTab = rlFourthScoreTab;
                        tvMark = tvFourthMark;
                        tvScore = tvFourthScore;
                        tvScoreType = tvFourthScoreType;
                    } else if (i == 4) {
                        rlScoreTab = rlFifthScoreTab;
                        tvMark = tvFifthMark;
                        tvScore = tvFifthScore;
                        tvScoreType = tvFifthScoreType;
                    } else {
                        rlScoreTab = rlSixthScoreTab;
                        tvMark = tvSixthMark;
                        tvScore = tvSixthScore;
                        tvScoreType = tvSixthScoreType;
                    }
                    ChiefAppraisalsResp chiefAppraisalsResp = chiefAppraisalsRespList.get(i);
                    setTab(rlScoreTab, tvScoreType, tvMark, tvScore, chiefAppraisalsResp);
                }
            }
    }

    /**
     * Makes the tab visible and fills it. A negative score already carries its own minus sign in
     * its string form, so its mark is empty; a score of -3 shows only "-3", while 0 or 2 gets a
     * "+" mark.
     */
    private void  setTab(RelativeLayout rlScoreTab,TextView tvScoreType,TextView tvMark,TextView tvScore,ChiefAppraisalsResp chiefAppraisalsResp){
        rlScoreTab.setVisibility(View.VISIBLE);
        if(chiefAppraisalsResp.getScore()<0){
            tvMark.setText("");
        }else {
            tvMark.setText("+");
        }
        tvScoreType.setText(chiefAppraisalsResp.getTypeName());
        tvScore.setText(chiefAppraisalsResp.getScore()+"");
    }

    /**
     * Hides all six tabs. findViewById on a view whose own id matches returns that view itself, so
     * each line hides the bound tab directly.
     */
    private void clearTab(){
        rlFirstScoreTab.setVisibility(View.GONE);
        rlSecondScoreTab.findViewById(R.id.rl_second_score_tab).setVisibility(View.GONE);
        rlThirdScoreTab.findViewById(R.id.rl_third_score_tab).setVisibility(View.GONE);
        rlFourthScoreTab.findViewById(R.id.rl_fourth_score_tab).setVisibility(View.GONE);
        rlFifthScoreTab.findViewById(R.id.rl_fifth_score_tab).setVisibility(View.GONE);
        rlSixthScoreTab.findViewById(R.id.rl_sixth_score_tab).setVisibility(View.GONE);
    }

    @Override
    public boolean isShowRefresh() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            totalScore = bundle.getDouble("totalScore");
            type = bundle.getInt("type");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Row adapter for the score-dynamics list that doSuc fills.
        return new ScoreDynamicAdapter();
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getData() {
       // Asks again only for the dynamics with the current cycle and type. The tabs, chart and
       // total reload only through getDetailData.
       SApiManager.getScoreDynamic(this,cycle,type);
    }


    @Override
    protected void initView(View contentView) {
        // The current date seeds the cycle, so the first load always covers the current month or
        // year.
        DateTimeUtils.YearMonthDayHourMinute yearMonthDayHourMinute = DateTimeUtils.getCurYearMonthDayHourMinute();
        cycle=yearMonthDayHourMinute.getYear()+"-"+yearMonthDayHourMinute.getMonth();
        if(tvDate!= null){
            tvDate.setText(cycle);
        }
        // Monthly mode: the picker returns a year and a month, and the callback joins them the
        // same way as the default cycle.
        if (type == TYPE_MONTULY){
            cycle=yearMonthDayHourMinute.getYear()+"-"+yearMonthDayHourMinute.getMonth();
            tvDate.setText(cycle);
            llDatePicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateSelector.onYearMonthPicker(getActivity(), new DateSelector.DateCallBack() {
                        @Override
                        public void selected(String year, String month) {
                            String yearMonth = year + "-" + month;
                            tvDate.setText(yearMonth);
                            cycle = yearMonth;
                            // Reloads all four sections for the picked month.
                            refresh();
                        }
                    });
                }
            });
        }else {
            // Yearly mode, taken for any type other than monthly: the cycle is the bare year, and
            // the year picker replaces it.
            cycle = yearMonthDayHourMinute.getYear();
            tvDate.setText(cycle);
            llDatePicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DateSelector.onYearPicker(getActivity(), new DateSelector.YearDateCallBack() {
                        @Override
                        public void selected(String year) {
                            tvDate.setText(year);
                            cycle = year;
                            // Reloads all four sections for the picked year.
                            refresh();
                        }
                    });
                }
            });
        }
        // The list is set up once the cycle of the type is known; its first page asks for the dynamics.
        super.initView(contentView);
        // The chart is not bound by annotation. It must be found before getDetailData runs,
        // because a histogram response draws into it.
        mBarChart1 = contentView.findViewById(R.id.chart1);
        // Shows the total passed in the arguments as a placeholder until the info response
        // arrives.
        tvScore.setText(totalScore+"");
        // Sends the four requests only now, after the views are bound and the cycle is set.
        getDetailData();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.chief_score_detail_recycler_fragment;
    }

    @Override
    protected void initRecyclerView(RecyclerView mRecyclerView) {
        super.initRecyclerView(mRecyclerView);
    }

    /**
     * Each branch casts result to the type its endpoint returns. A path not listed here is ignored. The
     * loading dialog is hidden on any success.
     */
    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        hideLoadDialog();
        // The board response fills the composition tabs, or shows the empty placeholder if the
        // list is empty.
        if(apiPath.equals("apiscore/app/board")){
            List<ChiefAppraisalsResp> chiefAppraisalsRespList = (List<ChiefAppraisalsResp>) result;
            setChiefAppraisal(chiefAppraisalsRespList);

        }
        if(apiPath.equals("apiscore/app/histogram")){
            List<ScoreDetailChartResp> scoreDetailChartRespList=(List<ScoreDetailChartResp>)result;
            showMonthScoreChart(scoreDetailChartRespList);
        }
        // The empty text follows the dynamics list on every response, so it shows again when a new
        // cycle has no entries.
        if(apiPath.equals("apiscore/app/dynamic")){
            List<ScoreDynamicResp> scoreDynamicRespList = (List<ScoreDynamicResp>) result;
            if(scoreDynamicRespList.isEmpty()){
                tvEmptyScoreDynamic.setVisibility(View.VISIBLE);
            }else {
                tvEmptyScoreDynamic.setVisibility(View.GONE);
            }
            doSuc(scoreDynamicRespList,10000);
        }
        // Replaces the placeholder total with the total from the server.
        if(apiPath.equals("apiscore/app/info")){
            BaseScoreRankInfoResp baseScoreRankInfoResp= (BaseScoreRankInfoResp) result;
            tvScore.setText(baseScoreRankInfoResp.getTotalScore()+"");
        }
    }

    /**
     * A failed board request hides the tabs and shows the empty placeholder, and a failed dynamic
     * request shows the empty text. A failed chart or info request keeps whatever was drawn before.
     */
    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        if(apiPath.equals("apiscore/app/board")){
            clearTab();
            rlEmpty.setVisibility(View.VISIBLE);
        }
        if(apiPath.equals("apiscore/app/histogram")){
        }
        if(apiPath.equals("apiscore/app/dynamic")){
            tvEmptyScoreDynamic.setVisibility(View.VISIBLE);
        }
        if(apiPath.equals("apiscore/app/info")){

        }
    }



    /**
     * Builds one x label and one y value per entry, index by index, so both lists have the same
     * size and label i belongs to bar i. Labels not kept become empty strings, so each bar keeps
     * its slot but stays unlabelled.
     */
    private void showMonthScoreChart(List<ScoreDetailChartResp> scoreDetailChartRespList) {
        int size = scoreDetailChartRespList.size();
       List<String> xData = new ArrayList<>();
       for (int i = 0;i<size;i++) {
           String day=   scoreDetailChartRespList.get(i).date;
           if(type==TYPE_YEARLY){
               // Yearly mode keeps labels ending in ".1", ".4", ".7" or ".10": "x.10" is shown,
               // "x.11" is blank because it ends in "11", not ".1".
               if(day.endsWith(".1")||day.endsWith(".4")||day.endsWith(".7")||day.endsWith(".10")){
                   xData.add(day);
               }else {
                   xData.add("");
               }
           }else {
               // Monthly mode keeps dates ending in 0 or 5, so days such as 05, 10, 15, 20, 25 and
               // 30 are labelled and 12 is blank.
               if(day.endsWith("0")||day.endsWith("5")){
                   xData.add(day);
               }else {
                   xData.add("");
               }
           }
      }

        List<Float> yBarData =  new ArrayList<>();
        for (int i = 0;i<size;i++) {
            // Scores are narrowed to float because the chart manager takes a list of Float values.
            yBarData.add((float) scoreDetailChartRespList.get(i).score);
        }

        // A new manager is created on every histogram response, and it redraws the chart with the
        // new data.
        ScoreDetailBarChartManager barChartManager = new ScoreDetailBarChartManager(getContext(), mBarChart1);
        barChartManager.showBarChart(xData,yBarData,"", ContextCompat.getColor(getContext(),R.color.riverpatrolstatistics_score_detail_text_green),null);
        //背景
        mBarChart1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mBarChart1.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mBarChart1.getXAxis().setAxisLineColor(getResources().getColor(R.color.colorPrimary));
        mBarChart1.getXAxis().setSpaceMax(0.1f);
        mBarChart1.getXAxis().setSpaceMin(0.1f);
        // Touch is turned off, so the chart cannot be zoomed or scrolled away from the range set
        // below.
        mBarChart1.setTouchEnabled(false);
        // Minimum visible x range: 12 for yearly mode and 31 for monthly mode, so a short data set
        // still spreads over a full year's or month's width.
        if(type==TYPE_YEARLY){
            mBarChart1.setVisibleXRangeMinimum(12f);
        }else {
            mBarChart1.setVisibleXRangeMinimum(31f);
        }
    }
}
