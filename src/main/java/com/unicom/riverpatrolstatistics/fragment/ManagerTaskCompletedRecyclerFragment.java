/*
 * Shows one of three rank lists taken from a TaskRegionStatisticsDetailResp that the host passes
 * in, with a title that matches the selected task type. taskType comes from the arguments written
 * by newInstance and can later be changed with setTaskType. The response is stored by the public
 * setData. Both paths end in the private setData(), which picks the rank list for the current type
 * and passes it to doSuc, so the type and the response can arrive in either order. getData makes
 * no request; rows arrive only through setData.
 */
package com.unicom.riverpatrolstatistics.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.DeviceUtil;
import com.unicom.baseui.BaseRecyclerFragment;
import com.unicom.baseui.widget.SimpleDividerItemDecoration;
import com.unicom.riverpatrolstatistics.R;
import com.unicom.riverpatrolstatistics.adapter.ManagerTaskCompletedRecyclerAdapter;
import com.unicom.riverpatrolstatistics.model.TaskRegionStatisticsDetailResp;

public class ManagerTaskCompletedRecyclerFragment extends BaseRecyclerFragment {

    public final static String TAG = "ManagerTaskCompletedListFragmentTag";

    public static ManagerTaskCompletedRecyclerFragment newInstance(int taskType) {

        Bundle args = new Bundle();
        ManagerTaskCompletedRecyclerFragment fragment = new ManagerTaskCompletedRecyclerFragment();
        args.putInt("taskType", taskType);
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    /**
     * Values 0, 1 and 2 each select a title and a rank list; any other value leaves both
     * untouched.
     */
    private int taskType;
    /**
     * Last response given to setData, kept so setTaskType can redraw without a new request; null
     * until the first call.
     */
    private TaskRegionStatisticsDetailResp taskRegionStatisticsDetailResp;

    @Override
    protected int getLayoutResID() {
        return R.layout.manager_task_recycler_fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {


        return new ManagerTaskCompletedRecyclerAdapter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before delegating to the base class, so taskType is already set if the base runs
        // initView while building the view; a fragment not created through newInstance has no
        // arguments here.
        taskType = getArguments().getInt("taskType");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        initListTitleView();

    }


    /**
     * Entry point for the host: stores the response, then fills the list for whatever taskType is
     * current.
     */
    public void setData(TaskRegionStatisticsDetailResp taskRegionStatisticsDetailResp) {
        this.taskRegionStatisticsDetailResp = taskRegionStatisticsDetailResp;
        setData();

    }


    private void setData() {
        // the ranks are not available until the statistics request has succeeded
        if (taskRegionStatisticsDetailResp == null) {
            return;
        }
        if (taskType == 0) {
            // A fixed 10000 is passed as the second argument for each type; the uncompleted list
            // passes its page size in the same slot.
            doSuc(taskRegionStatisticsDetailResp.getRank().getDailyRank(), 10000);
        } else if (taskType == 1) {
            doSuc(taskRegionStatisticsDetailResp.getRank().getYearRank(), 10000);
        } else if (taskType == 2) {
            doSuc(taskRegionStatisticsDetailResp.getRank().getTemporaryRank(), 10000);
        }
    }

    /**
     * Called from initView after super.initView and again from setTaskType, so the title always
     * follows the current taskType.
     */
    private void initListTitleView() {
        if (taskType == 0) {
            tvListTitle.setText("日常任务处理排行");
        } else if (taskType == 1) {
            tvListTitle.setText("年度任务处理排行");
        } else if (taskType == 2) {
            tvListTitle.setText("临时任务处理排行");
        }
    }


    /**
     * Switching type redraws the title and the list from the stored response without a new
     * request; before a response is stored only the title changes.
     */
    public void setTaskType(int taskType) {
        this.taskType = taskType;

        initListTitleView();

        setData();
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Makes no request: rows arrive only through setData.
     */
    @Override
    public void getData() {

    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        Context context = getContext();
        // Adds a divider between rows in the line colour, 1dp converted to pixels for the device.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context, getResources().getColor(R.color.line),
                DeviceUtil.dp2px(context, 1)));
    }
}
