/*
 * One screen lists patrol records or patrol logs for a month, in one of four modes chosen by the
 * "srcPage" intent extra. The mode picks the title, the adapter, which PatrolApiManager request
 * getData sends, and which detail activity a tapped row opens. Filter state lives in fields:
 * year-month, region code, search key and spinner choices. Most filter changes reset to page 1 and
 * reload, but the river/chief spinner only stores its value for the next request. Results come
 * back through successResult, which routes by API path either to the base list handling or to a
 * region popup.
 */
package com.unicom.riverpatrol.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.unicom.basetool.ActivityUtil;
import com.unicom.basetool.DateTimeUtils;
import com.unicom.basetool.DeviceUtil;
import com.unicom.baseui.BaseRecyclerActivity;
import com.unicom.baseui.BaseTopTopActivity;
import com.unicom.baseui.widget.SimpleDividerItemDecoration;
import com.unicom.commonui.util.DateSelector;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.huzhouriver3.R;
import com.unicom.network.open.NetworkApiService;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.region.RegionGlobal;
import com.unicom.region.model.RegionListResp;
import com.unicom.region.model.RegionResp;
import com.unicom.region.model.event.SelectRegionEvent;
import com.unicom.region.util.AreaManagerUtil;
import com.unicom.region.widget.RegionRecyclerPopupWindow;
import com.unicom.riverpatrol.adapter.PatrolRecordOrLogRecyclerAdapter;
import com.unicom.riverpatrol.model.RecordOrLogItemResp;
import com.unicom.riverpatrol.model.RecordOrLogListResp;
import com.unicom.riverpatrol.network.PatrolApiManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下级记录、下级日志、巡查管理、日志管理(srcPage:0, 1, 2, 3)
 */
