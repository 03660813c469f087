/*
 * Pages through the uncompleted tasks of the selected type fetched from the server, and opens a
 * detail page when a row is tapped. getData asks SApiManager for page getPageIndex() of PAGE_SIZE
 * rows and registers this fragment as the listener. successResult and errorResult then hand the
 * page or the error back to the base list through doSuc or doError. taskType comes from the
 * newInstance arguments, picks the title, and is shifted to a one-based type for the request.
 */
package com.unicom.riverpatrolstatistics.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.DeviceUtil;
import com.unicom.baseui.BaseRecyclerFragment;
import com.unicom.baseui.widget.SimpleDividerItemDecoration;
import com.unicom.commonui.util.PageJumpUtil;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.adapter.ManagerTaskUnCompletedRecyclerAdapter;
import com.unicom.riverpatrolstatistics.model.TaskUnCompletedItemResp;
import com.unicom.riverpatrolstatistics.model.TaskUnCompletedListResp;
import com.unicom.riverpatrolstatistics.network.SApiManager;

import java.io.Serializable;
import java.util.List;

public class ManagerTaskUnCompletedRecyclerFragment extends BaseRecyclerFragment implements GWResponseListener {


    public final static String TAG = "ManagerTaskUnCompletedListFragmentTag";

    public static ManagerTaskUnCompletedRecyclerFragment newInstance(int taskType) {

        Bundle args = new Bundle();
        ManagerTaskUnCompletedRecyclerFragment fragment = new ManagerTaskUnCompletedRecyclerFragment();
        args.putInt("taskType", taskType);
        fragment.setArguments(args);

        return fragment;
    }

    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    /**
     * 0, 1 or 2; picks the title and, plus one, the type sent with each request.
     */
    private int taskType;


    @Override
    protected int getLayoutResID() {
        return R.layout.manager_task_recycler_fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {


        return new ManagerTaskUnCompletedRecyclerAdapter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the base class builds the view; a fragment not made through newInstance has
        // no arguments to read.
        taskType = getArguments().getInt("taskType");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        initListTitleView();

    }


    private void initListTitleView() {
        if (taskType == 0) {
            tvListTitle.setText("日常任务未完成列表");
        } else if (taskType == 1) {
            tvListTitle.setText("年度任务未完成列表");
        } else if (taskType == 2) {
            tvListTitle.setText("临时任务未完成列表");
        }
    }


    /**
     * Changes only the title; rows already shown stay until the next getData, which sends the new
     * type.
     */
    public void setTaskType(int taskType) {
        this.taskType = taskType;

        initListTitleView();
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

        // The adapter holds TaskUnCompletedItemResp rows, so its raw list is read as that type.
        List<TaskUnCompletedItemResp> data = adapter.getData();


        // Rows whose taskAims is 11 get a toast instead of a detail page.
        if (data.get(position).getTaskAims() == 11) {

            Toast.makeText(getContext(), "巡河任务没有更多详情", Toast.LENGTH_SHORT).show();

        } else {

            // Every other row opens the page that PageJumpUtil chooses from taskAims and
            // missionId, with a fixed last argument of 1.
            PageJumpUtil.taskPageJump(getActivity(), data.get(position).getTaskAims(), data.get(position).getMissionId(), 1);
        }


    }

    @Override
    public void getData() {


        // The request type is one-based: taskType 0 sends 1, and 2 sends 3.
        SApiManager.getTaskUnCompleteList(this, getPageIndex(), PAGE_SIZE, taskType + 1);


    }

    /**
     * Rows per request; the same value goes to doSuc with each page, so the requested and reported
     * sizes match.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        Context context = getContext();
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context, getResources().getColor(R.color.line),
                DeviceUtil.dp2px(context, 1)));
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {


        // Results for any other path are ignored.
        if (apiPath.equals("apitask/mission/app/regionUndone")) {


            // A success on this path is read as TaskUnCompletedListResp, whose getList() holds the
            // rows of the page.
            TaskUnCompletedListResp taskUnCompletedListResp = (TaskUnCompletedListResp) result;

            doSuc(taskUnCompletedListResp.getList(), PAGE_SIZE);

        }

    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // Errors from any other path are ignored, so the list only shows failures of its own
        // request.
        if (apiPath.equals("apitask/mission/app/regionUndone")) {


            // The server message becomes the message of the Throwable handed to the base list.
            doError(new Throwable(msg));

        }
    }
}
