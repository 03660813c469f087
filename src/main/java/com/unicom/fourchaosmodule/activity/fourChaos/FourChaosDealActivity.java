/*
 * Lets the user confirm one reported problem as valid (isTrue "1") or invalid (isTrue "2") and
 * submit that decision. The problem id and isTrue come from the intent extras. A starting region
 * is built from the admin region stored in RegionGlobal. After that, the user narrows things down
 * step by step: a SelectRegionEvent picks a region, a tap fetches that region's chiefs and shows
 * them in a popup, a chosen chief fetches that chief's rivers, and submit posts the update.
 * Choosing something earlier in this chain clears everything chosen after it. Closing the screen
 * posts FourChaosDetailRefreshEvent so the detail screen reloads.
 */
package com.unicom.fourchaosmodule.activity.fourChaos;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.unicom.basetool.ActivityUtil;
import com.unicom.basetool.CommonUtils;
import com.unicom.basetool.ToastUtils;
import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.baseui.BaseTopTopActivity;
import com.unicom.fourchaosmodule.R2;
import com.unicom.fourchaosmodule.bean.PatrolRiverPo;
import com.unicom.fourchaosmodule.bean.event.FourChaosDetailRefreshEvent;
import com.unicom.fourchaosmodule.bean.event.SelectRiverEvent;
import com.unicom.fourchaosmodule.network.FourChaosApiManager;
import com.unicom.fourchaosmodule.widget.RiverRecyclerPopupWindow;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;
import com.unicom.region.RegionGlobal;
import com.unicom.region.model.RiverChiefBean;
import com.unicom.region.model.RiverChiefListData;
import com.unicom.region.model.event.SelectChiefEvent;
import com.unicom.region.model.event.SelectRegionEvent;
import com.unicom.region.network.RegionApiManager;
import com.unicom.region.util.AreaManagerUtil;
import com.unicom.region.widget.ChiefRecyclerPopupWindow;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FourChaosDealActivity extends BaseToolbarActivity implements GWResponseListener {

    @BindView(R2.id.fl_invalid)
    FrameLayout flInvalid;
    @BindView(R2.id.et_invalid_notes)
    EditText etInvalidNotes;
    @BindView(R2.id.tv_response_man)
    TextView tvResponseMan;

    AreaManagerUtil areaManagerUtil;
    @BindView(R2.id.tv_river)
    TextView tvRiver;
    /**
     * Holds the index of the last admin code; initVariable overwrites the default of 5.
     */
    private int topLevel = 5;
    /**
     * Holds the last code in the currently selected region path; initVariable sets it and
     * setRegionValue updates it.
     */
    private String parentCode;
    private String lastParentCode;
    private String allParent;
    /**
     * Holds the comma-joined region code path that is sent when requesting the chief list.
     */
    private String allParentCode;
    private String lastAllParent;
    private String lastAllParentCode;

    private String problemId = "";
    private String invalidNotes = "";
    /**
     * Holds "1" (valid) or "2" (invalid), taken from the extras; it decides the title, whether the
     * notes box is shown, and the checks made on submit.
     */
    private String isTrue = "";
    private String chiefId = "";
    private String riverID = "";
    private String riverName = "";

    @Override
    protected int getLayoutResID() {
        return com.unicom.fourchaosmodule.R.layout.activity_fourchaos_deal;
    }

    @Override
    public String getNewTitle() {
        String strTitle = "";
        // Only "2" gives the invalid title; "1" and any other value give the valid one.
        if (isTrue.equals("2")) {
            strTitle = "问题确认（无效）";
        } else {
            strTitle = "问题确认（有效）";
        }
        return strTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read and initVariable runs before super.onCreate, so isTrue, problemId
        // and the region fields are already filled when anything inside super.onCreate reads them.
        Bundle bundle = getIntent().getExtras();
        problemId = bundle.getString("id", "");
        isTrue = bundle.getString("isTrue", "1");
        setNeedOnBus(true);
        initVariable();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The invalid-notes box is shown only for an invalid confirmation.
        if (isTrue.equals("2")) {
            flInvalid.setVisibility(View.VISIBLE);
        } else {
            flInvalid.setVisibility(View.GONE);
        }
        super.initView(savedInstanceState);
        View contentView = ActivityUtil.getContentView(this);
        areaManagerUtil = new AreaManagerUtil(BaseTopTopActivity.getTopActivity(), contentView, false);
    }

    /* 级联 */
    private void initVariable() {
        // Builds the starting region from the stored admin region: a name path split on "/" and a
        // code path split on ",". The parent is taken one level above the last code. For example,
        // codes "a,b,c" give regIndex 1, topLevel 2, parentCode "b", allParentCode "a,b", and a
        // matching two-part allParent. A single code "a" makes regIndex -1, which is clamped to 0,
        // so topLevel is 0 and allParentCode is "a".
        Context context = BaseTopTopActivity.getTopActivity().getApplicationContext();
        String topRegion = RegionGlobal.getInstance(context).getAdminRegion();
        String topRegionCode = RegionGlobal.getInstance(context).getAdminRegionCode();
        String[] topAdmin = topRegion.split("/");
        String[] topAdminCode = topRegionCode.split(",");

        int regIndex = topAdminCode.length - 2;
        if (regIndex < 0) {
            regIndex = 0;
        }
        topLevel = topAdminCode.length - 1;
        parentCode = topAdminCode[regIndex];

        StringBuffer sbRegionCode = new StringBuffer();
        StringBuffer sbRegion = new StringBuffer();
        for (int i = 0; i < regIndex; i++) {
            sbRegionCode.append(topAdminCode[i]);
            sbRegionCode.append(",");
            sbRegion.append(topAdmin[i]);
            sbRegion.append("/");
        }

        sbRegionCode.append(parentCode);
        sbRegion.append(topAdmin[regIndex]);

        allParent = sbRegion.toString();
        allParentCode = sbRegionCode.toString();
    }

    @Override
    public void finish() {
        // Posting the refresh event before closing makes the detail screen fetch the problem again
        // and show its new status.
        EventBus.getDefault().post(new FourChaosDetailRefreshEvent());
        super.finish();
    }

    /****
     * 绑定级联点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void region(SelectRegionEvent event) {
        // When the util reports no refresh, the event is ignored and the current selections stay
        // as they are.
        boolean isRefresh = areaManagerUtil.updateTopRegionView(event);
        if (!isRefresh) {
            return;
        }

        String regionCode = areaManagerUtil.getRegionCode(event);
        String region = areaManagerUtil.getRegion(event);
        setRegionValue(regionCode, region);

        // The chief and the river belong to the old region, so both are cleared and their prompts
        // restored; riverName is left unchanged.
        chiefId = "";
        riverID = "";
        tvResponseMan.setText("请选择责任人");
        tvRiver.setText("请选择责任河道");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void person(SelectChiefEvent event) {
        // A new chief means a new river list, because rivers are fetched by chiefId, so any chosen
        // river is cleared.
        chiefId = "" + event.riverChiefBean.getId();
        tvResponseMan.setText(event.riverChiefBean.getName());
        riverID = "";
        tvRiver.setText("请选择责任河道");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void river(SelectRiverEvent event) {
        // An event without a river changes nothing.
        if (event.patrolRiverPo == null) {
            return;
        }
        riverID = "" + event.patrolRiverPo.getId();
        riverName = event.patrolRiverPo.getName();
        tvRiver.setText(riverName);
    }

    private void setRegionValue(String regionCode, String region) {
        // Moves the current path into the last* fields, stores the new path, and takes parentCode
        // from the last comma segment. For example, "a,b,c" gives parentCode "c".
        if (regionCode == null || region == null) {
            return;
        }

        lastAllParentCode = allParentCode;
        allParentCode = regionCode;
        lastAllParent = allParent;
        allParent = region;
        String[] codeArr = allParentCode.split(",");
        lastParentCode = parentCode;
        parentCode = codeArr[codeArr.length - 1];
    }


    @OnClick({R2.id.tv_response_man, R2.id.tv_river, R2.id.btn_submit, R2.id.main_ll})
    public void onViewClicked(View view) {
        // The checks are separate ifs rather than else-ifs; each view id can match at most one of
        // them.
        int viewid = view.getId();
        if (viewid == com.unicom.fourchaosmodule.R.id.main_ll) {
            CommonUtils.hideSoftInput(this);
        }
        if (viewid == com.unicom.fourchaosmodule.R.id.tv_response_man) {
            showLoadDialog();
            // The chief list arrives in successResult, which hides the loading dialog and opens
            // the popup.
            RegionApiManager.getRiverChiefList(this, allParentCode);
        }
        if (viewid == com.unicom.fourchaosmodule.R.id.tv_river) {
            // Rivers are listed per chief, so a chief must be picked before rivers can be
            // requested.
            if (TextUtils.isEmpty(chiefId)) {
                showToast("请选择责任人");
                return;
            }
            showLoadDialog();
            FourChaosApiManager.getuserReachIdList(this, chiefId);
        }

        if (viewid == com.unicom.fourchaosmodule.R.id.btn_submit) {
            // A chief and a river are required only for a valid confirmation. An invalid one is
            // sent with whatever ids are set, which may be empty, along with the notes text.
            if (isTrue.equals("1")) {
                if (TextUtils.isEmpty(chiefId)) {
                    showToast("请选择责任人");
                    return;
                }
                if (TextUtils.isEmpty(riverID)) {
                    showToast("请选择责任河道");
                    return;
                }
            }
            invalidNotes = etInvalidNotes.getText().toString();
            FourChaosApiManager.PostFourChaosUpdate(this, problemId, chiefId,riverID, isTrue, invalidNotes);
        }
    }

    private void showChiefPopup(List<RiverChiefBean> riverChiefList) {
        // The popup is anchored to the bottom centre of main_ll.
        ChiefRecyclerPopupWindow menuWindow = new ChiefRecyclerPopupWindow(this, riverChiefList);
        menuWindow.popOutShadow(this);
        // 显示窗口
        View parent = this.findViewById(com.unicom.fourchaosmodule.R.id.main_ll);
        menuWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    private void showRiverPopup(List<PatrolRiverPo> patrolRiverPos) {
        RiverRecyclerPopupWindow menuWindow = new RiverRecyclerPopupWindow(this, patrolRiverPos);
        menuWindow.popOutShadow(this);
        // 显示窗口
        View parent = this.findViewById(com.unicom.fourchaosmodule.R.id.main_ll);
        menuWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }


    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        // Results are told apart by their API path, and each path must match the one used for its
        // request.
        if (apiPath.equals("apibase/river/chief/riverChiefList")) {
            hideLoadDialog();
            RiverChiefListData data = (RiverChiefListData) result;
            // A null or empty chief list shows a toast and opens no popup.
            if (data.getRiverChiefList() == null || data.getRiverChiefList().size() == 0) {
                ToastUtils.show(this.getContext(), "该区域没有对应责任人/单位");
                return;
            }
            showChiefPopup(data.getRiverChiefList());
        }

        if (apiPath.equals("apibase/reach/userReachInfoList")) {
            hideLoadDialog();
            // This is an unchecked cast to the river list; the popup is shown even if the list is
            // empty.
            List<PatrolRiverPo> patrolRiverPos = (List<PatrolRiverPo>) result;
            showRiverPopup(patrolRiverPos);
        }

        // After a successful update the screen closes, and finish then triggers the detail
        // refresh.
        if (apiPath.equals("apijob/jobClearProblem/update")) {
            showToast("操作成功");
            finish();
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // The loading dialog is hidden for every failed path; each toast includes the server
        // message.
        hideLoadDialog();
        if (apiPath.equals("apibase/river/chief/riverChiefList")) {
            GToast.getInsance().show("获取河长数据失败：" + msg);
        }
        if (apiPath.equals("apibase/reach/userReachInfoList")) {
            GToast.getInsance().show("获取河道数据失败：" + msg);
        }
        if (apiPath.equals("apijob/jobClearProblem/update")) {
            GToast.getInsance().show("问题提交失败："+msg);
        }
    }

}
