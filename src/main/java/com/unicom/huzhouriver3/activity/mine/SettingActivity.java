/*
 * Settings screen with two tapped rows. The password row opens the password change screen. The
 * logout row first asks for confirmation in an iOS-style dialog. Its listener then calls
 * ExitUtils.clearCacheAndLogout with this activity, which clears the cache and logs out.
 */
package com.unicom.huzhouriver3.activity.mine;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.baseui.dialoglikeios.DialogClickListener;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.activity.user.PasswordChangeActivity;
import com.unicom.huzhouriver3.utils.ExitUtils;

/**
 * Settings from the mine page: password change, and logout back to the login screen.
 */
public class SettingActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.setting_activity;
    }

    @Override
    public String getNewTitle() {
        return "设置";
    }

    /**
     * ButterKnife routes clicks on both ids here, so the switch only ever sees these two. The
     * default branch is a no-op.
     */
    @OnClick({R.id.tv_password_change, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_password_change:
                startActivity(new Intent(getContext(), PasswordChangeActivity.class));
                break;
            case R.id.tv_logout:
                // The dialog's listener is the only path to logout. Cancelling simply leaves the
                // user on this screen.
                showIosChoiceDialog("确定退出登录吗？", "取消", "退出", new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        ExitUtils.clearCacheAndLogout(SettingActivity.this);
                    }
                });
                break;
            default:
                break;
        }
    }
}
