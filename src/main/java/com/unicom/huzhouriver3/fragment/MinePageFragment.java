package com.unicom.huzhouriver3.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.unicom.addressbook.activity.AddressBookRegionRecyclerActivity;
import com.unicom.basetool.CommonUtils;
import com.unicom.basetool.ToastUtils;
import com.unicom.baseui.BaseFragment;
import com.unicom.baseui.util.GlideUtils;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.eventmodule.activity.EventRecyclerActivity;
import com.unicom.eventmodule.model.event.RedponitRefreshEvent;
import com.unicom.fourchaosmodule.activity.fourChaos.FourChaosRecyclerActivity;
import com.unicom.huzhouriver3.App;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.activity.MainProjectActivity;
import com.unicom.huzhouriver3.activity.mine.MarkRiverActivity;
import com.unicom.huzhouriver3.activity.mine.SettingActivity;
import com.unicom.huzhouriver3.model.mine.RedPonitResp;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;
import com.unicom.riverpatrol.activity.MineLogRecyclerActivity;
import com.unicom.riverpatrol.activity.MineRecordRecyclerActivity;
import com.unicom.riverpatrol.activity.OfflineRecyclerActivity;
import com.unicom.riverpatrol.activity.PatrolRecordOrLogRecyclerActivity;
import com.unicom.studymodule.activity.StudyRecyclerActivity;
import com.unicom.taskmodule.activity.YearlyTaskEvaluateListActivity;
import com.unicom.usercenter.UserCenterTool;
import com.unicom.usercenter.model.UserModel;
import com.unicom.usercenter.model.event.FinishGetUserProfile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile page fragment. It shows the cached user profile, shows or hides sections by role, and
 * receives the to-do count request through GWResponseListener.
 */
