/*
 * Runs the app's main screen: a bottom bar whose clicks swap tab fragments inside one container,
 * plus start-up work for push, update checks, a wake lock, permissions and a check-in on each
 * resume. onBottomBarClicked is the single path for changing tabs. It hides every tab fragment
 * created so far, then adds or refreshes the chosen one and shows it in one transaction. The
 * switch methods and the EventBus handlers all route into it. initView acquires the wake lock that
 * onDestroy releases, and starts the profile fetch whose FinishGetUserProfile event refreshes the
 * bar. Network replies come back through successResult and errorResult, which pick their branch by
 * API path.
 */
package com.unicom.huzhouriver3.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.igexin.sdk.PushManager;
import com.pgyersdk.update.PgyUpdateManager;
import com.unicom.basetool.AppUtils;
import com.unicom.basetool.model.BaseModel;
import com.unicom.baseui.BaseTopActivity;
import com.unicom.baseui.BaseTopTopActivity;
import com.unicom.commonui.model.event.ItemChangeEvent;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.huzhouriver3.App;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.activity.user.LoginActivity;
import com.unicom.huzhouriver3.common.GetuiIntentService;
import com.unicom.huzhouriver3.common.GetuiPushService;
import com.unicom.huzhouriver3.common.ProtectedService;
import com.unicom.huzhouriver3.fragment.ChiefHomeFragment;
import com.unicom.huzhouriver3.fragment.MinePageFragment;
import com.unicom.huzhouriver3.model.event.PushEvent;
import com.unicom.huzhouriver3.model.event.SwitchToRiverPatrolTabEvent;
import com.unicom.huzhouriver3.utils.ExitUtils;
import com.unicom.huzhouriver3.widget.BottomBar;
import com.unicom.network.model.event.ReLoginEvent;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;
import com.unicom.riverpatrol.fragment.OnsiteRiverPatrolFragment;
import com.unicom.riverpatrol.model.CurrentTime;
import com.unicom.riverpatrol.model.event.GrantedLocationPermissionEvent;
import com.unicom.riverpatrol.model.event.RequestLocationPermissionEvent;
import com.unicom.riverpatrol.network.PatrolApiManager;
import com.unicom.riverpatrolstatistics.fragment.ManagerHomeFragment;
import com.unicom.riverpatrolstatistics.fragment.ScoreTabHostFragment;
import com.unicom.riverpatrolstatistics.model.event.SwitchToScoreTabEvent;
import com.unicom.taskmodule.fragment.TaskHomeFragment;
import com.unicom.usercenter.UserCenterTool;
import com.unicom.usercenter.model.UserModel;
import com.unicom.usercenter.model.event.FinishGetUserProfile;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainProjectActivity extends BaseTopActivity implements BottomBar.BottomBarClickListener, GWResponseListener{

    /**
     * Tab fragments are created lazily. Each stays null until its tab is first selected, or until
     * initView takes it back by tag after a recreation.
     */
    ChiefHomeFragment chiefHomeFragment;
    OnsiteRiverPatrolFragment onsiteRiverPatrolFragment;
    ScoreTabHostFragment scoreTabHostFragment;
    MinePageFragment mineFragment;
    BottomBar bottomBar;
    /**
     * Holds the fragment that was last selected and is never reset. If onBottomBarClicked gets an
     * item with no case (2 or 5, say), all tabs are hidden and this previous fragment is shown
     * again; on the very first call it is null and nothing is shown.
     */
    Fragment fragment = null;
    ManagerHomeFragment managerHomeFragment;
    TaskHomeFragment mTaskHomeFragment;



    /**
     * Time of the last accepted ReLoginEvent, used to ignore further events that arrive within
     * five seconds.
     */
    private long lastStartLoginTime;
    /**
     * Set by itemChange just before it forwards a click to the bottom bar, and cleared once
     * onBottomBarClicked shows a fragment.
     */
    private ItemChangeEvent mItemChangeEvent;
    /**
     * Partial wake lock held from initView until onDestroy.
     */
    private PowerManager.WakeLock mWakeLock;


    /**
     * Runs from initView and after each successful profile fetch; the profile returned by
     * getUserProfile is not used here, and the bar is always switched to the river3 layout.
     */
    public void showBottomBarView() {
        UserCenterTool userCenterTool = UserCenterTool.getInstance(getApplicationContext());
        userCenterTool.getUserProfile();
        bottomBar.showRiver3UI();
    }

    private void initSelectedTab() {
        // Index 1 is the on-site patrol tab. The bar item is marked selected separately, because
        // onBottomBarClicked only swaps fragments and leaves the bar's item state alone.
        onBottomBarClicked(1);
        bottomBar.findViewById(R.id.tv_onsite_river_patrol).setSelected(true);
    }

    public void switchRiverPatrolTab() {
        // Clearing first unselects whichever item was highlighted before, so only the patrol item
        // ends up selected.
        bottomBar.clearItemStatus();
        onBottomBarClicked(1);
        bottomBar.findViewById(R.id.tv_onsite_river_patrol).setSelected(true);
    }

    public void switchScoreTab() {
        bottomBar.clearItemStatus();
        // Index 3 is the score tab, matching case 3 in onBottomBarClicked.
        onBottomBarClicked(3);
        bottomBar.findViewById(R.id.tv_score).setSelected(true);
    }

    public void switchIdentity() {
        UserCenterTool userCenterTool = UserCenterTool.getInstance(getApplicationContext());
       UserModel userModel = userCenterTool.getUserProfile();
        if (userModel == null) {
            return;
        }
       String chiefIdentity =  userModel.getChiefIdentity();

       // Only the exact value "chief,leader" toggles the bar. An empty value, a missing profile or
       // any other identity leaves it unchanged. The stored flag tracks which view is showing: if
       // it is true, the leader UI is shown and the flag becomes false, and the next call does the
       // reverse.
       if(TextUtils.isEmpty(chiefIdentity)){
           return;
       }else if (chiefIdentity.equals("chief,leader")) {
           if (userCenterTool.isShowChiefVersion()) {
               bottomBar.showLeaderUI();
               userCenterTool.setShowChiefVersion(false);
           } else {
               bottomBar.showChiefUI();
               userCenterTool.setShowChiefVersion(true);
           }
       }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(ReLoginEvent event) {
        // lastStartLoginTime starts at 0, so the first event always passes. A second event 3000 ms
        // later is ignored. The timestamp is updated even when LoginActivity is already on top, so
        // that case also opens a five-second window.
        long curTime = System.currentTimeMillis();
        if (curTime - lastStartLoginTime > 5000) {
            if (!(BaseTopTopActivity.getTopActivity() instanceof LoginActivity)) {
                ExitUtils.clearCacheAndLogout(this);
                GToast.getInsance().show(event.msg);
            }
            lastStartLoginTime = System.currentTimeMillis();
        }
    }

    private static boolean isHasLoginActivity(){
        // Walks the activity stack from newest to oldest and matches the exact class, so a
        // subclass of LoginActivity would not count.
        List<Activity> sActivities  = BaseTopTopActivity.getsActivities();

        for(int i=sActivities.size()-1; i>=0; i--) {
            Activity a = sActivities.get(i);
            if (a.getClass().equals(LoginActivity.class)){
                return true;
            }
        }
        return false;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(RequestLocationPermissionEvent event) {
        // Lets another module ask this activity to show the permission prompt again, for example
        // when patrol needs location.
        showPermissionPromptDialogIfNeed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(FinishGetUserProfile event) {
        if (event.isSuccess){
            showBottomBarView();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(SwitchToScoreTabEvent event) {
        switchScoreTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(SwitchToRiverPatrolTabEvent event) {
        switchRiverPatrolTab();
    }


    /**
     * Service class handed to the push SDK's initialize, both in initView and after a permission
     * grant.
     */
    private Class userPushService = GetuiPushService.class;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate, so they are already in place while the base class
        // runs its own onCreate. The permissions array is what onRequestPermissionsResult later
        // receives under PERMISSION_REQUEST_CODE.
        setNeedOnBus(true);
        permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        super.onCreate(savedInstanceState);
        new PgyUpdateManager.Builder()
                .setForced(true)                //设置是否强制更新
                .setUserCanRetry(true)         //失败后是否提示重新下载
                .setDeleteHistroyApk(true)     // 检查更新前是否删除本地历史 Apk
                .register();

        // These static AppUtils fields are written only after super.onCreate returns, so anything
        // that reads them earlier still sees their previous values.
        AppUtils.isOnlineTest = 4;
        AppUtils.appCode = 2;
        AppUtils.appPackageName = "com.unicom.huzhouriver3";
        AppUtils.isHttps = true;
    }

    @Override
    public void onBottomBarClicked(int item) {
        // Hiding every existing tab first keeps exactly one fragment visible after the commit.
        // Item numbers map as 0 chief home, 1 patrol, 3 score, 4 task, 6 mine, 7 manager.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (chiefHomeFragment != null) {
            transaction.hide(chiefHomeFragment);
        }
        if (onsiteRiverPatrolFragment != null) {
            transaction.hide(onsiteRiverPatrolFragment);
        }

        if (scoreTabHostFragment != null) {
            transaction.hide(scoreTabHostFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

        if (mTaskHomeFragment != null) {
            transaction.hide(mTaskHomeFragment);
        }
        
        if (managerHomeFragment != null){
            transaction.hide(managerHomeFragment);
        }

        switch (item) {
            case 0:
                // tag is declared in case 0 and reused by the later cases, because a switch shares
                // one scope. Each tag string must match the one initView passes to
                // findFragmentByTag; otherwise a restored fragment would not be found and a second
                // copy would be added.
                String tag = "HOME_FRAGMENT_TAG";
                // First selection creates the fragment and adds it under its tag. Every later
                // selection calls refresh on the existing instance instead. For example, item 4
                // adds TaskHomeFragment once and refreshes it after that.
                if (chiefHomeFragment == null) {
                    chiefHomeFragment = ChiefHomeFragment.newInstance();
                    transaction.add(R.id.container, chiefHomeFragment, tag);
                } else {
                    chiefHomeFragment.refresh();
                }
                fragment = chiefHomeFragment;

                break;
            case 1:
                tag = "INSPECT_FRAGMENT_TAG";
                if (onsiteRiverPatrolFragment == null) {
                    onsiteRiverPatrolFragment = OnsiteRiverPatrolFragment.newInstance();
                    transaction.add(R.id.container, onsiteRiverPatrolFragment, tag);
                } else {
                    onsiteRiverPatrolFragment.refresh();
                }
                fragment = onsiteRiverPatrolFragment;

                break;

            case 3:
                tag = "SCORE_TAB_FRAGMENT_TAG";
                if (scoreTabHostFragment == null) {
                    scoreTabHostFragment = ScoreTabHostFragment.newInstance();
                    transaction.add(R.id.container, scoreTabHostFragment, tag);
                } else {
                    scoreTabHostFragment.refresh();
                }
                fragment = scoreTabHostFragment;
                break;


            case 6:
                tag = "MINE_FRAGMENT_TAG";
                if (mineFragment == null) {
                    mineFragment = mineFragment.newInstance();
                    transaction.add(R.id.container, mineFragment, tag);
                } else {
                    mineFragment.refresh();
                }
                fragment = mineFragment;
                break;


            case 4:
                tag = "TASK_HOME_FRAGMENT_TAG";
                if (mTaskHomeFragment == null) {
                    mTaskHomeFragment = TaskHomeFragment.newInstance();
                    transaction.add(R.id.container, mTaskHomeFragment, tag);
                } else {
                    mTaskHomeFragment.refresh();
                }
                fragment = mTaskHomeFragment;
                break;


            case 7:
                tag = "MANAGER_OVERVIEW_TAG";
                if (managerHomeFragment == null) {
                    managerHomeFragment = ManagerHomeFragment.newInstance();
                    transaction.add(R.id.container, managerHomeFragment, tag);
                } else {
                    managerHomeFragment.refresh();
                }
                fragment = managerHomeFragment;
                break;

        }

        if (fragment != null) {
            if (mItemChangeEvent != null) {
                // commitAllowingStateLoss lets a tab switch go through even after state has been
                // saved, such as one triggered by an event while in the background. That change
                // may be lost if the activity is then recreated.
                transaction.show(fragment).commitAllowingStateLoss();
                mItemChangeEvent = null;
            } else {
                transaction.show(fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.main_project_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
        //保持锁屏状态下CPU也可以继续运行
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
        // Acquired with no timeout, so the lock stays held until onDestroy releases it.
        mWakeLock.acquire();

        bottomBar = findViewById(R.id.bottomBar);
        bottomBar.setOnBottomBarClickListener(this);

        showBottomBarView();

        // After a recreation the fragment manager has restored the tabs' fragments: they are taken
        // back by their tags, so a tab switch hides and reuses them instead of adding another.
        if (savedInstanceState != null) {
            chiefHomeFragment = (ChiefHomeFragment) getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT_TAG");
            onsiteRiverPatrolFragment = (OnsiteRiverPatrolFragment) getSupportFragmentManager().findFragmentByTag("INSPECT_FRAGMENT_TAG");
            scoreTabHostFragment = (ScoreTabHostFragment) getSupportFragmentManager().findFragmentByTag("SCORE_TAB_FRAGMENT_TAG");
            mineFragment = (MinePageFragment) getSupportFragmentManager().findFragmentByTag("MINE_FRAGMENT_TAG");
            mTaskHomeFragment = (TaskHomeFragment) getSupportFragmentManager().findFragmentByTag("TASK_HOME_FRAGMENT_TAG");
            managerHomeFragment = (ManagerHomeFragment) getSupportFragmentManager().findFragmentByTag("MANAGER_OVERVIEW_TAG");
        }

        // Runs after the tags are restored, so a recreated activity reuses the patrol fragment
        // instead of adding another. It also ensures onsiteRiverPatrolFragment exists before the
        // next block sets its flag.
        initSelectedTab();

        // Clears the patrol "going" flag once per process, and only on a fresh creation, since
        // App.isFirstIn is set false right after.
        if (savedInstanceState == null && App.isFirstIn) {
            onsiteRiverPatrolFragment.isGoing = false;
            App.isFirstIn = false;
        }
        //---------------------个推的服务---------------------
        boolean sdCardWritePermission =
                ContextCompat.checkSelfPermission(MainProjectActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;

        boolean phoneSatePermission =
                ContextCompat.checkSelfPermission(MainProjectActivity.this, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED;
        // 6.0以下不检查存储权限
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M || sdCardWritePermission) && phoneSatePermission) {
            // Push is started here only if phone state is granted and, from API 23 up, storage is
            // too. Otherwise onRequestPermissionsResult starts it once both are granted.
            PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
        }

        showPermissionPromptDialogIfNeed();

        // The intent service is registered whether or not the push client was initialized above.
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);
        startService(new Intent(this, ProtectedService.class));
        // successResult handles the apibase/user/currentTime reply and stores the clock
        // difference.
        PatrolApiManager.getDiffTime(this);

        UserCenterTool userCenterTool = UserCenterTool.getInstance(getApplicationContext());
        // A successful fetch posts FinishGetUserProfile, which calls showBottomBarView again.
        userCenterTool.getUserProfileFromNetwork();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Check-in is posted on every resume, not only on first start. A failure reaches
        // errorResult, which toasts the server message.
        postCheckIn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mWakeLock is only null if initView never ran.
        if (mWakeLock != null){
            mWakeLock.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean retValSdCard = false;
            boolean retValPhoneState = false;
            boolean isLocationPermissionGranted = false;
            // Records each permission that was granted in this result. Only coarse location sets
            // the location flag, so a grant of fine location alone does not post
            // GrantedLocationPermissionEvent.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                        retValPhoneState = true;
                    } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        retValSdCard = true;
                    } else if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        isLocationPermissionGranted = true;
                    }
                }
            }
            // Push starts here only when storage and phone state are both granted within this same
            // result.
            if (retValSdCard && retValPhoneState) {
                PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
            }
            if (isLocationPermissionGranted) {
                EventBus.getDefault().post(new GrantedLocationPermissionEvent());
            }
        }
    }

    /**
     * Binds the push client id (from the PushEvent) to the user. The success branch for this URL
     * does nothing, so a bind result has no visible effect.
     */
    public void postClientId(String clientid) {
        Map<String, String> params = new HashMap<>();
        params.put("clientId", clientid);
        NetworkServiceUtil.getInstance().getApiService().commonGet(this, params, BaseModel.class, "apibase/getui/clientBind");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PushEvent event) {
        postClientId(event.clientId);
    }

    /**
     * Time of the previous back press. It starts at 0, so the first press always shows the exit
     * prompt.
     */
    long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While a valid patrol is running, back is handed to dealExit and consumed. Otherwise
            // two presses within 2000 ms exit: a press at 10000 stores the time and shows the
            // prompt, and a press at 11500 (1500 ≤ 2000) clears the patrol flag and finishes every
            // activity.
            if (onsiteRiverPatrolFragment.isGoing && onsiteRiverPatrolFragment != null && onsiteRiverPatrolFragment.isRiverPatrolValid()) {
                onsiteRiverPatrolFragment.dealExit();
                return true;
            } else {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    showToast("再按一次退出程序");
                    firstTime = secondTime;
                    return true;
                } else {
                    onsiteRiverPatrolFragment.isGoing = false;
                    BaseTopTopActivity.finishAll();
                }
            }

        }
        // Reached for non-back keys, and after the second back press has finished all activities.
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemChange(ItemChangeEvent itemChangeEvent) {
        mItemChangeEvent = itemChangeEvent;
        bottomBar.onClick(bottomBar.tabMap.get(itemChangeEvent.fragmentPosition));
    }


    public void postCheckIn(){
        HashMap<String, String> queryMap = new HashMap<>();
        // Posts an empty form body; only the act of calling is recorded.
        NetworkServiceUtil.getInstance().getApiService().commonPostForm(this, queryMap, BaseModel.class, "corerbac/access/app/checkIn");
    }
    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        if (apiPath.equals("apibase/user/currentTime")) {
            CurrentTime currentTime = (CurrentTime) result;
            // The offset is local time minus server time. For example, local 1000500 and server
            // 1000000 give 500. It is kept in App.diffTime and saved under "diffTime" with a
            // synchronous commit.
            App.diffTime = System.currentTimeMillis() - currentTime.getCurrentTime();
            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(this).edit();
            editor.putLong("diffTime", App.diffTime);
            editor.commit();

        }else if (apiPath.equals("apibase/getui/clientBind")) {


        }


    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // Only check-in failures are shown to the user; errors for other paths are ignored here.
        if (apiPath.equals("corerbac/access/app/checkIn")){
            GToast.getInsance().show("每日登录登记失败，"+msg);
        }
    }
}
