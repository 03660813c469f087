/*
 * Lifecycle plumbing shared by the screens. onCreate builds the layout, binds the views, registers
 * on the EventBus and calls initView, and onDestroy undoes them in reverse. The load dialog is
 * created once and reused, and runOnUiThread lets any thread show or hide it. Permission requests
 * use the permissions field and PERMISSION_REQUEST_CODE.
 */
package com.unicom.baseui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.unicom.basetool.ToastUtils;
import com.unicom.baseui.dialoglikeios.ChoiceDialogLikeIos;
import com.unicom.baseui.dialoglikeios.DialogClickListener;
import com.unicom.baseui.dialoglikeios.LoadingDialogLikeIos;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout of getLayoutResID, binds the ButterKnife fields, puts the
 * screen on the EventBus when setNeedOnBus(true) was called before super.onCreate, then calls
 * initView.
 */
public abstract class BaseTopActivity extends BaseTopTopActivity {
    /**
     * Compare this with the request code in onRequestPermissionsResult to recognize the answer to
     * showPermissionPromptDialogIfNeed.
     */
    public static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Asked for by showPermissionPromptDialogIfNeed; assigned before super.onCreate.
     */
    protected String[] permissions;
    /**
     * Read only in onCreate, so setting it later has no effect.
     */
    private boolean needOnBus;
    /**
     * Kept so that onDestroy can release the bound views.
     */
    private Unbinder unbinder;
    private LoadingDialogLikeIos loadDialog;

    protected abstract int getLayoutResID();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super runs first so that BaseTopTopActivity puts this screen on its stack. The content
        // must be set before ButterKnife binds, since the binding looks the views up in it.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        unbinder = ButterKnife.bind(this);
        // EventBus throws on a second registration, hence the check.
        if (needOnBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Called last, so subclasses find their views bound and their subscriptions active.
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The unregister call does not depend on needOnBus, so a subclass that registered itself
        // is also removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissed before the screen is destroyed, so no dialog window outlives it.
        hideLoadDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void setNeedOnBus(boolean needOnBus) {
        this.needOnBus = needOnBus;
    }

    public Context getContext() {
        // Lets the screen code call getContext() as fragments do.
        return this;
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * May be called from any thread; a second call while it shows does nothing.
     */
    public void showLoadDialog() {
        // runOnUiThread runs the task at once on the UI thread and posts it from other threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No dialog is shown for a screen that is already closing.
                if (isFinishing()) {
                    return;
                }
                // One dialog per screen, created on first use and reused after that.
                if (loadDialog == null) {
                    loadDialog = new LoadingDialogLikeIos(BaseTopActivity.this);
                }
                if (!loadDialog.isShowing()) {
                    loadDialog.show();
                }
            }
        });
    }

    public void hideLoadDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
            }
        });
    }

    /**
     * cancelText null gives a dialog with the confirm button only.
     */
    public void showIosChoiceDialog(String msg, String cancelText, String confirmText, DialogClickListener confirmListener) {
        new ChoiceDialogLikeIos(this, msg, cancelText, confirmText, confirmListener).show();
    }

    /**
     * Asks, with request code 1001, for those of the permissions not granted yet.
     */
    public void showPermissionPromptDialogIfNeed() {
        // Subclasses that never set the permissions field ask for nothing.
        if (permissions == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When every permission is already granted, no request is made, so no result callback
        // follows.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }
}
