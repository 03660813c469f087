/*
 * Collects a supervise request for one event (a theme, content and a chosen responsible person or
 * unit) and submits it through EventApiManager.supervise. Region and person choices arrive on the
 * main thread as SelectRegionEvent and SelectChiefEvent. A region choice updates the shown region
 * name and politicalAreaCode, which then scopes the person-list request made from tv_person.
 * Tapping tv_region fetches the region list and shows it in a popup. A successful submit finishes
 * the screen and posts RefreshEventDetail(2).
 */
package com.unicom.eventmodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.unicom.basetool.CommonUtils;
import com.unicom.basetool.ToastUtils;
import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.eventmodule.R;
import com.unicom.eventmodule.R2;
import com.unicom.eventmodule.model.event.RefreshEventDetail;
import com.unicom.eventmodule.network.EventApiManager;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;
import com.unicom.region.model.RegionListResp;
import com.unicom.region.model.RegionResp;
import com.unicom.region.model.RiverChiefBean;
import com.unicom.region.model.RiverChiefListData;
import com.unicom.region.model.event.SelectChiefEvent;
import com.unicom.region.model.event.SelectRegionEvent;
import com.unicom.region.network.RegionApiManager;
import com.unicom.region.widget.ChiefRecyclerPopupWindow;
import com.unicom.region.widget.RegionRecyclerPopupWindow;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventSuperviseActivity extends BaseToolbarActivity implements GWResponseListener {
    @BindView(R2.id.tv_person)
    TextView tv_person;
    @BindView(R2.id.et_theme)
    EditText etTheme;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_region)
    TextView tv_region;

    private String event_id = "";
    private String content = "";
    /**
     * Stays null until a SelectChiefEvent arrives; submission is refused while it is empty.
     */
    private String target_id = null;
    /**
     * Sent with every supervise request and not changed in this class.
     */
    private int target_type = 1;
    private SelectRegionEvent regionEvent;
    /**
     * Used for the person list until a region is selected.
     */
    private String politicalAreaCode = "330000000000";

    /**
     * Joins the names of the set levels, city to village, with no separator; with no event or no
     * city it returns the default name. For example, city "A" and area "B" give "AB".
     */
    public String getShowRegion() {
        if(regionEvent == null){
            return "浙江省";
        }
        if(regionEvent.curCityRegionResp == null){
            return "浙江省";
        }
        StringBuffer sb = new StringBuffer();

        if(regionEvent.curCityRegionResp != null)
            sb.append(regionEvent.curCityRegionResp.getName());
        if(regionEvent.curAreaRegionResp != null)
            sb.append(regionEvent.curAreaRegionResp.getName());
        if(regionEvent.curStreetRegionResp != null)
            sb.append(regionEvent.curStreetRegionResp.getName());
        if(regionEvent.curVillageRegionResp != null)
            sb.append(regionEvent.curVillageRegionResp.getName());

        return sb.toString();
    }

    /**
     * Builds a comma list that starts with the fixed root code and is followed by the code of each
     * non-null level. With no event the code is left unchanged; with no city only the root code is
     * kept.
     */
    public void setPoliticalAreaCode() {
        if(regionEvent == null){
            return;
        }
        StringBuffer sb = new StringBuffer();

        if(regionEvent.curCityRegionResp == null){
            sb.append("330000000000");
            politicalAreaCode = sb.toString();
            return;
        }
        sb.append("330000000000");
        sb.append(",");

        if(regionEvent.curCityRegionResp != null){
            sb.append(regionEvent.curCityRegionResp.getCode());
            sb.append(",");
        }
        if(regionEvent.curAreaRegionResp != null) {
            sb.append(regionEvent.curAreaRegionResp.getCode());
            sb.append(",");
        }
        if(regionEvent.curStreetRegionResp != null) {
            sb.append(regionEvent.curStreetRegionResp.getCode());
            sb.append(",");
        }
        if(regionEvent.curVillageRegionResp != null) {
            sb.append(regionEvent.curVillageRegionResp.getCode());
            sb.append(",");
        }
        politicalAreaCode = sb.toString();
        int len = politicalAreaCode.length();

        // Drops the trailing comma. The string holds at least the root code and a comma here, so
        // len-1 is never negative.
        politicalAreaCode = politicalAreaCode.substring(0,len-1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void region(SelectRegionEvent event){
        // The event is stored first because both getShowRegion and setPoliticalAreaCode read
        // regionEvent.
        this.regionEvent = event;
        tv_region.setText(getShowRegion());
        setPoliticalAreaCode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void person(SelectChiefEvent event){
        // The id is kept as a string for the supervise request; the name is only for display.
        target_id = event.riverChiefBean.getId()+"";
        tv_person.setText(event.riverChiefBean.getName());
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.event_activity_supervise;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requires the launching intent to carry extras with an "id"; without extras getExtras()
        // returns null and this throws.
        event_id = getIntent().getExtras().getString("id");
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);
    }

    @OnClick({R2.id.btn_supervise, R2.id.main_ll, R2.id.tv_region, R2.id.tv_person})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Checks run in order (network, content, theme, target), and the first failure shows a
        // toast and returns before the dialog is shown.
        if (id == R.id.btn_supervise) {
            if (!CommonUtils.isNetworkEnable(getContext())) {
                showToast("当前网络不可用，请检查网络配置,稍后再试！");
                return;
            }
            content = etContent.getText().toString();
            if (content == null || "".equals(content)) {
                showToast("请输入督办内容");
                return;
            }
            String theme = etTheme.getText().toString();
            if (theme == null || "".equals(theme)) {
                showToast("请输入督办主题");
                return;
            }
            if(TextUtils.isEmpty(target_id)){
                showToast("请选择责任人员/单位");
                return;
            }
            showLoadDialog();
            EventApiManager.supervise(this, event_id, target_id, target_type, content,theme);
        } else if (id == R.id.main_ll) {
            hideSoftKeyboard();
        } else if (id == R.id.tv_region) {
            hideSoftKeyboard();
            showLoadDialog();
            // The region list always starts from the fixed root code, whatever region is currently
            // selected.
            RegionApiManager.getRegionCodeList(this,"330000000000");
        } else if (id == R.id.tv_person) {
            hideSoftKeyboard();
            showLoadDialog();
            // Uses the last selected region's code list, or the default, so the choice of people
            // follows the region choice.
            RegionApiManager.getDirectRiverChiefList(this,politicalAreaCode);
        }
    }

    @Override
    public void successResult(Serializable serializable, String apiPath, int resultCode, int requestCode) {
        // The dialog is hidden for every response, then the result is dispatched by path.
        hideLoadDialog();
        if (apiPath.equals("apievent/supervise")) {
            finish();
            ToastUtils.show(getContext(), "督办成功");
            EventBus.getDefault().post(new RefreshEventDetail(2));
        }else if(apiPath.equals("apibase/region/regionCodeList")){
            RegionListResp listResp = (RegionListResp)serializable;
            showRegionPopup(listResp.getRegionCode());
        }else if(apiPath.equals("apibase/river/chief/directRiverChiefList")){
            RiverChiefListData data =(RiverChiefListData)serializable;
            // A null or empty list shows a toast and opens no popup.
            if(data.getRiverChiefList() == null || data.getRiverChiefList().size() == 0){
                ToastUtils.show(getContext(), "该区域没有对应责任人/单位");
                return;
            }
            showChiefPopup(data.getRiverChiefList());
        }
    }

    @Override
    public void errorResult(Serializable serializable, String apiPath, int requestCode, int errorCode, String msg) {
        // Any failed request, whatever its path, shows only the server message.
        hideLoadDialog();
        GToast.getInsance().show( "" + msg);
    }

    private void showRegionPopup(List<RegionResp>data) {
        RegionRecyclerPopupWindow menuWindow = new RegionRecyclerPopupWindow(this);
        menuWindow.popOutShadow(this);
        View parent = findViewById(R.id.main_ll);
        // The popup is shown at the bottom centre over main_ll and receives its data after it is
        // displayed.
        menuWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        menuWindow.setData(data);
    }

    /**
     * 选择责任人/单位
     */
    private void showChiefPopup(List<RiverChiefBean> riverChiefList) {
        // Unlike the region popup, the list is given at construction rather than after showing.
        ChiefRecyclerPopupWindow menuWindow = new ChiefRecyclerPopupWindow(this,riverChiefList);
        menuWindow.popOutShadow(this);
        View parent = findViewById(R.id.main_ll);
        menuWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public String getNewTitle() {
        return "问题督办";
    }
}
