/*
 * Shows one reported problem: its text fields, a marker at its coordinates on a Baidu map, and the
 * outlines of nearby rivers. initView sets up the map and requests the detail. setData fills the
 * views, re-marks the map, and asks for rivers within distance "1". Each river found triggers its
 * own coordinate request, and each reply draws one polyline. The valid and invalid buttons are
 * shown only while the status is "待确认". Both buttons open FourChaosDealActivity, whose finish
 * posts FourChaosDetailRefreshEvent; that event reloads this screen. This screen's own finish
 * posts FourchaosRecyclerRefreshEvent.
 */
package com.unicom.fourchaosmodule.activity.fourChaos;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.fourchaosmodule.R2;
import com.unicom.fourchaosmodule.bean.FourChaos.FourChaosResp;
import com.unicom.fourchaosmodule.bean.NeighRiverResp;
import com.unicom.fourchaosmodule.bean.PatrolRiverPo;
import com.unicom.fourchaosmodule.bean.WaterBodyDetailData;
import com.unicom.fourchaosmodule.bean.event.FourChaosDetailRefreshEvent;
import com.unicom.fourchaosmodule.bean.event.FourchaosRecyclerRefreshEvent;
import com.unicom.fourchaosmodule.network.FourChaosApiManager;
import com.unicom.fourchaosmodule.network.FourChaosNetworkServiceUtil;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FourChaosDetailActivity extends BaseToolbarActivity implements GWResponseListener {

    @BindView(R2.id.tv_location)
    TextView tvLocation;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_chief_name)
    TextView tvChiefName;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_river_name)
    TextView tvRiverName;
    @BindView(R2.id.map_view)
    TextureMapView mMapView;
    @BindView(R2.id.tv_invalid_notes)
    TextView tvInvalidNotes;

    @BindView(R2.id.btn_valid)
    Button btnValid;
    @BindView(R2.id.btn_invalid)
    Button btnInvalid;
    @BindView(R2.id.ll_button)
    LinearLayout llButton;


    private BaiduMap mBaiduMap;
    private String problemId = "";
    /**
     * Holds the status passed in the extras; it sets the buttons only until the detail arrives and
     * replaces it.
     */
    private String status = "";
    /**
     * Sent as "category" in the nearby-river request and as "type" in the coordinate request.
     */
    private int requestCategory = 0;

    /**
     * Replaced with a new list on each nearby-river reply.
     */
    private List<PatrolRiverPo> mPatrolRiverList = new ArrayList<>();
    private String distance = "1";
    /**
     * Points to the most recently drawn river polyline; null means no river line is currently on
     * the map.
     */
    private Overlay riverOverlay;

    @Override
    protected int getLayoutResID() {
        return com.unicom.fourchaosmodule.R.layout.activity_fourchaos_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        problemId = bundle.getString("id", "");
        status = bundle.getString("status", "");
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view receives resume and pause together with the activity, as the Baidu map view
        // requires.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Before super, whose unbind clears mMapView.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // initUi runs first so that mBaiduMap is set before setData's marker code uses it.
        initUi();
        getFourChaosDetail();
    }

    private void initUi() {
        // Uses the status from the extras until the detail reply arrives.
        setButtonStatus(status);

        mMapView.showZoomControls(false);
        // Removes the map view's child at index 1.
        mMapView.removeViewAt(1);
        mBaiduMap = mMapView.getMap();
        // Sets a starting zoom of 14.5; addMarkPoint later moves the centre but keeps this zoom.
        MapStatus mMapStatus = new MapStatus.Builder().zoom(14.5f).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /***
             * 地图开始移动时
             * @param mapStatus
             */
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

            }

            /***
             * 地图移动过程中
             * @param mapStatus
             */
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            /***
             * 地图状态改变结束
             * @param status
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
            }
        });
    }

    @Override
    public String getNewTitle() {
        return "问题详情";
    }


    @OnClick({R2.id.btn_invalid, R2.id.btn_valid})
    public void onViewClicked(View view) {

        int viewid = view.getId();

        // Both buttons open the same confirm screen with the problem id; only isTrue differs, "1"
        // for valid and "2" for invalid.
        if (viewid == com.unicom.fourchaosmodule.R.id.btn_valid) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("id", problemId);
            bundle.putString("isTrue", "1");
            intent.putExtras(bundle);
            intent.setClass(this.getContext(), FourChaosDealActivity.class);
            startActivity(intent);
        }
        if (viewid == com.unicom.fourchaosmodule.R.id.btn_invalid) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("id", problemId);
            bundle.putString("isTrue", "2");
            intent.putExtras(bundle);
            intent.setClass(this.getContext(), FourChaosDealActivity.class);
            startActivity(intent);
        }
    }

    /****
     * 刷新界面
     * @param fourChaosDetailRefreshEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(FourChaosDetailRefreshEvent fourChaosDetailRefreshEvent) {
        // Fired when the confirm screen closes; it reloads the detail so the status and buttons
        // update.
        getFourChaosDetail();
    }

    @Override
    public void finish() {
        // Tells the problem list to refresh when this screen closes.
        EventBus.getDefault().post(new FourchaosRecyclerRefreshEvent());
        super.finish();
    }

    private void getFourChaosDetail() {
        showLoadDialog();
        FourChaosApiManager.getFourChaosDetail(this, problemId);
    }

    private void setData(Serializable serializable) {
        // Casts the detail reply. Empty time, chief and river fields hide their views, so no blank
        // labels are shown.
        FourChaosResp item = (FourChaosResp) serializable;

        tvLocation.setText(" " + item.adminRegion);
        tvContent.setText(item.problemDescription);
        if (!TextUtils.isEmpty(item.createTime)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.createTime);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.chiefName)) {
            tvChiefName.setText("责任河长：" + item.chiefName);
            tvChiefName.setVisibility(View.VISIBLE);
        } else {
            tvChiefName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.riverName)) {
            tvRiverName.setText("责任河道：" + item.riverName);
            tvRiverName.setVisibility(View.VISIBLE);
        } else {
            tvRiverName.setVisibility(View.GONE);
        }

        // Invalid notes are shown only when the status text is "无效" (invalid); empty notes are
        // shown as "无" (none).
        if (item.isTrueString.equals("无效")) {
            if (TextUtils.isEmpty(item.invalidNotes)) {
                tvInvalidNotes.setText("无效理由：无");
                tvInvalidNotes.setVisibility(View.VISIBLE);
            }else {
                tvInvalidNotes.setText("无效理由：" + item.invalidNotes);
                tvInvalidNotes.setVisibility(View.VISIBLE);
            }
        } else {
            tvInvalidNotes.setVisibility(View.GONE);
        }
        Double latitude = item.latitude;
        Double longitude = item.longitude;
        // The Double coordinates are unboxed to double here; further down they are turned into
        // strings for the nearby-river request.
        addMarkPoint(latitude, longitude);
        // The server's status text replaces the status taken from the extras.
        setButtonStatus(item.isTrueString);
        // Nearby rivers are requested whenever no river line is on the map, as after the clear in
        // addMarkPoint.
        if (riverOverlay==null){
            findNeighRiver(distance, latitude+"", longitude+"");
        }
    }

    private void setButtonStatus(String status) {
        // The buttons are visible only for the exact text "待确认" (awaiting confirmation); any other
        // status hides them.
        if (status.equals("待确认")) {
            llButton.setVisibility(View.VISIBLE);
        } else {
            llButton.setVisibility(View.GONE);
        }
    }

    /****
     * 获取附近的河道
     * @param distance
     * @param latitude
     * @param longitude
     */
    public void findNeighRiver(String distance, String latitude, String longitude) {
        // Every value is sent as a string, and category is requestCategory, 0 unless changed. The
        // path, with its double slash, must match the one checked in successResult and
        // errorResult.
        Map<String, String> params = new HashMap<String, String>();
        params.put("distance", "" + distance);
        params.put("latitude", "" + latitude);
        params.put("longitude", "" + longitude);
        params.put("category", "" + requestCategory);
        FourChaosNetworkServiceUtil.getInstance().getApiService().commonGet(
                this,
                params,
                NeighRiverResp.NeighRiverData.class,
                "apipatrol//patrolRiver/free/findNeighRiver"
        );
    }

    /****
     * 获取坐标数据
     * @param riverId
     */
    public void getWaterBodyDetail(String riverId) {
        // Sends one request per river id; replies come back separately, and each one is drawn on
        // its own.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", riverId);
        params.put("type", "" + requestCategory);
        FourChaosNetworkServiceUtil.getInstance().getApiService().commonGet(
                this,
                params,
                WaterBodyDetailData.class,
                "apibase/uni/reachEtc/detailInfo"
        );
    }

    private void setWaterDetail(Serializable serializable) {
        // A null reply or a reply with no coordinates draws nothing.
        WaterBodyDetailData data = (WaterBodyDetailData) serializable;
        if (data == null) {
            return;
        }
        if (data.getCoordinate() == null) {
            return;
        }
        String[] coordinate = data.getCoordinate();
        LatLng point;
        ArrayList<LatLng> pList = new ArrayList<>();
        for (int i = 0; i < coordinate.length; i++) {
            // Each entry is "longitude,latitude" while LatLng takes latitude first, so the two
            // parts are swapped. For example, "120.1,30.2" becomes LatLng(30.2, 120.1).
            String[] lngLat = coordinate[i].split(",");
            point = new LatLng(Double.valueOf(lngLat[1]), Double.valueOf(lngLat[0]));
            pList.add(point);
        }
        drawMyRoute(pList);
    }


    /****
     * 添加标注
     *
     * @param latitude
     * @param longitude
     */
    public void addMarkPoint(double latitude, double longitude) {
        // clear removes every overlay, including river lines drawn earlier, before the new marker
        // is added; setData then draws the rivers again.
        mBaiduMap.clear();
        riverOverlay = null;
        // Moving the map centre to the marker keeps the problem's location in view every time the
        // detail loads.
        LatLng point = new LatLng(latitude, longitude);
        /**
         * 构建Marker图标
         */
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(com.unicom.fourchaosmodule.R.drawable.icon_openmap_focuse_mark);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);


        //地图定位到当前位置
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.setMapStatus(mapstatusupdate);
    }

    /****
     * 画河道
     * @param points
     */
    protected void drawMyRoute(List<LatLng> points) {
        // The colour is ARGB, with alpha 0xAA making the orange line partly transparent.
        // riverOverlay keeps only the last polyline added.
        OverlayOptions options = new PolylineOptions().color(0xAAFF6C00).width(8).points(points);
        riverOverlay = mBaiduMap.addOverlay(options);
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        // Replies are routed by API path, and each path matches the one used in its request.
        if (apiPath.equals("apijob/jobClearProblem/detail")) {
            hideLoadDialog();
            setData(result);
        }
        if (apiPath.equals("apipatrol//patrolRiver/free/findNeighRiver")) {
            hideLoadDialog();
            // A null reply or a null list leaves an empty list, so no coordinate requests are
            // sent.
            NeighRiverResp.NeighRiverData data = (NeighRiverResp.NeighRiverData) result;
            mPatrolRiverList = new ArrayList<>();
            if (data != null) {
                if (data.getList() != null) {
                    mPatrolRiverList = data.getList();
                }
            }
            if (!mPatrolRiverList.isEmpty()) {
                for (int i = 0; i < mPatrolRiverList.size(); i++) {
                    getWaterBodyDetail("" + mPatrolRiverList.get(i).getId());
                }
            }
        }
        if (apiPath.equals("apibase/uni/reachEtc/detailInfo")) {
            // A coordinate reply does not touch the loading dialog, which the nearby-river reply
            // has already hidden.
            setWaterDetail(result);
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // Each failure shows a toast with the server message.
        if (apiPath.equals("apijob/jobClearProblem/detail")) {
            hideLoadDialog();
            GToast.getInsance().show("事件详情数据获取失败：" + msg);
        }
        if (apiPath.equals("apipatrol//patrolRiver/free/findNeighRiver")) {
            hideLoadDialog();
            GToast.getInsance().show("附近河道数据获取失败：" + msg);
        }
        if (apiPath.equals("apibase/uni/reachEtc/detailInfo")) {
            hideLoadDialog();
            GToast.getInsance().show("水体信息数据获取失败：" + msg);
        }
    }

}
