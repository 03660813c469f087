/*
 * Fetches one patrol track by the id extra, shows its water body name, time span and mileage, and
 * draws its path on a Baidu map. initView sends a GET to GET_TRACK_DETAIL with this activity as
 * listener. successResult fills the text views and turns the latitudeLongitude JSON into map
 * points. errorResult only closes the dialog and shows the message.
 */
package com.unicom.riverpatrol.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.riverpatrol.R;
import com.unicom.riverpatrol.model.LanLngFromInfo;
import com.unicom.riverpatrol.model.RecordItemResp;
import com.unicom.riverpatrol.network.PatrolApiPath;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡查轨迹: one patrol record (extra id = its track id) with its track drawn on the map.
 */
public class RecordDetailActivity extends BaseToolbarActivity implements GWResponseListener {
    @BindView(R.id.map_view)
    TextureMapView mMapView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_long)
    TextView tvLong;

    @Override
    protected int getLayoutResID() {
        return R.layout.riverpatrol_record_detail_activity;
    }

    @Override
    public String getNewTitle() {
        return "巡查轨迹";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Map<String, String> params = new HashMap<>();
        // A missing extra becomes the text "null" through the concatenation, so a request is still
        // sent.
        params.put("id", "" + getIntent().getStringExtra("id"));
        showLoadDialog();
        NetworkServiceUtil.getInstance().getApiService().commonGet(this, params, RecordItemResp.class,
                PatrolApiPath.GET_TRACK_DETAIL);
    }

    @Override
    public void successResult(Serializable serializable, String apiPath, int resultcode, int requestCode) {
        hideLoadDialog();
        RecordItemResp data = (RecordItemResp) serializable;
        tvName.setText(data.getRiverName());
        tvTime.setText(data.getStartTime() + " 至 " + data.getEndTime());
        tvLong.setText(data.getTotalMileage() + "公里");
        // Gson returns null for null or empty input; the loop's track != null check covers that
        // and leaves points empty.
        LanLngFromInfo[] track = new Gson().fromJson(data.getLatitudeLongitude(), LanLngFromInfo[].class);
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; track != null && i < track.length; i++) {
            // Each LanLngFromInfo becomes a Baidu LatLng, in the order the JSON array lists them.
            points.add(new LatLng(track[i].getLatitude(), track[i].getLongitude()));
        }
        // A line needs at least two points, so a one-point track draws nothing but is still
        // centred below.
        if (points.size() > 1) {
            mMapView.getMap().addOverlay(new PolylineOptions().color(0xFF0096FF).width(16).points(points));
        }
        if (points.size() > 0) {
            // The map centres on the track's first point; with no points the map keeps its current
            // position.
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(points.get(0)));
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // Hides the dialog opened in initView; the text views keep their layout values.
        hideLoadDialog();
        showToast("" + msg);
    }
}