public class MinePageFragment extends BaseFragment implements GWResponseListener {
    public static final String TAG = "MINE_FRAGMENT_TAG";
    @BindView(R.id.ib_set)
    ImageButton ibSet;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.tv_switch_identity)
    TextView tvSwitchIdentity;
    @BindView(R.id.tv_redpoint_todo_small)
    TextView tvRedPointTodoSmall;
    @BindView(R.id.tv_redpoint_todo_large)
    TextView tvRedPointTodoLarge;
    private long lastClickTime;

    @BindView(R.id.ll_mine_app)
    LinearLayout llMineApp;
    @BindView(R.id.ll_mine_patrol)
    LinearLayout llMinePatrol;
    @BindView(R.id.ll_mine_patrol_1)
    LinearLayout llMinePatrolOne;
    @BindView(R.id.ll_mine_daily)
    LinearLayout llMineDaily;
    @BindView(R.id.ll_mine_question)
    LinearLayout llMineQuestion;//问题上报


    @BindView(R.id.rl_study)
    RelativeLayout rlStudy;

    @BindView(R.id.rl_four_chaos)
    RelativeLayout rlFourChaos;

    private long userId;

    /**
     * Runs on the main thread because it updates views. It fires after getUserProfileFromNetwork,
     * which onResume and refresh start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(FinishGetUserProfile event) {
        if (event.isSuccess) {
            updateViewByUserProfile();
        }
    }

    /**
     * Puts the sections back to their base visibility first, then each role adds to it. A user
     * with both roles gets the union of both.
     */
    private void updateViewByRole() {
        llMineQuestion.setVisibility(View.VISIBLE);
        llMineApp.setVisibility(View.VISIBLE);
        llMinePatrol.setVisibility(View.GONE);
        llMinePatrolOne.setVisibility(View.GONE);
        llMineDaily.setVisibility(View.GONE);
        rlFourChaos.setVisibility(View.GONE);
        rlStudy.setVisibility(View.GONE);
        if (UserCenterTool.getInstance(getContext()).isAdminRole()) {
            llMineDaily.setVisibility(View.VISIBLE);
            rlFourChaos.setVisibility(View.VISIBLE);

        }
        if (UserCenterTool.getInstance(getContext()).isRiverRole()) {
            // A river role at chief level 5 does not get the daily section from this branch. It is
            // still shown if the admin branch above already turned it on.
            if (App.getInstance().getChiefLevel() != 5) {
                llMineDaily.setVisibility(View.VISIBLE);
            }

            llMinePatrolOne.setVisibility(View.VISIBLE);
            rlStudy.setVisibility(View.VISIBLE);

        }


    }

    public static MinePageFragment newInstance() {
        return new MinePageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The @Subscribe handlers in this class only receive events while the fragment is on the
        // bus. The flag is set before super.onCreate runs.
        setNeedOnBus(true);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redponitRefresh(RedponitRefreshEvent event) {
        getRedpoint();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.mine_page_fragment;
    }

    @Override
    protected void initView(View contentView) {
        // The cached profile is still rendered when offline. Only the network refresh in onResume
        // is skipped.
        if (!CommonUtils.isNetworkEnable(getContext())) {
            showToast("当前网络不可用,请检查网络配置!");
        }
        updateViewByUserProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile and the to-do count are fetched again on every resume. The profile's reply
        // arrives as FinishGetUserProfile.
        if (CommonUtils.isNetworkEnable(getContext())) {
            getUserProfile();
            getRedpoint();
        }
    }

    private void updateSwitchIdentityView() {
        UserCenterTool userCenterTool = UserCenterTool.getInstance(getContext().getApplicationContext());
        UserModel userModel = userCenterTool.getUserProfile();

        // With no cached profile the view is left as it is.
        if (userModel == null) return;
        String chiefIdentity = userModel.getChiefIdentity();

        if (chiefIdentity == null) {
            tvSwitchIdentity.setVisibility(View.GONE);
        } else if (chiefIdentity.equals("chief,leader")) {
            tvSwitchIdentity.setVisibility(View.VISIBLE);
            if (userCenterTool.isShowChiefVersion()) {
                tvSwitchIdentity.setText("切换到管理版");
            } else {
                tvSwitchIdentity.setText("切换到河长版");
            }
        } else {
            tvSwitchIdentity.setVisibility(View.GONE);
        }
    }

    public void refresh() {
        if (CommonUtils.isNetworkEnable(getContext())) {
            getUserProfile();
        }
    }

    /**
     * Drops clicks that come within 1000 ms of the last accepted one. A rejected click does not
     * move lastClickTime. For example, with clicks at 0, 600 and 1000 ms, the first and third pass
     * and the second is dropped.
     */
    private boolean isRightButtonClickable() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < 1000) return false;
        lastClickTime = curTime;
        return true;
    }

    @OnClick({R.id.iv_head, R.id.ib_set, R.id.rl_mine_record, R.id.rl_mine_record_1, R.id.rl_mine_log,
            R.id.rl_mine_log_1, R.id.rl_mine_offline_record, R.id.rl_mine_offline_record_1, R.id.rl_todo_event,
            R.id.rl_follow_event, R.id.rl_tag_event, R.id.rl_supervise_event, R.id.rl_event_close, R.id.rl_event_all,
            R.id.rl_four_chaos, R.id.rl_next_record, R.id.rl_next_log, R.id.rl_patrol_manager, R.id.rl_log_manager,
            R.id.rl_snapshot, R.id.rl_contactpage, R.id.tv_switch_identity, R.id.rl_blank_1, R.id.rl_blank_2,
            R.id.rl_yearly_task, R.id.rl_study, R.id.rl_markriver})
    public void onViewClicked(View view) {
        Intent settingIntent;
        Intent mineLogIntent;
        Intent mineRecordIntent;
        Intent offlineRecordIntent;
        switch (view.getId()) {

            case R.id.ib_set:
                if (!isRightButtonClickable()) return;
                settingIntent = new Intent();
                settingIntent.setClass(getContext(), SettingActivity.class);
                startActivity(settingIntent);
                break;
            // The "type" extra picks the list EventRecyclerActivity opens. The cases here pass 1
            // to 5 and the all-events case passes 0.
            case R.id.rl_todo_event:
                Intent it01 = new Intent();
                Bundle bb01 = new Bundle();
                bb01.putInt("type", 1);
                it01.putExtras(bb01);
                it01.setClass(getContext(), EventRecyclerActivity.class);
                startActivity(it01);
                break;
            case R.id.rl_follow_event:
                Intent it02 = new Intent();
                Bundle bb02 = new Bundle();
                bb02.putInt("type", 2);
                it02.putExtras(bb02);
                it02.setClass(getContext(), EventRecyclerActivity.class);
                startActivity(it02);
                break;
            case R.id.rl_tag_event:
                Intent it03 = new Intent();
                Bundle bb03 = new Bundle();
                bb03.putInt("type", 3);
                it03.putExtras(bb03);
                it03.setClass(getContext(), EventRecyclerActivity.class);
                startActivity(it03);
                break;
            case R.id.rl_supervise_event:
                // A switch body is one scope. it03 and bb03 are declared in the case above and
                // reused here with fresh objects assigned before use.
                it03 = new Intent();
                bb03 = new Bundle();
                bb03.putInt("type", 4);
                it03.putExtras(bb03);
                it03.setClass(getContext(), EventRecyclerActivity.class);
                startActivity(it03);
                break;
            case R.id.rl_event_all:
                it01 = new Intent();
                bb01 = new Bundle();
                bb01.putInt("type", 0);
                it01.putExtras(bb01);
                it01.setClass(getContext(), EventRecyclerActivity.class);
                startActivity(it01);
                break;
            case R.id.rl_event_close:
                it01 = new Intent();
                bb01 = new Bundle();
                bb01.putInt("type", 5);
                it01.putExtras(bb01);
                it01.setClass(getContext(), EventRecyclerActivity.class);
                startActivity(it01);
                break;
            case R.id.rl_contactpage:
                Intent itentContact = new Intent(getContext(), AddressBookRegionRecyclerActivity.class);
                startActivity(itentContact);
                break;
            //年度任务排名
            case R.id.rl_yearly_task:
                Intent itYearlyTask = new Intent();
                itYearlyTask.setClass(getContext(), YearlyTaskEvaluateListActivity.class);
                startActivity(itYearlyTask);
                break;
            case R.id.rl_four_chaos:
                Intent itFourChaos = new Intent();
                itFourChaos.setClass(getContext(), FourChaosRecyclerActivity.class);
                startActivity(itFourChaos);
                break;
            case R.id.rl_study:
                Intent itStudy = new Intent();
                itStudy.setClass(getContext(), StudyRecyclerActivity.class);
                startActivity(itStudy);
                break;
            case R.id.tv_switch_identity:
                Activity activity = getActivity();
                // instanceof is false for null, so this test alone already excludes a detached
                // fragment.
                if (activity != null && activity instanceof MainProjectActivity) {
                    MainProjectActivity mainProjectActivity = (MainProjectActivity) activity;
                    mainProjectActivity.switchIdentity();
                    // Re-reads the profile after the switch so the label matches the new version.
                    updateSwitchIdentityView();
                    ToastUtils.show(getContext(), "切换身份成功");
                }
                break;


            // A default placed mid-switch does not change matching. Every case ends in break, so
            // there is no fall-through.
            default:
                break;

            //湖州河长app
            case R.id.rl_next_record:
                // No srcPage extra is passed here. The three cases below pass 1, 2 and 3.
                Intent intent = new Intent(getActivity(), PatrolRecordOrLogRecyclerActivity.class);
                getActivity().startActivity(intent);
                break;

            case R.id.rl_next_log:
                intent = new Intent(getActivity(), PatrolRecordOrLogRecyclerActivity.class);
                intent.putExtra("srcPage", 1);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_patrol_manager:
                intent = new Intent(getActivity(), PatrolRecordOrLogRecyclerActivity.class);
                intent.putExtra("srcPage", 2);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_log_manager:
                intent = new Intent(getActivity(), PatrolRecordOrLogRecyclerActivity.class);
                intent.putExtra("srcPage", 3);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_mine_record:
                mineRecordIntent = new Intent();
                mineRecordIntent.setClass(getContext(), MineRecordRecyclerActivity.class);
                startActivity(mineRecordIntent);
                break;
            case R.id.rl_mine_record_1:
                Intent mineRecordIntent1 = new Intent();
                mineRecordIntent1.setClass(getContext(), MineRecordRecyclerActivity.class);
                startActivity(mineRecordIntent1);
                break;
            case R.id.rl_mine_offline_record:
                offlineRecordIntent = new Intent();
                offlineRecordIntent.setClass(getContext(), OfflineRecyclerActivity.class);
                startActivity(offlineRecordIntent);
                break;
            case R.id.rl_mine_offline_record_1:
                Intent offlineRecordIntent1 = new Intent();
                offlineRecordIntent1.setClass(getContext(), OfflineRecyclerActivity.class);
                startActivity(offlineRecordIntent1);
                break;
            //log
            case R.id.rl_mine_log:
                mineLogIntent = new Intent();
                mineLogIntent.setClass(getContext(), MineLogRecyclerActivity.class);
                startActivity(mineLogIntent);
                break;
            case R.id.rl_mine_log_1:
                Intent mineLogIntent1 = new Intent();
                mineLogIntent1.setClass(getContext(), MineLogRecyclerActivity.class);
                startActivity(mineLogIntent1);
                break;
            case R.id.rl_markriver:
                Intent itentMarkriver = new Intent(getContext(), MarkRiverActivity.class);
                // "from" is 1 here and 3 for the snapshot entry. Both open MarkRiverActivity.
                itentMarkriver.putExtra("from", 1);
                // userId is 0 until a non-null profile has been rendered.
                itentMarkriver.putExtra("userId", userId);
                startActivity(itentMarkriver);
                break;
            case R.id.rl_snapshot:
                Intent itent = new Intent(getContext(), MarkRiverActivity.class);
                itent.putExtra("from", 3);
                itent.putExtra("userId", userId);
                startActivity(itent);
                break;

        }
    }

    public void getUserProfile() {
        UserCenterTool.getInstance(getContext().getApplicationContext()).getUserProfileFromNetwork();
    }

    /**
     * A null profile leaves everything unchanged. A null name, phone or duty keeps the text that
     * was already there.
     */
    private void updateViewByUserProfile() {
        UserModel userModel = UserCenterTool.getInstance(getContext().getApplicationContext()).getUserProfile();

        if (userModel == null) return;
        updateSwitchIdentityView();
        updateViewByRole();
        if (userModel.getName() != null) {
            tvName.setText("" + userModel.getName());
        }
        if (userModel.getPhone() != null) {
            tvPhone.setText("" + userModel.getPhone());
        }
        if (userModel.getDuty() != null) {
            tvWork.setText("" + userModel.getDuty());
        }
        // Kept for the MarkRiverActivity entries in onViewClicked.
        userId = userModel.getUserId();
        // A null or empty avatar URL falls back to the bundled round head image.
        if (!TextUtils.isEmpty(userModel.getAvatar())) {
            GlideUtils.getInstance().intoDefault(getContext(), userModel.getAvatar(), ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.ic_head_round);
        }

    }

    public void getRedpoint() {
        Map<String, String> params = new HashMap<>();
        // Sends no parameters. The reply comes back through successResult or errorResult with this
        // same path.
        NetworkServiceUtil.getInstance().getApiService().commonGet(this, params, RedPonitResp.class, "apievent/list/eventunchecknum");
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        // This listener gets callbacks by API path, so only this path is handled here.
        if (apiPath.equals("apievent/list/eventunchecknum")) {
            // The cast relies on getRedpoint having asked for RedPonitResp for this path.
            RedPonitResp redPonitResp = (RedPonitResp) result;
            // Badge rules: 1 to 9 goes in the small badge, 10 to 99 in the large badge, and 100 or
            // more shows "…" in the small badge. A count of 0 or less hides both badges.
            if (redPonitResp.todo > 0) {
                if (redPonitResp.todo < 10) {
                    tvRedPointTodoSmall.setVisibility(View.VISIBLE);
                    tvRedPointTodoLarge.setVisibility(View.INVISIBLE);
                    tvRedPointTodoSmall.setText(redPonitResp.todo + "");
                } else if (redPonitResp.todo < 100) {
                    tvRedPointTodoLarge.setVisibility(View.VISIBLE);
                    tvRedPointTodoSmall.setVisibility(View.INVISIBLE);
                    tvRedPointTodoLarge.setText(redPonitResp.todo + "");
                } else {
                    tvRedPointTodoSmall.setVisibility(View.VISIBLE);
                    tvRedPointTodoLarge.setVisibility(View.INVISIBLE);
                    tvRedPointTodoSmall.setText("…");
                }
            } else {
                tvRedPointTodoSmall.setVisibility(View.INVISIBLE);
                tvRedPointTodoLarge.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        if (apiPath.equals("apievent/list/eventunchecknum")) {
            GToast.getInsance().show("" + msg);
        }
    }
}
