/*
 * Base of the task tabs: each subclass names its list path, and getData requests one page of it
 * with this fragment's queryType. The result comes back through successResult or errorResult,
 * which act only when apiPath matches that same path. Rows are shown by TaskRecyclerAdapter, and a
 * click hands the row's taskAims and missionId to PageJumpUtil.
 */
package com.unicom.taskmodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.baseui.BaseRecyclerFragment;
import com.unicom.commonui.util.PageJumpUtil;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.taskmodule.R;
import com.unicom.taskmodule.adapter.TaskRecyclerAdapter;
import com.unicom.taskmodule.bean.TaskRecyclerBean;
import com.unicom.taskmodule.bean.TaskRecyclerResp;
import com.unicom.taskmodule.network.TaskApiManager;

import java.io.Serializable;
import java.util.List;

/**
 * A paged task list of TaskTabActivity, filtered by the "queryType" argument. A row opens its
 * detail through PageJumpUtil, as from the chief's task page.
 */
public abstract class TaskRecyclerFragment extends BaseRecyclerFragment implements GWResponseListener {
    private static final int PAGE_SIZE = 10;
    /**
     * Set from the arguments in onCreateView and sent unchanged with every page request;
     * Bundle.getInt gives 0 when the key is absent.
     */
    private int queryType;

    /**
     * The TaskApiPath list path of this tab.
     */
    protected abstract String getListPath();

    @Override
    protected int getLayoutResID() {
        return R.layout.base_recycler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before super.onCreateView, whose initView loads the first page.
        queryType = getArguments().getInt("queryType");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new TaskRecyclerAdapter();
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        List<TaskRecyclerBean> list = adapter.getData();
        // taskAims picks which detail screen opens. CHIEF_TASK_PAGE is sent as sourcePage, which
        // lets a yearly detail show its update button when the task is processable.
        PageJumpUtil.taskPageJump(getActivity(), list.get(position).getTaskAims(), list.get(position).getMissionId(),
                PageJumpUtil.CHIEF_TASK_PAGE);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getData() {
        TaskApiManager.getTaskList(this, getListPath(), getPageIndex(), PAGE_SIZE, queryType);
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        // String equality works here because getTaskList passes this same path back as apiPath;
        // answers for any other path are dropped.
        if (apiPath.equals(getListPath())) {
            doSuc(((TaskRecyclerResp) result).getList(), PAGE_SIZE);
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        if (apiPath.equals(getListPath())) {
            doError(new Exception(msg));
        }
    }
}
