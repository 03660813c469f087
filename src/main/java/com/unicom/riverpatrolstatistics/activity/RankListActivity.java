/*
 * Shows a paged ranking list for one level (city, county, town or village) over a month or a year,
 * plus a rank figure for each of the four levels. The intent extras set the period type and the
 * starting level. onCreate derives the default period from the current date and fires the info
 * request, while getData, the base class hook, fetches only the list. Tapping a level tab or
 * picking a new period changes level or cycle and calls refresh, which returns to page one and
 * reissues both requests.
 */
package com.unicom.riverpatrolstatistics.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.DateTimeUtils;
import com.unicom.baseui.BaseRecyclerActivity;
import com.unicom.commonui.util.DateSelector;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.adapter.appraisals.RankListAdapter;
import com.unicom.riverpatrolstatistics.model.appraisals.BaseScoreRankInfoResp;
import com.unicom.riverpatrolstatistics.model.appraisals.RankListDTO;
import com.unicom.riverpatrolstatistics.network.SApiManager;

import java.io.Serializable;
import java.util.List;

/**
 * 全市、全县、全镇、全村 排名
 */
public class RankListActivity extends BaseRecyclerActivity implements GWResponseListener {

    /**
     * Period type codes. onCreate and initView compare type only against TYPE_MONTULY, so any
     * value other than 1 is handled as yearly.
     */
    private static int TYPE_MONTULY = 1;//月分
    private static int TYPE_YEARLY = 2;//年份

    private String title; //标题

    private int type = TYPE_MONTULY; //月评分：1        年评分：2

    /**
     * Page size sent with each list request and handed to doSuc together with the returned rows.
     */
    private int pageSize = 20;

    /**
     * Set from the current date in onCreate and replaced by each picker selection; both the list
     * and the info request send it.
     */
    private String cycle;   //时间 yyyy-MM 或 yyyy

