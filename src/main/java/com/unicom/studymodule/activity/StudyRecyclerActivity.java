/*
 * Lists study items from the gateway, ten per page, through BaseRecyclerActivity and a
 * StudyRecyclerAdapter. getData shows a loading dialog and asks StudyApiManager for the current
 * page, with this activity as listener. successResult and errorResult switch the empty view and
 * pass the outcome to doSuc or doError. Tapping a row opens StudyDetailActivity with the item's id
 * and read flag. When that page finishes it posts StudyRecyclerRefreshEvent, which refreshEvent
 * handles on the main thread by reloading from page 1.
 */
package com.unicom.studymodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.baseui.BaseRecyclerActivity;
import com.unicom.huzhouriver3.R;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.studymodule.adapter.StudyRecyclerAdapter;
import com.unicom.studymodule.module.bean.StudyRecyclerBean;
import com.unicom.studymodule.module.bean.StudyRecyclerResp;
import com.unicom.studymodule.module.event.StudyRecyclerRefreshEvent;
import com.unicom.studymodule.network.StudyApiManager;
import com.unicom.studymodule.network.StudyApiPath;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyRecyclerActivity extends BaseRecyclerActivity implements GWResponseListener {
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set ahead of super.onCreate; refreshEvent is only delivered while the activity
        // is registered on the event bus.
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(StudyRecyclerRefreshEvent event) {
        // Resetting to page 1 makes the reload start over from the first page, so read flags
        // changed on the detail page show up.
        setPageIndex(1);
        getData();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new StudyRecyclerAdapter();

    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter data is read as StudyRecyclerBean rows, and position indexes straight into
        // it.
        List<StudyRecyclerBean> list = adapter.getData();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("id", list.get(position).getId());
        bundle.putBoolean("isRead", list.get(position).isRead());
        intent.putExtras(bundle);
        intent.setClass(getContext(), StudyDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return com.unicom.studymodule.R.layout.studymodule_activity_study_recycler;
    }

    @Override
    public void getData() {
        showLoadDialog();
        StudyApiManager.getStudyList(this, getPageIndex(), pageSize);
    }

    @Override
    public String getNewTitle() {
        return "学习园地";
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        // Responses for other API paths are ignored here.
        if (apiPath.equals(StudyApiPath.GET_STUDY_LIST)) {
            hideLoadDialog();
            StudyRecyclerResp info = (StudyRecyclerResp) result;
            List<StudyRecyclerBean> list = info.getList();
            // A null list shows the empty view and returns without calling doSuc, so this method
            // leaves the rows already shown unchanged.
            if (list == null) {
                tvEmpty.setVisibility(View.VISIBLE);
                return;
            }
            // Only an empty first page counts as empty; doSuc then clears the rows of an earlier
            // load. An empty later page goes to doSuc as well.
            if (getPageIndex() == 1 && list.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
            doSuc(list, pageSize);
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // Any failure shows the empty view, whatever page was requested, and passes the server
        // message on to doError.
        hideLoadDialog();
        tvEmpty.setVisibility(View.VISIBLE);
        doError(new Exception("获取数据失败：" + msg));
    }
}
