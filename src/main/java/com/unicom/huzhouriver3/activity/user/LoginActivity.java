/*
 * Signs a user in. The form is prefilled from the default shared preferences, and the sign-in
 * button is enabled only while both fields have text. A click, when the network is available,
 * Base64-encodes the credentials and posts them to corerbac/access/app/login. The reply comes back
 * through the GWResponseListener callbacks: successResult hands the response, plus the plain-text
 * email and password kept by attemptLogin, to loginSuccessProcess. That method stores the user
 * data and token on an IO thread, then on the main thread opens the password change screen or
 * MainProjectActivity.
 */
package com.unicom.huzhouriver3.activity.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pgyersdk.update.PgyUpdateManager;
import com.unicom.basetool.CommonUtils;
import com.unicom.basetool.DeviceUtil;
import com.unicom.baseui.BaseTopActivity;
import com.unicom.baseui.dialoglikeios.DialogClickListener;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.huzhouriver3.App;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.activity.MainProjectActivity;
import com.unicom.huzhouriver3.model.user.LoginData;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.usercenter.UserCenterTool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseTopActivity implements GWResponseListener {

    protected final String TAG = getClass().getSimpleName();
    private static final int REQUEST_READ_CONTACTS = 0;
    // UI references.
    private EditText mEmailView;
    private EditText mPasswordView;
    private TextView tvVersion;
    private Button mEmailSignInButton;
    /**
     * email and password hold the plain text of the latest attempt. successResult reads them, so
     * attemptLogin must set them before the response arrives.
     */
    private String email;
    private String password;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.login_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initVersion();
    }

    private void initVersion() {
        String version = DeviceUtil.getAppVer(this);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        // Shows the version with a leading "v", so a version of 2.1.0 is shown as v2.1.0.
        tvVersion.setText("v" + version);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the inherited permissions array is already filled
        // when the base class's creation runs.
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        super.onCreate(savedInstanceState);
        new PgyUpdateManager.Builder()
                .setForced(true)//设置是否强制更新
                .setUserCanRetry(true)//失败后是否提示重新下载
                .setDeleteHistroyApk(true)// 检查更新前是否删除本地历史 Apk
                .register();
        // The empty default means a first launch leaves the name field blank.
        String userName = PreferenceManager.getDefaultSharedPreferences(this).getString("loginUsername","");
        // A password is found only as an earlier version kept it: a login drops it and keeps just
        // a salted hash (UserCenterTool.saveUserNameAndPassword), so the field then starts empty.
        String loginPassword = PreferenceManager.getDefaultSharedPreferences(this).getString("loginPassword","");
        mEmailView = (EditText) findViewById(R.id.email);
        mPasswordView = (EditText) findViewById(R.id.password);
        mEmailView.setText(userName);
        // Puts the cursor after the prefilled text; an empty value gives length 0, which leaves it
        // at the start.
        mEmailView.setSelection(userName.length());
        mPasswordView.setText(loginPassword);
        mPasswordView.setSelection(loginPassword.length());
        mEmailSignInButton = (Button) findViewById(R.id.email_sign_in_button);
        // The initial button state must match the prefill, because the watchers fire only on later
        // edits. A saved name with an empty password leaves the button disabled.
        if(!TextUtils.isEmpty(mEmailView.getText()) && !TextUtils.isEmpty(mPasswordView.getText())){
            mEmailSignInButton.setEnabled(true);
        }else {
            mEmailSignInButton.setEnabled(false);
        }
        // Both watchers check both fields, not just the one being edited, so clearing either field
        // disables the button again.
        mEmailView.addTextChangedListener(new TextWatcher() {
                                              @Override
                                              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                              }

                                              @Override
                                              public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                  if(!TextUtils.isEmpty(mEmailView.getText()) && !TextUtils.isEmpty(mPasswordView.getText())){
                                                      mEmailSignInButton.setEnabled(true);
                                                  }else {
                                                      mEmailSignInButton.setEnabled(false);
                                                  }

                                              }

                                              @Override
                                              public void afterTextChanged(Editable s) {

                                              }
                                          }
        );
        mPasswordView.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }

             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {
                 if(!TextUtils.isEmpty(mEmailView.getText()) && !TextUtils.isEmpty(mPasswordView.getText())){
                     mEmailSignInButton.setEnabled(true);
                 }else {
                     mEmailSignInButton.setEnabled(false);
                 }
             }

             @Override
             public void afterTextChanged(Editable s) {

             }
         }
        );
        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    //如果网络可用
                    if(CommonUtils.isNetworkEnable(getContext())) {
                        attemptLogin();
                    }else {
                        showToast("当前网络不可用，请检查网络配置！");
                    }

            }
        });

         showPermissionPromptDialogIfNeed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void attemptLogin() {
        // Reset errors.
        mEmailView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        email = mEmailView.getText().toString();
        password = mPasswordView.getText().toString();
        // Both user name and password must be filled in.
        if (TextUtils.isEmpty(email)||TextUtils.isEmpty(password)) {
            showToast("用户名或密码不能为空，请重新输入！");
        }else {
            // NO_WRAP keeps the result on one line with no trailing newline, so "ab" becomes
            // "YWI=". getBytes uses the platform default charset.
            String emailEnCode = Base64.encodeToString(email.getBytes(), Base64.NO_WRAP);
            String password64 = Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
            // Hidden again in successResult or errorResult, whichever the request ends in.
            showLoadDialog();
            loginApp(emailEnCode,password64);
        }
    }

    /**
     * Posts the already encoded values as a form. The reply goes to this activity's successResult
     * or errorResult, which match it by the same path string.
     */
    public void loginApp(String userName, String password) {
        Map<String, String> uploadParams = new HashMap<>();
        uploadParams.put("username", userName);
        uploadParams.put("password", password);
        NetworkServiceUtil.getInstance().getApiService().commonPostForm(this, uploadParams, LoginData.class, "corerbac/access/app/login");
    }

    /**
     * 登录成功流程
     */
    private void loginSuccessProcess(final LoginData loginData, final String name, final String pwd) {
        // The storage steps run in subscribe on an IO thread (subscribeOn), and navigation runs in
        // accept on the main thread (observeOn). So the profile and token are saved before any
        // next screen starts.
        Observable.create(new ObservableOnSubscribe<Object>() {

            @Override
            public void subscribe(ObservableEmitter<Object> subscriber) throws Exception {
                UserCenterTool userCenterTool = UserCenterTool.getInstance(getApplicationContext());
                // name and pwd are the plain-text values, not the Base64 forms that were sent to
                // the server.
                userCenterTool.saveUserNameAndPassword(name, pwd);
                userCenterTool.savePasswordOrigin(loginData.isPasswordOrigin());
                userCenterTool.saveUserProfileToLocal(loginData);
                //保存token
                App.getInstance().setToken(loginData.getToken());
                // The emitted value is only a signal that saving finished; accept ignores it.
                subscriber.onNext(true);
                subscriber.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object aBoolean) throws Exception {

                // With an initial password, the user stays on this screen until the dialog's
                // button is pressed. Only then is the change screen started and this one finished.
                if (loginData.isPasswordOrigin()) {
                    showIosChoiceDialog("目前密码为初始密码，请尽快修改", null, "修改密码", new DialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            super.onClick(view);
                            Intent intent = new Intent(getContext(), PasswordChangeActivity.class);
                            Bundle bundle = new Bundle();
                            //指定来源，这是一个标识
                            bundle.putString("sourcePage", "LoginPage");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    Intent intent = new Intent(LoginActivity.this, MainProjectActivity.class);
                    startActivity(intent);
                    finish();
                }


            }
        });
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        // Only the login path is handled here; replies for any other path do nothing.
        if (apiPath.equals("corerbac/access/app/login")) {
            hideLoadDialog();
            // The cast relies on loginApp having asked for LoginData.class for this path.
            LoginData loginData = (LoginData) result;
            loginSuccessProcess(loginData, email, password);
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // Every failure, whatever its path, hides the load dialog and shows the message passed in.
        hideLoadDialog();
        showToast(msg);
    }
}