public class PatrolRecordOrLogRecyclerActivity extends BaseRecyclerActivity implements GWResponseListener {
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.spinner_complete)
    MaterialSpinner completeSpinner;
    @BindView(R.id.spinner_chief_level)
    MaterialSpinner chiefLevelSpinner;
    @BindView(R.id.spinner_chief_river)
    MaterialSpinner chiefRiverSpinner;

    /**
     * Used both as the page size of each request and as the size handed to doSuc with each
     * returned page.
     */
    public static final int PAGE_SIZE =30;
    /**
     * Read once in onCreate. Values outside 0–3 get the default title, send no request and make
     * row taps do nothing.
     */
    private int srcPage;//0, 下级记录；1,下级日志；2，巡查管理；3，日志管理
    private String searchKey;
    /**
     * Sent only in mode 2. The spinner overwrites it with position minus one, so -1, 0 or 1.
     */
    private int catalog=2;
    /**
     * The completion spinner is hidden in initView, so this keeps its initial -1 and getData
     * passes a null completion filter.
     */
    private int complete=-1;    /* 是否达标 -1:全部;0:未达标;1:达标 */
    private int chiefLevel=0;       /* 河长等级：0,全部;1,省级;2,市级;3,县级;4,乡级;5,村级 */
    /**
     * Starts as the admin region from RegionGlobal and is replaced only by a non-empty code from a
     * region event.
     */
    private String regionCode;
    /**
     * A "year-month" string built from the current date or the picker; it is sent with every
     * request and forwarded to the detail screens.
     */
    private String yearMouth;

    private void initIsCompleteView() {
        List<String> completeList = new ArrayList();
        completeList.add("全部");
        completeList.add("未达标");
        completeList.add("达标");
        completeSpinner.setItems(completeList);
        completeSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Choosing the "全部" (all) entry puts the placeholder label back, so the spinner
                // reads as an unset filter.
                if (item instanceof String) {
                    String selectStr = (String) item;
                    if (selectStr.equals("全部")) {
                        completeSpinner.setText("是否达标");
                    }
                }
                // Position maps to the filter value by subtracting one: "全部" at 0 gives -1, "未达标"
                // at 1 gives 0, and "达标" at 2 gives 1.
                complete=position-1;
                // Goes back to the first page because the filtered result set changed; getData
                // then reads the new value.
                setPageIndex(1);
                getData();
            }
        });
        completeSpinner.setText("是否达标");
    }

    private void initChiefLevelView() {
        List<String> chiefLevelList = new ArrayList();
        chiefLevelList.add("全部");
        chiefLevelList.add("省级");
        chiefLevelList.add("市级");
        chiefLevelList.add("县级");
        chiefLevelList.add("乡级");
        chiefLevelList.add("村级");
        chiefLevelSpinner.setItems(chiefLevelList);
        chiefLevelSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                if (item instanceof String) {
                    String selectStr = (String) item;
                    if (selectStr.equals("全部")) {
                        chiefLevelSpinner.setText("河长等级");
                    }
                }
                // The position is used directly as the level code, so the item order must match
                // the codes in the field comment: "县级" at position 3 sends 3.
                chiefLevel=position;
                setPageIndex(1);
                getData();
            }
        });
        chiefLevelSpinner.setText("河长等级");
    }

    private void initChiefRiverView() {
        List<String> chiefRiverList = new ArrayList();
        chiefRiverList.add("全部");
        chiefRiverList.add("河道");
        chiefRiverList.add("河长");
        chiefRiverSpinner.setItems(chiefRiverList);
        chiefRiverSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                if (item instanceof String) {
                    String selectStr = (String) item;
                    if (selectStr.equals("全部")) {
                        chiefRiverSpinner.setText("河道/河长");
                    }
                }
                // Only stores -1, 0 or 1 with no reload here; the value goes out with the next
                // getData call in mode 2.
                catalog=position-1;
            }
        });
        chiefRiverSpinner.setText("河道/河长");
    }


    AreaManagerUtil areaManagerUtil;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void region(SelectRegionEvent e) {
        // When this returns false, the event is ignored and the list is not reloaded.
        boolean isRefresh = areaManagerUtil.updateTopRegionView(e);
        if (!isRefresh) {
            return;
        }

        String regionCode = areaManagerUtil.getRegionCode(e);
        // An empty code keeps the previous region, yet the list is still refreshed below.
        if (!TextUtils.isEmpty(regionCode)) {
            this.regionCode = regionCode;
        }
        refresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 获取当前年月
        DateTimeUtils.YearMonthDayHourMinute curYearMonthDayHourMinute = DateTimeUtils.getCurYearMonthDayHourMinute();
        // The month is concatenated as DateTimeUtils returns it; no zero padding is added here.
        yearMouth = curYearMonthDayHourMinute.getYear() +"-"+ curYearMonthDayHourMinute.getMonth();

        // 区域处理
        View content = ActivityUtil.getContentView(this);
        // region() depends on this helper, which is built against the activity's content view.
        areaManagerUtil = new AreaManagerUtil(BaseTopTopActivity.getTopActivity(), content);
        super.initView(savedInstanceState);
        if(tvDate !=null){
            tvDate.setText(yearMouth);
        }
        initIsCompleteView();
        initChiefLevelView();
        initChiefRiverView();
        // Hidden in every mode, so the completion filter can never be chosen and complete stays
        // -1.
        completeSpinner.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // srcPage and regionCode are assigned before super.onCreate, so they already hold their
        // values if the base setup calls getNewTitle, getAdapter or getData.
        srcPage=getIntent().getIntExtra("srcPage", 0);
        setNeedOnBus(true);
        regionCode = RegionGlobal.getInstance(getApplicationContext()).getAdminRegionCode();
        super.onCreate(savedInstanceState);
        // The picker callback updates the label and yearMouth together, then reloads from page 1.
        if(tvDate !=null){
            tvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateSelector.onYearMonthPicker(PatrolRecordOrLogRecyclerActivity.this, new DateSelector.DateCallBack() {
                        @Override
                        public void selected(String year, String month) {
                            String date = year+"-" + month;
                            tvDate.setText(date);
                            yearMouth = date;
                            refresh();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.patrol_record_or_log_recycler_activity;
    }

    @Override
    public String getNewTitle() {
        if(srcPage==0){
            return "下级记录";
        }else if(srcPage==1){
            return "下级日志";
        }else if(srcPage==2){
            return "巡查管理";
        }else if(srcPage==3){
            return "日志管理";
        }else{
            return "下级记录";
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter is given the same mode value as the activity.
        return new PatrolRecordOrLogRecyclerAdapter(srcPage);
    }

    @Override
    protected void initRecyclerView(RecyclerView rv) {
        super.initRecyclerView(rv);
        Context context = getContext();
        // Draws a 1 dp line in the R.color.line colour between rows.
        rv.addItemDecoration(new SimpleDividerItemDecoration(context,
                getResources().getColor(R.color.line),
                DeviceUtil.dp2px(context, 1)));
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // A tap on a child view and a tap on the row itself lead to the same navigation.
        RecordOrLogItemResp lowerChiefResp = (RecordOrLogItemResp) baseQuickAdapter.getData().get(position);
        itemClickProcess(lowerChiefResp);
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        RecordOrLogItemResp lowerChiefResp = (RecordOrLogItemResp) baseQuickAdapter.getData().get(position);
        itemClickProcess(lowerChiefResp);
    }

    private void itemClickProcess(RecordOrLogItemResp lowerChiefResp){
        // Modes 0 and 2 open the record list and modes 1 and 3 open the log list; both pass the
        // current year-month so the detail screen uses the same month.
        if(srcPage==0||srcPage==2){   // 下级记录、巡查管理
            Intent ridIntent=new Intent(this, RiverPatrolRecordRecyclerActivity.class);
            ridIntent.putExtra("yearMouth", yearMouth);
            // riverId is turned into a String by concatenation, so the detail screens receive it
            // as a string extra.
            ridIntent.putExtra("riverId", ""+lowerChiefResp.getRiverId());
            startActivity(ridIntent);
        }else if(srcPage==1||srcPage==3){ // 下级日志、日志管理
            Intent ridIntent=new Intent(this, RiverPatrolLogRecyclerActivity.class);
            ridIntent.putExtra("yearMouth", yearMouth);
            ridIntent.putExtra("riverId", ""+lowerChiefResp.getRiverId());
            startActivity(ridIntent);
        }
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Once search is pressed, an empty box gives an empty string rather than null.
                searchKey = etKey.getText().toString();
                refresh();
                break;
        }
    }

    @Override
    public void refresh() {
        setPageIndex(1);
        getData();
    }

    @Override
    public void getData() {
        NetworkApiService mNetworkApiService = NetworkServiceUtil.getInstance().getApiService();
        int mPageIndex=getPageIndex();
        // Stays null while complete is -1, in which case no completion value is passed.
        Boolean isComplete=null;
        if(complete==0){            //  未达标
            isComplete=false;
        }else if(complete==1){      //达标
            isComplete=true;
        }
        // Each mode sends a different filter set: modes 0 and 1 send the completion flag and chief
        // level, mode 2 sends catalog and chief level, and mode 3 sends only date, region, page
        // and key.
        if(srcPage==0){    // 下级记录
            PatrolApiManager.getLowerPatrolRecordList(mNetworkApiService, this,
                    yearMouth, regionCode, mPageIndex, PAGE_SIZE, searchKey, isComplete, chiefLevel);
        }else if(srcPage==1){   // 下级日志
            PatrolApiManager.getLowerLogList(mNetworkApiService, this,
                    yearMouth, regionCode, mPageIndex, PAGE_SIZE, searchKey, isComplete, chiefLevel);
        }else if(srcPage==2){   // 巡查管理
            PatrolApiManager.getManagerPatrolRecordList(mNetworkApiService, this,
                    yearMouth, regionCode, mPageIndex, PAGE_SIZE, searchKey, catalog, chiefLevel);
        }else if(srcPage==3){   // 日志管理
            PatrolApiManager.getManagerLogList(mNetworkApiService, this,
                    yearMouth, regionCode, mPageIndex, PAGE_SIZE, searchKey);
        }
    }

    /**显示区域对话框*/
    private void showPopup(List<RegionResp> list) {
        RegionRecyclerPopupWindow menuWindow = new RegionRecyclerPopupWindow(this);
        // The shadow is applied first, then the window is anchored at the bottom of rl_main, and
        // only then is the data set.
        menuWindow.popOutShadow(this);
        //显示窗口
        View parent = findViewById(R.id.rl_main);
        menuWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        menuWindow.setData(list);
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        hideLoadDialog();
        // Results are routed by API path; a path not listed here only hides the loading dialog.
        if (apiPath.equals("apibase/region/regionCodeList")) {
            RegionListResp listResp = (RegionListResp) result;
            showPopup(listResp.getRegionCode());
        }else if (apiPath.equals("apipatrol/patrolTrack/app/lowerChief")
                ||apiPath.equals("apipatrol/patrolLog/app/lowerChief")
                ||apiPath.equals("apipatrol/patrolTrack/app/list")
                ||apiPath.equals("apipatrol/patrolLog/app/list")
                ) {
            RecordOrLogListResp listResp = (RecordOrLogListResp) result;
            // The page goes to the base class together with the same page size used in the
            // request.
            doSuc(listResp.getList(), PAGE_SIZE);
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        hideLoadDialog();
        // Only the message text is kept; the result object and the codes are dropped.
        doError(new Exception(msg));
    }



}
