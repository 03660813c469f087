/*
 * Lifecycle plumbing shared by the fragments. The view, the ButterKnife binding and the EventBus
 * registration are all set up in onCreateView and undone in onDestroyView. The load dialog is
 * created once and reused, and every show or hide goes through runOnMainThread, so any thread may
 * call them.
 */
package com.unicom.baseui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.unicom.basetool.ToastUtils;
import com.unicom.baseui.dialoglikeios.ChoiceDialogLikeIos;
import com.unicom.baseui.dialoglikeios.DialogClickListener;
import com.unicom.baseui.dialoglikeios.LoadingDialogLikeIos;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: onCreateView inflates getLayoutResID, binds the ButterKnife fields, puts
 * the fragment on the EventBus when setNeedOnBus(true) was called (in onCreate or onCreateView
 * before super), then calls initView.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Bound to the main looper, so tasks posted from other threads run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read only in onCreateView, so setting it after the view exists has no effect until the view
     * is created again.
     */
    private boolean needOnBus;
    /**
     * Kept so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    private LoadingDialogLikeIos loadDialog;

    protected abstract int getLayoutResID();

    protected abstract void initView(View contentView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutResID(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // EventBus throws when a subscriber registers twice, hence the check. The registration is
        // removed in onDestroyView, so it is renewed each time the view is recreated.
        if (needOnBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // The unregister call does not depend on needOnBus, so a subclass that registered itself
        // is also removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Hidden before the views are unbound, so no dialog stays up for a view that is gone.
        hideLoadDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void setNeedOnBus(boolean needOnBus) {
        this.needOnBus = needOnBus;
    }

    public void showToast(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    /**
     * May be called from any thread; a second call while it shows does nothing.
     */
    public void showLoadDialog() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A posted task may run after the fragment has left its activity or while that
                // activity closes. In that case nothing is shown.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // One dialog per fragment, created on first use and reused after that.
                if (loadDialog == null) {
                    loadDialog = new LoadingDialogLikeIos(getActivity());
                }
                if (!loadDialog.isShowing()) {
                    loadDialog.show();
                }
            }
        });
    }

    public void hideLoadDialog() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
            }
        });
    }

    private void runOnMainThread(Runnable task) {
        // On the main thread the task runs at once, so a show followed by a hide keeps its order.
        // Other threads post it to run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * cancelText null gives a dialog with the confirm button only.
     */
    public void showIosChoiceDialog(String msg, String cancelText, String confirmText, DialogClickListener confirmListener) {
        // A new dialog is built for each call.
        new ChoiceDialogLikeIos(getActivity(), msg, cancelText, confirmText, confirmListener).show();
    }
}
