/*
 * Shows the details of one task. onCreate reads the mission id and permission flags from the
 * launching intent, and the current user's name and first role, before the base onCreate runs.
 * initUI then hides the finish, evaluate and update buttons. successResult picks its action by
 * apiPath: it fills the views through setData, or refreshes the list after an update or a comment.
 * errorResult passes the failure to the list handling. getListData is empty here, so a subclass
 * such as TemporaryTaskDetailActivity supplies the request. finish announces a yearly-list refresh
 * on the event bus.
 */
package com.unicom.taskmodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.commonui.activity.ImgRecyclerGridAndListActivity;
import com.unicom.huzhouriver3.R;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;
import com.unicom.taskmodule.adapter.TaskProcessProgressRecyclerAdapter;
import com.unicom.taskmodule.bean.TaskYearlyDetailDTO;
import com.unicom.taskmodule.bean.event.TaskYearlyUpdateRecyclerRefreshEventBean;
import com.unicom.taskmodule.network.TaskApiPath;
import com.unicom.usercenter.UserCenterTool;
import com.unicom.usercenter.model.UserModel;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class TaskDetailActivity extends ImgRecyclerGridAndListActivity implements GWResponseListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_chief_name)
    TextView tvChiefName;
    @BindView(R.id.tv_admin_region)
    TextView tvAdminRegion;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.tv_task_reward)
    TextView tvTaskReward;
    @BindView(R.id.tv_task_goal)
    TextView tvTaskGoal;
    @BindView(R.id.tv_task_end_time)
    TextView tvTaskEndTime;
    @BindView(R.id.tv_task_send_time)
    TextView tvTaskSendTime;
    @BindView(R.id.tv_task_status)
    TextView tvTaskStatus;

    @BindView(R.id.tv_task_desc)
    TextView tvTaskDesc;
    @BindView(R.id.ll_task_desc_img)
    LinearLayout llTaskDescImg;

    @BindView(R.id.btn_finsh)
    Button btnFinsh;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;

    /**
     * Taken from the "id" extra; Bundle.getLong gives 0 when the extra is missing.
     */
    public long missionId;
    /**
     * Compared by subclasses with page constants such as PageJumpUtil.CHIEF_TASK_PAGE to decide
     * which buttons appear; a missing extra reads as 0.
     */
    public int sourcePage;//来源页面标记
    public String status;
    public String name;
    public String userRoles;
    public boolean commentedByCurrentUser;//是否已经评价过
    /**
     * Filled in onCreate with Bundle.getBoolean, so a flag absent from the intent reads as false.
     */
    public Boolean canHandle;// 是否可处理
    public Boolean commentable;// commentable 为false 表明不可评论
    public Boolean processable;// processable为false 表明不可编辑

    //----------处理进展
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.tv_log)
    TextView tvLog;

    @BindView(R.id.ll_log_progress)
    LinearLayout llLogProgress;

    @BindView(R.id.ll_task_desc)
    LinearLayout llTaskDesc;
    @BindView(R.id.ll_task_goal)
    LinearLayout llTaskGoal;

    @Override
    public boolean isShowRefresh() {
        return false;
    }

    @Override
    protected int getGridSpacingDp() {
        return 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Bundle extras = getIntent().getExtras();
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        missionId = extras.getLong("id");

        canHandle = extras.getBoolean("canHandle");
        commentable = extras.getBoolean("commentable");
        commentedByCurrentUser = extras.getBoolean("commentedByCurrentUser");
        sourcePage = extras.getInt("sourcePage");

        UserCenterTool userCenterTool = UserCenterTool.getInstance(this);
        UserModel userModel = userCenterTool.getUserProfile();
        // With no stored profile, name and userRoles stay null.
        if (userModel != null) {
            name = userModel.getName();
            userRoles = userCenterTool.getFirstRoleName();
        }


        // All fields above are assigned before super.onCreate so they already hold values while
        // the base onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResID() {
        return com.unicom.taskmodule.R.layout.task_activity_yearly_detail;
    }

    @Override
    public String getNewTitle() {
        return "任务详情";
    }

    @Override
    public void finish() {
        super.finish();
        // Posted after every finish, including back navigation, so subscribers to
        // TaskYearlyUpdateRecyclerRefreshEventBean hear of each exit; subclasses may post further
        // events after calling this.
        EventBus.getDefault().post(new TaskYearlyUpdateRecyclerRefreshEventBean());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUI();
    }


    @Override
    public BaseQuickAdapter getListAdapter() {
        return new TaskProcessProgressRecyclerAdapter();
    }

    @Override
    public void listItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void listItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Left empty; TemporaryTaskDetailActivity overrides it to request the task detail.
     */
    @Override
    public void getListData() {

    }


    /**
     * Fills the views from a TaskYearlyDetailDTO; any other result type fails the cast with
     * ClassCastException. TemporaryTaskDetailActivity calls this first and then adjusts its
     * buttons.
     */
    public void setData(Serializable serializable) {
        TaskYearlyDetailDTO taskYearlyDetailDTO = (TaskYearlyDetailDTO) serializable;
        tvTaskName.setText(taskYearlyDetailDTO.getName());
        tvChiefName.setText(taskYearlyDetailDTO.getUserName());
        tvAdminRegion.setText(taskYearlyDetailDTO.getUserRegion());
        tvTaskType.setText(taskYearlyDetailDTO.getTypeName());
        tvTaskReward.setText(taskYearlyDetailDTO.getReward());
        tvTaskGoal.setText(taskYearlyDetailDTO.getGoal());
        tvTaskEndTime.setText(taskYearlyDetailDTO.getCompleteTime());
        tvTaskSendTime.setText(taskYearlyDetailDTO.getSendDownTime());
        tvTaskStatus.setText(taskYearlyDetailDTO.getStatus());

        //处理进展

        if (!taskYearlyDetailDTO.getHandleList().isEmpty()) {
            llLogProgress.setVisibility(View.VISIBLE);
            tvLog.setVisibility(View.VISIBLE);
            doSucList(taskYearlyDetailDTO.getHandleList(), 1000000);
        }
        //目标描述
        if (!TextUtils.isEmpty(taskYearlyDetailDTO.getTaskDescription())) {
            llTaskDesc.setVisibility(View.VISIBLE);
            tvTaskDesc.setText(taskYearlyDetailDTO.getTaskDescription());
        } else {
            llTaskDesc.setVisibility(View.GONE);
        }
        //目标描述图片
        String photoUrls = taskYearlyDetailDTO.getTaskPhotoUrls();
        if (!TextUtils.isEmpty(photoUrls)) {
            llTaskDescImg.setVisibility(View.VISIBLE);
            // Cleared first so a repeated setData call replaces the pictures instead of appending
            // to them.
            imgUris.clear();
            // Example: "u1,u2" gives two entries. String.split drops trailing empty parts, so
            // "u1,u2," also gives two, while "u1,,u2" keeps an empty middle entry.
            String[] imgUrls = photoUrls.split(",");
            for (int i = 0; i < imgUrls.length; i++) {
                imgUris.add(imgUrls[i]);
            }
            getCurGridAdapter().notifyDataSetChanged();
        } else {
            llTaskDescImg.setVisibility(View.GONE);
        }


    }


    /**
     * Hides all three action buttons; TemporaryTaskDetailActivity.setData shows the finish button
     * again when it applies.
     */
    public void initUI() {
        btnFinsh.setVisibility(View.GONE);
        btnEvaluate.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        // These are separate ifs rather than else-if: each matching path is handled, and a path
        // matching none is ignored.
        if (apiPath.equals(TaskApiPath.POST_YEARLY_TASK_HANDLE)) {
            showToast("更新项目成功");
            refreshList();
        }
        // All three endpoints feed the same views, because setData reads each result as a
        // TaskYearlyDetailDTO.
        if (apiPath.equals(TaskApiPath.GET_YEARLY_TASK_DETAIL) || apiPath.equals(TaskApiPath.GET_YEARLY_TASK_DETAIL_TO_JUDGE) || apiPath.equals(TaskApiPath.GET_TASK_PROFILE)) {
            setData(result);
        }

        if (apiPath.equals(TaskApiPath.POST_YEARLY_TASK_COMMENT)) {
            refreshList();
            // Hidden once a comment succeeds, so the evaluate button cannot be used again on this
            // screen.
            btnEvaluate.setVisibility(View.GONE);
            showToast("评价成功");
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // The message goes to the inherited list error handling wrapped in an Exception and is
        // then shown; a null msg is shown as "null".
        doErrorList(new Exception(msg));
        GToast.getInsance().show("" + msg);
    }
}
