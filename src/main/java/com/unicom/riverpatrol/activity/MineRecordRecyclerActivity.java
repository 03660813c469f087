/*
 * Shows the user's own patrol records for one water body category and one month, and reloads when
 * either changes. initView starts on the current month. onViewClicked changes the month through a
 * picker, or the category through the three tabs, and then calls refresh(). getData passes the
 * inherited category, yearMouth and the current page to PatrolApiManager.getMineRecordList, with
 * this activity as the receiver.
 */
package com.unicom.riverpatrol.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.unicom.basetool.CommonUtils;
import com.unicom.basetool.DateTimeUtils;
import com.unicom.commonui.util.DateSelector;
import com.unicom.riverpatrol.R;
import com.unicom.riverpatrol.network.PatrolApiManager;

/**
 * 我的巡查记录: tabs river / lake / micro water body and a month.
 */
public class MineRecordRecyclerActivity extends BaseRecordRecyclerActivity {

    @BindView(R.id.tab_river)
    TextView tabRiver;
    @BindView(R.id.tab_lake)
    TextView tabLake;
    @BindView(R.id.tab_micro_water_bodies)
    TextView tabMicroWaterBodies;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * The month filter: year and month joined by a hyphen, with no padding added here. It is shown
     * in tvDate and sent unchanged as the request's month.
     */
    private String yearMouth;

    @Override
    protected void initView(Bundle savedInstanceState) {
        DateTimeUtils.YearMonthDayHourMinute nowTime = DateTimeUtils.getCurYearMonthDayHourMinute();
        // Filled before super.initView runs, so the month is set before any base-class setup.
        yearMouth = nowTime.getYear() + "-" + nowTime.getMonth();
        super.initView(savedInstanceState);
        tvDate.setText(yearMouth);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.log_recycler_activity;
    }

    @OnClick({R.id.tab_river, R.id.tab_lake, R.id.tab_micro_water_bodies, R.id.ll_date})
    public void onViewClicked(View view) {
        // The date row only opens the picker and returns, so every other bound id that reaches the
        // loop is one of the tabs.
        if (view.getId() == R.id.ll_date) {
            DateSelector.onYearMonthPicker(this, new DateSelector.DateCallBack() {
                @Override
                public void selected(String year, String month) {
                    yearMouth = year + "-" + month;
                    tvDate.setText(yearMouth);
                    refresh();
                }
            });
            return;
        }
        TextView[] tabs = {tabRiver, tabLake, tabMicroWaterBodies};
        // Tab order maps to category codes: river 0, lake 1, micro water body 3. Tapping tabLake
        // gives i = 1, sets category to 1 and paints only that tab blue.
        int[] categories = {0, 1, 3};
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = tabs[i] == view;
            tabs[i].setTextColor(getResources().getColor(selected ? R.color.text_blue_nomal : R.color.black_191919));
            if (selected) {
                category = categories[i];
            }
        }
        refresh();
    }

    @Override
    public void getData() {
        if (CommonUtils.isNetworkEnable(this)) {
            // Only the first page shows the loading dialog; later pages load without it.
            if (getPageIndex() == 1) {
                showLoadDialog();
            }
            PatrolApiManager.getMineRecordList(this, category + "", yearMouth, getPageIndex(), PAGE_SIZE);
        } else {
            // Without a network nothing is requested, and this method leaves the list as it is.
            Toast.makeText(getContext(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getNewTitle() {
        return "巡查记录";
    }
}