    /**
     * Only list requests send level, since the info request takes just type and cycle; tab taps
     * still repeat both requests through refresh.
     */
    private int level;    //级别 2是市, 3是县, 4是镇, 5是村


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_datePicker)
    LinearLayout llDatePicker;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_cityCount)
    TextView tvCityCount;
    @BindView(R.id.tv_countyCount)
    TextView tvCountyCount;
    @BindView(R.id.tv_townCount)
    TextView tvTownCount;
    @BindView(R.id.tv_villageCount)
    TextView tvVillageCount;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;


    @BindView(R.id.tv_firstTab)
    TextView tvFirstTab;
    @BindView(R.id.viewFirstBottomLine)
    View viewFirstBottomLine;

    @BindView(R.id.tv_secondTab)
    TextView tvSecondTab;
    @BindView(R.id.viewSecondBottomLine)
    View viewSecondBottomLine;

    @BindView(R.id.tv_thirdTab)
    TextView tvThirdTab;
    @BindView(R.id.viewThirdBottomLine)
    View viewThirdBottomLine;

    @BindView(R.id.tv_fourthTab)
    TextView tvFourthTab;
    @BindView(R.id.viewFourthBottomLine)
    View viewFourthBottomLine;


    /**
     * The keys "title", "type" and "level" must match those read in onCreate, which falls back to
     * monthly and city level when an extra is missing.
     */
    public static Intent newIntent(Context context, String title, int type, int level) {
        return new Intent(context, RankListActivity.class)
                .putExtra("title", title)
                .putExtra("type", type)
                .putExtra("level", level);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.rank_recycler_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // cycle already holds the default period here, because onCreate assigns it before calling
        // super.onCreate.
        if (tvDate != null) {
            tvDate.setText(cycle);
        }

        // The picker and the cycle format follow type: monthly joins the picked year and month
        // with a hyphen, yearly keeps only the year. Each selection reloads both the list and the
        // info figures.
        if (type == TYPE_MONTULY) {
            llDatePicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateSelector.onYearMonthPicker(RankListActivity.this, new DateSelector.DateCallBack() {
                        @Override
                        public void selected(String year, String month) {
                            cycle = year + "-" + month;
                            tvDate.setText(cycle);
                            refresh();
                        }
                    });
                }
            });
        } else {
            llDatePicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateSelector.onYearPicker(RankListActivity.this, new DateSelector.YearDateCallBack() {
                        @Override
                        public void selected(String year) {
                            cycle = year;
                            tvDate.setText(cycle);
                            refresh();
                        }
                    });
                }
            });
        }
        //判断是 点击的 哪个级别
        if (level == 3) {
            tvTitle.setText("全县排名");
            clearSetHighlightTab(tvSecondTab, viewSecondBottomLine);
        } else if (level == 4) {
            tvTitle.setText("全镇排名");
            clearSetHighlightTab(tvThirdTab, viewThirdBottomLine);
        } else if (level == 5) {
            tvTitle.setText("全村排名");
            clearSetHighlightTab(tvFourthTab, viewFourthBottomLine);
        } else {
            // Level 2 and any value other than 3, 4 or 5 fall back to the city title and tab.
            tvTitle.setText("全市排名");
            clearSetHighlightTab(tvFirstTab, viewFirstBottomLine);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //默认当前时间
        type = getIntent().getIntExtra("type", 1);
        level = getIntent().getIntExtra("level", 2);
        title = getIntent().getStringExtra("title");
        // type must be read before this point, because it decides whether the month is part of the
        // default cycle.
        DateTimeUtils.YearMonthDayHourMinute dateInfo = DateTimeUtils.getCurYearMonthDayHourMinute();
        if (type == TYPE_MONTULY) {
            cycle = dateInfo.getYear() + "-" + dateInfo.getMonth();
        } else {
            cycle = dateInfo.getYear();
        }

        // type, level and cycle are all filled before the base onCreate runs; the view bindings
        // follow it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


        // Only the info figures are requested here; the list is requested through getData, not
        // from this method.
        getRankNumber();
    }

    @Override
    public String getNewTitle() {
        return "排名详情";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new RankListAdapter();
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Calls to getData request only the list; the info figures are reissued only by onCreate and
     * refresh.
     */
    @Override
    public void getData() {
        getRankList();
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        // Both requests answer through this listener, so each response is routed by its apiPath.
        if (apiPath.equals("apiscore/app/rank")) {
            RankListDTO rankListDTO = (RankListDTO) result;
            List<RankListDTO.RankListChief> list = rankListDTO.list;

            doSuc(list, pageSize);
            // The empty label appears only when page one comes back empty; an empty later page
            // leaves it hidden.
            if (getPageIndex() == 1 && list.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        }
        if (apiPath.equals("apiscore/app/info")) {
            BaseScoreRankInfoResp baseScoreRankInfoResp = (BaseScoreRankInfoResp) result;
            setBaseScoreRankData(baseScoreRankInfoResp);
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // Every failed request goes to doError, but only a failed list request shows the empty
        // label, whatever page was asked for.
        doError(new Exception(msg));
        if (apiPath.equals("apiscore/app/rank")) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each tab sets level, the title and the highlight, then refresh reloads from page one with
     * the new level. The level numbers match those checked in initView.
     */
    @OnClick({R.id.ll_city, R.id.ll_county, R.id.ll_town, R.id.ll_village})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                level = 2;
                tvTitle.setText("全市排名");
                clearSetHighlightTab(tvFirstTab, viewFirstBottomLine);
                refresh();
                break;
            case R.id.ll_county:
                level = 3;
                tvTitle.setText("全县排名");
                clearSetHighlightTab(tvSecondTab, viewSecondBottomLine);
                refresh();
                break;
            case R.id.ll_town:
                level = 4;
                tvTitle.setText("全镇排名");
                clearSetHighlightTab(tvThirdTab, viewThirdBottomLine);
                refresh();
                break;
            case R.id.ll_village:
                level = 5;
                tvTitle.setText("全村排名");
                clearSetHighlightTab(tvFourthTab, viewFourthBottomLine);
                refresh();
                break;
        }
    }

    /**
     * 当前被点击的导航栏设置字体为主题色并显示下划线
     */
    private void clearSetHighlightTab(TextView changeTab, View viewBottomLine) {

        // All four tabs are reset first, so exactly one tab ends up highlighted whichever one was
        // active before.
        tvFirstTab.setTextColor(getResources().getColor(R.color.text_black));
        tvSecondTab.setTextColor(getResources().getColor(R.color.text_black));
        tvThirdTab.setTextColor(getResources().getColor(R.color.text_black));
        tvFourthTab.setTextColor(getResources().getColor(R.color.text_black));

        viewFirstBottomLine.setVisibility(View.INVISIBLE);
        viewSecondBottomLine.setVisibility(View.INVISIBLE);
        viewThirdBottomLine.setVisibility(View.INVISIBLE);
        viewFourthBottomLine.setVisibility(View.INVISIBLE);

        viewBottomLine.setVisibility(View.VISIBLE);
        changeTab.setTextColor(getResources().getColor(R.color.colorPrimary));
    }


    private void getAllData() {
        getRankNumber();
        getRankList();
    }

    @Override
    public void refresh() {
        // getRankList reads the page index, so it must be back at 1 before the requests go out;
        // otherwise a new level or period would start from the old page.
        setPageIndex(1);
        getAllData();
    }


    protected void getRankList() {
        SApiManager.getRankList(this, getPageIndex(), pageSize, cycle, level, type);
    }

    private void getRankNumber() {
        SApiManager.getInfo(RankListActivity.this, type, cycle);
    }


    /**
     * Each rank is turned into a string and shown as is, unless it is empty or "0", which shows
     * "-". For example, a county rank of 0 gives "0" and the label shows "-", while 12 shows "12".
     */
    private void setBaseScoreRankData(BaseScoreRankInfoResp baseScoreRankInfoResp) {
        String cityCount = String.valueOf(baseScoreRankInfoResp.getCityRank());
        String countyCount = String.valueOf(baseScoreRankInfoResp.getCountyRank());
        String townCount = String.valueOf(baseScoreRankInfoResp.getTownRank());
        String villageCount = String.valueOf(baseScoreRankInfoResp.getVillageRank());
        if (!TextUtils.isEmpty(cityCount) && !cityCount.equals("0")) {
            tvCityCount.setText(cityCount);
        } else {
            tvCityCount.setText("-");
        }

        if (!TextUtils.isEmpty(countyCount) && !countyCount.equals("0")) {
            tvCountyCount.setText(countyCount);
        } else {
            tvCountyCount.setText("-");
        }

        if (!TextUtils.isEmpty(townCount) && !townCount.equals("0")) {
            tvTownCount.setText(townCount);
        } else {
            tvTownCount.setText("-");
        }

        if (!TextUtils.isEmpty(villageCount) && !villageCount.equals("0")) {
            tvVillageCount.setText(villageCount);
        } else {
            tvVillageCount.setText("-");
        }


    }
}
