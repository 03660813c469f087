/*
 * Serves as the launch screen that picks the first real screen. It loads the saved time offset
 * into App.diffTime and goes full screen. If the network is up, it sends a user with no stored
 * profile to login and a user whose initial password is still set to a password-change dialog. Any
 * other user goes to event detail when the launch URI has an id, and to the main screen otherwise.
 * Each target is opened and then this activity finishes; with no network it only shows a toast and
 * stays.
 */
package com.unicom.huzhouriver3.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.orhanobut.logger.Logger;
import com.unicom.basetool.CommonUtils;
import com.unicom.baseui.BaseTopActivity;
import com.unicom.baseui.dialoglikeios.DialogClickListener;
import com.unicom.eventmodule.activity.EventDetailActivity;
import com.unicom.huzhouriver3.App;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.activity.user.LoginActivity;
import com.unicom.huzhouriver3.activity.user.PasswordChangeActivity;
import com.unicom.usercenter.UserCenterTool;
import com.unicom.usercenter.model.UserModel;

import java.util.List;

public class LoadingActivity extends BaseTopActivity {
    protected final String TAG = getClass().getSimpleName();
    @Override
    protected void initView(Bundle bundle) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.loading_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Loaded before anything else, so a missing stored value leaves the offset at 0.
        App.diffTime = PreferenceManager.getDefaultSharedPreferences(LoadingActivity.this).getLong("diffTime", 0);
        // Both window calls come before super.onCreate because requestWindowFeature must run
        // before any content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        if (CommonUtils.isNetworkEnable(getContext())) {
            autoLogin();
        } else {
            showToast("当前网络不可用，请检查网络配置!");

        }


    }

    /**
     * The stored profile decides the route: null leads to login, otherwise the password flag is
     * checked next.
     */
    private void autoLogin() {
        UserCenterTool userCenterTool = UserCenterTool.getInstance(getApplicationContext());
        UserModel userModel = userCenterTool.getUserProfile();

        if (userModel == null) {
            // 跳转至登录界面
            jumpToLoginActivity();
        } else {
            boolean isPasswordOrigin = userCenterTool.getPasswordOrigin();
            // True sends the user to the password-change dialog instead of continuing into the
            // app.
            if (isPasswordOrigin) {
                // 提示用户修改密码
                showPasswordChangeDialog();
            } else {
                // 跳转至事件详情或主界面
                jumpToEventDetail();
            }
        }

    }

    private void jumpToLoginActivity() {

        // Waits 600 ms before opening login, then finishes so Back does not return to this screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LoadingActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, 600);

    }

    private void showPasswordChangeDialog() {
        // Only the change-password button leads anywhere; the click starts PasswordChangeActivity
        // with sourcePage set in its extras and finishes this screen.
        showIosChoiceDialog("您的密码为初始密码，请修改密码", null,
                "修改密码", new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        Intent intent = new Intent(getContext(), PasswordChangeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("sourcePage", "LoginPage");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Handles a launch URI: for a link ending in ?id=42, eventId is "42" and EventDetailActivity
     * opens at once with extra id "42". With no URI or no id parameter, it sets isFirstIn and
     * opens the main screen after the delay.
     */
    private void jumpToEventDetail(){
        Uri uri = getIntent().getData();
        if (uri!=null) {
            String url = uri.toString();
            Logger.i(TAG, "url: "+uri);
            String scheme = uri.getScheme();
            Log.e(TAG, "scheme: "+scheme);
            String host = uri.getHost();
            Log.e(TAG, "host: "+host);
            int port = uri.getPort();
            Log.e(TAG, "host: "+port);
            String path = uri.getPath();
            Log.e(TAG, "path: "+path);
            List<String> segments = uri.getPathSegments();
            String query = uri.getQuery();
            Log.e(TAG, "query: "+query);
            // Null only when the parameter is absent; a present but empty id= still counts and
            // opens event detail.
            String eventId = uri.getQueryParameter("id");
            Log.e(TAG, "eventId: "+eventId);

            if (eventId != null) {
                //跳转到相应的界面
                Intent jumpIntent = new Intent();
                Bundle extras = new Bundle();
                extras.putString("id", eventId);
                jumpIntent.setClass(this, EventDetailActivity.class);
                jumpIntent.putExtras(extras);
                startActivity(jumpIntent);
                finish();
            } else {
                //进入首界面
                App.isFirstIn = true;
                Log.i("TAG", "自动登录---Main");
                jumpToMain();
            }
        }else{
            Log.i("TAG", "自动登录---Main");
            App.isFirstIn = true;
            jumpToMain();
        }
    }

    /**
     * Waits 600 ms like the login path before opening the main screen, then finishes this
     * activity.
     */
    private void jumpToMain() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LoadingActivity.this, MainProjectActivity.class);
                startActivity(intent);
                finish();
            }
        }, 600);

    }


}
