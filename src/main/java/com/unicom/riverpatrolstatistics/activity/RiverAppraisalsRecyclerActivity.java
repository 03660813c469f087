/*
 * Shows river appraisal detail rows for one month, with the base class's refresh and load-more
 * options turned off. onCreate sets cycle to the current year and month. Each month picked from
 * the date picker replaces cycle and calls refresh. getData sends cycle alone, with no page index,
 * and successResult hands the whole returned list to doSuc at once.
 */
package com.unicom.riverpatrolstatistics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.DateTimeUtils;
import com.unicom.baseui.BaseRecyclerActivity;
import com.unicom.commonui.util.DateSelector;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.adapter.appraisals.RiverAppraisalsDetailAdapter;
import com.unicom.riverpatrolstatistics.model.appraisals.RiverAppraisalsResp;
import com.unicom.riverpatrolstatistics.network.SApiManager;

import java.io.Serializable;
import java.util.List;

/**
 * 河道考核详情
 */
public class RiverAppraisalsRecyclerActivity extends BaseRecyclerActivity implements GWResponseListener {



    /**
     * This is always a year and a month joined by a hyphen, whether it comes from onCreate or from
     * the picker.
     */
    private String cycle;   //时间 yyyy-MM

    @BindView(R.id.ll_datePicker)
    LinearLayout llDatePicker;
    @BindView(R.id.tv_date)
    TextView tvDate;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        if (tvDate != null) {
            tvDate.setText(cycle);
        }

        llDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateSelector.onYearMonthPicker(RiverAppraisalsRecyclerActivity.this, new DateSelector.DateCallBack() {
                    @Override
                    public void selected(String year, String month) {
                        cycle = year + "-" + month;
                        tvDate.setText(cycle);
                        refresh();
                    }
                });
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //默认当前时间
        DateTimeUtils.YearMonthDayHourMinute dateInfo = DateTimeUtils.getCurYearMonthDayHourMinute();
        // Assigned before super.onCreate, so cycle holds a value before any base setup runs.
        cycle = dateInfo.getYear() + "-" + dateInfo.getMonth();


        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);



    }

    /**
     * Both switches return false, so the data arrives as a single list for the chosen month.
     */
    @Override
    public boolean isShowRefresh() {
        return false;
    }

    @Override
    public boolean isShowLoadMore() {
        return false;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.river_appraisals_recycler_activity;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new RiverAppraisalsDetailAdapter();
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void refresh() {
        // The page index is reset for the base class, although getData itself sends only cycle.
        setPageIndex(1);
        getData();
    }

    @Override
    public void getData() {
        SApiManager.getRiverAppraisalsData(RiverAppraisalsRecyclerActivity.this, cycle);
    }

    @Override
    public String getNewTitle() {
        return "河道考核详情";
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        if (apiPath.equals("apijob/riverHealth/userRiverHealth")) {
            List<RiverAppraisalsResp> listData = (List<RiverAppraisalsResp>) result;
            // The reply is cast straight to a list of appraisal rows. A page size of 10000 is
            // passed along with it.
            doSuc(listData, 10000);
        }

    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // Concatenating with "" turns a null msg into the text "null" instead of passing null
        // on. Unlike RankListActivity, doError is not called here.
        GToast.getInsance().show(""+msg);
    }
}
