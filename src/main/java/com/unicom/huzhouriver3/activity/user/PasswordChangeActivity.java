/*
 * Lets a signed-in user change their password. onViewClicked validates the three fields in turn,
 * and changePassword posts the new and old values to corerbac/user/updateSelfPassword. On success,
 * successResult shows a toast and, after a short delay, clears cached data and logs out through
 * ExitUtils. When opened from the login screen with sourcePage set to "LoginPage", the on-screen
 * back controls are hidden.
 */
package com.unicom.huzhouriver3.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.unicom.basetool.CommonUtils;
import com.unicom.basetool.PasswordUtils;
import com.unicom.basetool.ToastUtils;
import com.unicom.basetool.model.BaseModel;
import com.unicom.baseui.BaseTopActivity;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.utils.ExitUtils;
import com.unicom.network.open.listener.GWResponseListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PasswordChangeActivity extends BaseTopActivity implements GWResponseListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.old_password)
    EditText etOldPassword;
    @BindView(R.id.new_password)
    EditText etNewPassword;
    @BindView(R.id.confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_complete)
    Button btnCompelet;

    private String oldPassword;
    private String newPassword;
    private String comfirmpassword;
    /**
     * Defaults to empty, so initView never sees null when the intent carries no extras.
     */
    private String sourcePage = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.password_change_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("修改密码");
        if (sourcePage != "" && sourcePage.equals("LoginPage")) {
            ivBack.setVisibility(View.GONE);
            tvBack.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so sourcePage is set before initView runs.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            sourcePage = bundle.getString("sourcePage","");
        }
        super.onCreate(savedInstanceState);
        // Views are bound before initView is called, because initView uses tvTitle, ivBack and
        // tvBack.
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }


    @OnClick({R.id.btn_complete, R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                CommonUtils.hideSoftInput(this);
                oldPassword = etOldPassword.getText().toString();
                newPassword = etNewPassword.getText().toString();
                comfirmpassword = etConfirmPassword.getText().toString();
                // Checks run in this order, and only the first failure is shown: empty fields,
                // then the old password via PasswordUtils.passwordCheck, then the new password
                // against PASSWORD_REGEX, then the match with the confirmation.
                if (CommonUtils.isEmpty(oldPassword)) {
                    showToast("原密码不能为空");
                }else if(CommonUtils.isEmpty(newPassword)) {
                    showToast("新密码不能为空");
                }else if(CommonUtils.isEmpty(comfirmpassword)) {
                    showToast("确认密码不能为空");
                }else if(!PasswordUtils.passwordCheck(this,oldPassword)) {
                    //校验原密码是否正确
                    showToast("原密码输入错误，请重新输入");
                }else if(!PasswordUtils.passwordFormatCheck(newPassword,PasswordUtils.PASSWORD_REGEX)) {
                    //是否符合复杂度要求
                    showToast("新密码格式不正确，请重新设置");
                }else if(!newPassword.equals(comfirmpassword)) {
                    //校验确认密码是否一致
                    showToast("新密码与确认密码不一致，请重新输入");
                }else {
                    //开始修改密码流程
                    changePassword(newPassword, oldPassword);

                }

                break;
            // Both back controls only close this screen.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }


    public void changePassword(String newPassword, String oriPassword) {
        Map<String, String> uploadParams = new HashMap<>();
        // Unlike the login request, these values are sent as typed, without Base64.
        uploadParams.put("passwordNew", newPassword);
        uploadParams.put("passwordPre", oriPassword);
        NetworkServiceUtil.getInstance().getApiService().commonPostForm(this, uploadParams, BaseModel.class, "corerbac/user/updateSelfPassword");
    }

    public void goLoginPage() {
        // The 1500 ms delay leaves the success toast on screen before logging out. Handler() binds
        // to the looper of the thread that calls goLoginPage.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ExitUtils.clearCacheAndLogout(PasswordChangeActivity.this);
            }
        }, 1500);
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        if (apiPath.equals("corerbac/user/updateSelfPassword")) {
            showToast("修改密码成功,请重新登录");
            goLoginPage();
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // Appending "" turns a null message into the text "null" instead of passing null to
        // ToastUtils.show.
        ToastUtils.show(getContext(), msg + "");
    }

}
