/*
 * Lists the patrol tracks stored in the local TRACK_INFO table and lets the user upload each one
 * again. getData reads every row at once through TrackInfoDao, so there is no paging. Tapping a
 * row's 提交 button posts that row as a form and remembers it in submitting. The answer callback
 * deletes that row only when the server returns a usable id, then reloads the list from the
 * database.
 */
package com.unicom.riverpatrol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.basetool.CommonUtils;
import com.unicom.baseui.BaseRecyclerActivity;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.riverpatrol.R;
import com.unicom.riverpatrol.RiverPatrolGlobal;
import com.unicom.riverpatrol.greendao.gen.TrackInfoDao;
import com.unicom.riverpatrol.model.PatrolTrackResp;
import com.unicom.riverpatrol.model.TrackInfo;
import com.unicom.riverpatrol.network.PatrolApiPath;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 离线记录: the patrol tracks kept in the database when their upload failed. 提交 sends one again
 * with the on-site patrol's fields and deletes it once the server answers its id.
 */
public class OfflineRecyclerActivity extends BaseRecyclerActivity implements GWResponseListener {
    /**
     * Taken from the shared session; every read and delete of stored tracks here goes through it.
     */
    private TrackInfoDao dao;
    /**
     * The row sent by the last 提交 tap, kept until its answer arrives so successResult knows which
     * row to delete.
     */
    private TrackInfo submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the DAO exists before any base-class setup runs.
        dao = RiverPatrolGlobal.getInstance().getSession().getTrackInfoDao();
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getNewTitle() {
        return "离线记录";
    }

    @Override
    public boolean isShowLoadMore() {
        // All rows come back from one loadAll, so there is nothing more to page in.
        return false;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<TrackInfo, BaseViewHolder>(R.layout.river_patrol_record_or_log_recycler_item) {
            @Override
            protected void convert(BaseViewHolder helper, TrackInfo item) {
                helper.setText(R.id.tv_name, item.getWater_name());
                helper.setText(R.id.tv_time, item.getStart_time());
                helper.setText(R.id.tv_location, "至 " + item.getEnd_time());
                helper.setText(R.id.tv_long, item.getDistance() + "公里");
                helper.setText(R.id.btn_submit, "提交");
                helper.addOnClickListener(R.id.btn_submit);
            }
        };
    }

    @Override
    public void getData() {
        List<TrackInfo> list = dao.loadAll();
        doSuc(list, list.size() + 1);
        // The empty view shows only when the table has no rows; with one or more rows it is
        // hidden.
        findViewById(R.id.emptyView).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a network the row stays in the table and nothing is posted.
        if (!CommonUtils.isNetworkEnable(this)) {
            showToast("当前网络不可用，请检查网络配置！");
            return;
        }
        // The adapter's data is the list from loadAll, so this is the stored entity with its id,
        // which dao.delete later needs.
        submitting = (TrackInfo) adapter.getData().get(position);
        // Stored fields map one to one onto the form. water_body is sent as riverId, distance as
        // totalMileage, and the int category as text.
        Map<String, String> params = new HashMap<>();
        params.put("category", "" + submitting.getCategory());
        params.put("startTime", submitting.getStart_time());
        params.put("endTime", submitting.getEnd_time());
        params.put("latitudeLongitude", submitting.getLatitudeLongitude());
        params.put("totalMileage", "" + submitting.getDistance());
        params.put("riverId", submitting.getWater_body());
        params.put("riverName", submitting.getWater_name());
        showLoadDialog();
        NetworkServiceUtil.getInstance().getApiService().commonPostForm(this, params,
                PatrolTrackResp.PatrolTrackData.class, PatrolApiPath.POST_PATROLTRACK);
    }

    @Override
    public void successResult(Serializable serializable, String apiPath, int resultcode, int requestCode) {
        hideLoadDialog();
        String id = ((PatrolTrackResp.PatrolTrackData) serializable).getId();
        // An empty id or "0" means the server kept nothing, so the row stays in the table for a
        // later retry.
        if (TextUtils.isEmpty(id) || id.equals("0")) {
            showToast("提交失败，请稍后重试");
            return;
        }
        // Deletes by the entity's key, then refresh reads the table again so the submitted track
        // leaves the list.
        dao.delete(submitting);
        showToast("提交成功");
        refresh();
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        hideLoadDialog();
        // Prefixing "" turns a null message into the text "null" rather than passing null.
        showToast("" + msg);
    }
}
