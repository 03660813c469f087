/*
 * Lists either the user's component marks or snapshots, chosen once from the "from" extra; that
 * choice drives the title, adapter, request path and row type. In mark mode it also starts a
 * location client whose callback keeps the latest coordinates in two fields. The "标绘" button
 * passes those coordinates on to the next screen. Each return to this screen reloads the list, and
 * the location client is stopped when the screen is destroyed.
 */
package com.unicom.huzhouriver3.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.baseui.BaseRecyclerActivity;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.adapter.mine.MineRiverMarkRecyclerAdapter;
import com.unicom.huzhouriver3.adapter.mine.MineSnapshotRecyclerAdapter;
import com.unicom.huzhouriver3.model.mine.ComponentBean;
import com.unicom.huzhouriver3.model.mine.FreeShootInfoBean;
import com.unicom.huzhouriver3.network.ApiPath;
import com.unicom.network.open.listener.GWResponseListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own entries, by the "from" extra: 1 the river component marks (with "标绘", which
 * opens MarkRiverInfoActivity at the current location), 3 the snapshots. "userId" picks whose
 * entries are listed.
 */
public class MarkRiverActivity extends BaseRecyclerActivity implements GWResponseListener {
    /**
     * Any "from" value other than 3 is handled as marks by getAdapter and getData. Only exactly 1
     * gets the right button and location, though.
     */
    private static final int FROM_MARK = 1;
    private static final int FROM_SNAPSHOT = 3;

    private int from;
    private long userId;
    private LocationClient locationClient;
    private double mLongitude;
    private double mLatitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read ahead of super.onCreate so from and userId hold their values before the base class
        // sets anything up. A missing userId is 0 and is sent as "0".
        from = getIntent().getIntExtra("from", FROM_MARK);
        userId = getIntent().getLongExtra("userId", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (from == FROM_MARK) {
            showRightTV();
            ((TextView) findViewById(R.id.tv_right)).setText("标绘");
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            // A scan span of 0 asks the location SDK for a single fix rather than repeated
            // updates.
            option.setScanSpan(0);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Until this callback runs, both coordinates stay 0.0, so an early tap on the
                    // right button passes 0.0 for each.
                    mLongitude = location.getLongitude();
                    mLatitude = location.getLatitude();
                }
            });
            locationClient.start();
        }
    }

    @Override
    public String getNewTitle() {
        if (from == FROM_SNAPSHOT) {
            return "随手拍";
        }
        return "河道标绘";
    }

    @Override
    public void rightClick() {
        Intent intent = new Intent(this, MarkRiverInfoActivity.class);
        intent.putExtra("lon", mLongitude);
        intent.putExtra("lat", mLatitude);
        startActivity(intent);
    }

    /**
     * Back from a new mark, the list is loaded again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refresh();
    }

    @Override
    protected void onDestroy() {
        // The client exists only in mark mode, so it is null for snapshots.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if (from == FROM_SNAPSHOT) {
            return new MineSnapshotRecyclerAdapter();
        }
        return new MineRiverMarkRecyclerAdapter();
    }

    @Override
    public boolean isShowLoadMore() {
        // Each request asks for the whole list at once; no further pages are fetched.
        return false;
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        if (from == FROM_SNAPSHOT) {
            NetworkServiceUtil.getInstance().getApiService().commonListGet(this, params, FreeShootInfoBean.class, ApiPath.GET_FREESHOT_INFO_LIST);
        } else {
            NetworkServiceUtil.getInstance().getApiService().commonListGet(this, params, ComponentBean.class, ApiPath.GET_OWNLIST);
        }
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        // The reply is used as a raw List. A null list is reported to doSuc as zero rows.
        List list = (List) result;
        doSuc(list, list == null ? 0 : list.size());
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // msg + "" turns a null message into the text "null" rather than passing null to the
        // toast.
        doError(null);
        showToast(msg + "");
    }
}
