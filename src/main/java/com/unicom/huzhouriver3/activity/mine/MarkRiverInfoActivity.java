/*
 * Gathers a river component mark and posts it with the position passed in through the intent. The
 * mark needs a name, a subtype chosen through two linked pickers, a nearby river reach, a remark
 * and at least one picture. On start the component type list is loaded, and tapping the river
 * field queries nearby rivers for the third picker. Submitting checks the fields, shows a loading
 * dialog and starts the image upload; an UploadPicAndAudioEvent received on the main thread then
 * carries the picture string into the mark post. All three requests answer through successResult
 * and errorResult, which tell them apart by API path and close the dialog.
 */
package com.unicom.huzhouriver3.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.orhanobut.logger.Logger;
import com.unicom.basetool.CommonUtils;
import com.unicom.basetool.model.BaseModel;
import com.unicom.commonui.activity.ImgRecyclerGridActivity;
import com.unicom.commonui.model.event.UploadPicAndAudioEvent;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.huzhouriver3.App;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.model.mine.ComponentSubType;
import com.unicom.huzhouriver3.model.mine.ComponentType;
import com.unicom.huzhouriver3.model.mine.ComponentTypeListData;
import com.unicom.huzhouriver3.model.mine.NeighRiverData;
import com.unicom.huzhouriver3.model.mine.PatrolRiverPo;
import com.unicom.huzhouriver3.widget.CustomHeaderAndFooterPicker;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarkRiverInfoActivity extends ImgRecyclerGridActivity implements GWResponseListener {

    @BindView(R.id.et_part_name)
    EditText etPartName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    /**
     * Filled by the type list response, then each type's own sub list feeds subTypeList once a
     * type is picked; mRiverList is rebuilt on every nearby-river response.
     */
    private List<ComponentType> typeList = new ArrayList<>();
    private List<ComponentSubType> subTypeList = new ArrayList<>();
    private List<PatrolRiverPo> mRiverList = new ArrayList<>();
    private double mLongitude;
    private double mLatitude;
    /**
     * Sent as the search radius of the nearby-river query; the unit is not defined here.
     */
    private String distance = "4";
    private String subType_name;
    private String partName;
    private String content;
    /**
     * The three ids stay 0 until a picker sets them, and a 0 is posted as "0" when nothing was
     * picked.
     */
    private long reachId;
    private long subTypeId;
    private long typeId;


    /**
     * Runs on the main thread, so the mark request and its UI callbacks start from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upload(UploadPicAndAudioEvent event) {
        createComponentMark(event.logPic);
    }

    /**
     * Checks run in order and stop at the first failure: name, then subtype, then pictures. The
     * remark is read but may be empty, and the river reach is not checked here.
     */
    @Override
    public void rightClick() {
        super.rightClick();
        if (CommonUtils.isNetworkEnable(getContext())) {
            partName = etPartName.getText().toString();
            if (partName == null || "".equals(partName)) {
                showToast("河道部件名称为必填项，请重新填写!");
                return;
            }
            if (subType_name == null || "".equals(subType_name)) {
                showToast("河道部件类型为必选项，请重新选择!");
                return;
            }
            content = etInfo.getText().toString();
            // The check treats a grid list of one entry as holding no pictures, so a size of 2
            // means one picture was added.
            if (imgUris.size()-1==0){
                showToast("图片为必填项，请上传图片!");
                return;
            }
            // The dialog stays open through the upload and the mark post until successResult or
            // errorResult hides it.
            showLoadDialog();
            uploadImgs();
        } else {
            showToast("当前网络不可用，请检查网络配置!");
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.mark_river_info_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Without a network the type list is never requested, so the type picker later reports an
        // empty list.
        if (CommonUtils.isNetworkEnable(getContext())) {
            showLoadDialog();
            getComponentTypeList();
        } else {
            showToast("当前网络不可用，请检查网络配置！");
        }
        showRightTV();
        // The keyboard is hidden on any editor action. Returning true for the listed action codes
        // marks them handled, so the editor's default action does not run.
        etPartName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                CommonUtils.hideSoftInput(MarkRiverInfoActivity.this);
                return actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                        actionId == EditorInfo.IME_ACTION_NONE ||
                        actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Missing extras give 0 for both coordinates. Extras are read and bus registration is
        // requested before super.onCreate runs the base class setup.
        Intent intent = getIntent();
        mLongitude = intent.getDoubleExtra("lon", 0);
        mLatitude = intent.getDoubleExtra("lat", 0);
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_type, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // typeList stays empty until the type list response arrives, or when that request
                // failed.
                if (typeList.size()==0){
                    showToast("当前未获取到类型列表~");
                    return;
                }
                showTypePicker();
                break;
            case R.id.tv_select:
                if (CommonUtils.isNetworkEnable(getContext())) {
                    showLoadDialog();
                    // Category 0 is always used; coordinates are sent as their string form, e.g.
                    // 30.87 becomes "30.87".
                    findNeighRiver(0, distance, mLatitude + "", mLongitude + "");
                } else {
                    showToast("当前网络不可用,请检查网络配置!");
                }
                break;
        }
    }

    public void showTypePicker() {
        if (typeList == null || typeList.size() == 0) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            names.add(typeList.get(i).getName());
        }
        // Offset and centred gravity are the same for all three pickers.
        CustomHeaderAndFooterPicker picker = new CustomHeaderAndFooterPicker(this, names);
        picker.setOffset(3);
        picker.setGravity(Gravity.CENTER);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Choosing a type replaces the subtype list and opens the subtype picker straight
                // away. An empty subtype list opens nothing. The old type's subtype is dropped, so
                // a subtype of the new type must be picked before the mark can be sent.
                typeId = typeList.get(index).getId();
                subTypeId = 0;
                subType_name = null;
                tvType.setText("");
                subTypeList = typeList.get(index).getSubList();
                showSubTypePicker();
            }
        });
        picker.show();
    }

    public void showSubTypePicker() {
        if (subTypeList == null || subTypeList.size() == 0) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < subTypeList.size(); i++) {
            names.add(subTypeList.get(i).getName());
        }
        CustomHeaderAndFooterPicker picker = new CustomHeaderAndFooterPicker(this, names);
        picker.setOffset(3);
        picker.setGravity(Gravity.CENTER);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The picked subtype name both fills the type field and becomes the value
                // rightClick requires.
                tvType.setText(item + "");
                subTypeId = subTypeList.get(index).getId();
                subType_name = subTypeList.get(index).getName();
            }
        });
        picker.show();
    }

    /**
     * Picking a river shows its name in the select field and stores its id as the reach sent with
     * the mark.
     */
    public void showRiverPicker() {
        if (mRiverList == null || mRiverList.size() == 0) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mRiverList.size(); i++) {
            names.add(mRiverList.get(i).getName());
        }
        CustomHeaderAndFooterPicker picker = new CustomHeaderAndFooterPicker(this, names);
        picker.setOffset(3);
        picker.setGravity(Gravity.CENTER);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvSelect.setText(item + "");
                reachId = mRiverList.get(index).getId();
            }
        });
        picker.show();
    }

    public void getComponentTypeList(){
        Map<String, String> params = new HashMap<>();
        // No query parameters are sent; the response arrives in successResult as
        // ComponentTypeListData.
        NetworkServiceUtil.getInstance().getApiService().commonGet(this, params, ComponentTypeListData.class, "apibase/reach/component/typeList");
    }

    /**
     * 获取临近的河道列表
     */
    public void findNeighRiver(int categorys, String distance, String latitude, String longitude) {
        Map<String, String> params = new HashMap<>();
        params.put("distance", String.valueOf(distance));
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        params.put("category", String.valueOf(categorys));

        // Results come back under this path and open the river picker when the list is not empty.
        NetworkServiceUtil.getInstance().getApiService().commonGet(this, params, NeighRiverData.class, "apipatrol/patrolRiver/findNeighRiver");
    }

    public void createComponentMark(String picUrl){
        Map<String, String> params = new HashMap<>();
        // The token is read at send time from the app instance.
        params.put("token", App.getInstance().getToken());
        params.put("typeId", String.valueOf(typeId));
        params.put("subTypeId", String.valueOf(subTypeId));
        // content and partName were captured in rightClick before the upload began, so later edits
        // to the fields are not sent.
        params.put("remark", content);
        // picUrl is the logPic string from the upload event, passed through unchanged.
        params.put("pictures", picUrl);
        params.put("name", partName);
        params.put("reachId", String.valueOf(reachId));
        params.put("longitude", String.valueOf(mLongitude));
        params.put("latitude", String.valueOf(mLatitude));
        // Posted as a form; success closes the screen.
        NetworkServiceUtil.getInstance().getApiService().commonPostForm(this, params, BaseModel.class, "apibase/reach/component/mark");
    }

    @Override
    public String getNewTitle() {
        return "新增标绘";
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        hideLoadDialog();
        // Dispatch is by exact API path string, which must match the paths used in the three
        // request methods.
        if (apiPath.equals("apibase/reach/component/mark")) {
            showToast("上报成功！");
            finish();
        }else if (apiPath.equals("apipatrol/patrolRiver/findNeighRiver")) {
            NeighRiverData data = (NeighRiverData) result;
            // The list is reset first, so a null response or null list leaves it empty and the old
            // rivers are not reused.
            mRiverList = new ArrayList<>();
            Logger.i("数据："+data);
            if (data != null && data.getList() != null) {
                mRiverList = data.getList();
            }
            if (mRiverList.size() > 0) {
                showRiverPicker();
            } else {
                showToast("当前未获取到河道列表~");
            }
        } else if (apiPath.equals("apibase/reach/component/typeList")) {
            ComponentTypeListData data = (ComponentTypeListData) result;
            // A null response keeps the previous typeList.
            if (data != null) {
                typeList = data.getTypeList();
            }
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        hideLoadDialog();
        // Any failure hides the dialog and shows the message; a null message is shown as "null".
        GToast.getInsance().show(msg + "");
    }
}
