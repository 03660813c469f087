/*
 * Lists the current user's patrol logs page by page, filtered by a water-body category and by a
 * year-month. The tabs and the date picker change category or yearMouth and call refresh().
 * getData then sends the request with those values and the page index from the base class.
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

public class MineLogRecyclerActivity extends BaseLogRecyclerActivity {

    // 河
    @BindView(R.id.tab_river)
    TextView tabRiver;
    // 湖
    @BindView(R.id.tab_lake)
    TextView tabLake;
    // 微水体
    @BindView(R.id.tab_micro_water_bodies)
    TextView tabMicroWaterBodies;
    // 时间
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * The "year-month" text sent with each request. It starts as the current year and month and is
     * replaced by the picker's choice.
     */
    private String yearMouth;

    @Override
    protected void initView(Bundle savedInstanceState) {
        DateTimeUtils.YearMonthDayHourMinute nowTime = DateTimeUtils.getCurYearMonthDayHourMinute();
        // Computed before super.initView so the value is set before base setup runs. The date
        // label is filled afterwards and skipped if it was not bound.
        yearMouth = nowTime.getYear() + "-" + nowTime.getMonth();
        super.initView(savedInstanceState);
        if (tvDate != null) {
            tvDate.setText(yearMouth);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.log_recycler_activity;
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tab_river, R.id.tab_lake, R.id.tab_micro_water_bodies, R.id.ll_date})
    public void onViewClicked(View view) {
        // Each tab highlights itself, greys the other two, sets the inherited category and reloads
        // through refresh(). The codes are river 0, lake 1 and micro water bodies 3.
        if (view.getId() == R.id.tab_river) {
            tabRiver.setTextColor(getContext().getResources().getColor(R.color.text_blue_nomal));
            tabLake.setTextColor(getContext().getResources().getColor(R.color.black_191919));
            tabMicroWaterBodies.setTextColor(getContext().getResources().getColor(R.color.black_191919));
            category = 0;
            refresh();
        } else if (view.getId() == R.id.tab_lake) {
            tabLake.setTextColor(getContext().getResources().getColor(R.color.text_blue_nomal));
            tabRiver.setTextColor(getContext().getResources().getColor(R.color.black_191919));
            tabMicroWaterBodies.setTextColor(getContext().getResources().getColor(R.color.black_191919));
            category = 1;
            refresh();
        } else if (view.getId() == R.id.tab_micro_water_bodies) {
            tabMicroWaterBodies.setTextColor(getContext().getResources().getColor(R.color.text_blue_nomal));
            tabRiver.setTextColor(getContext().getResources().getColor(R.color.black_191919));
            tabLake.setTextColor(getContext().getResources().getColor(R.color.black_191919));
            category = 3;
            refresh();
        } else if (view.getId() == R.id.ll_date) {
            DateSelector.onYearMonthPicker(this, new DateSelector.DateCallBack() {
                @Override
                public void selected(String year, String month) {
                    // The picker's year and month are joined with "-", matching the format of the
                    // initial value.
                    String date = year + "-" + month;
                    tvDate.setText(date);
                    yearMouth = date;
                    refresh();
                }
            });
        }
    }


    public void getLogList() {
        // category is sent as its decimal text, for example "3" for micro water bodies.
        PatrolApiManager.getMineLogList(this, category + "", yearMouth, getPageIndex(), PAGE_SIZE);
    }

    @Override
    public void getData() {
        if (CommonUtils.isNetworkEnable(this)) {
            // The dialog is shown only for the first page, so loading further pages does not block
            // the list.
            if (getPageIndex() == 1) {
                showLoadDialog();
            }
            getLogList();
        } else {
            Toast.makeText(getContext(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getNewTitle() {
        return "日志";
    }
}
