/*
 * A message dialog with a confirm button and an optional cancel button. It is built entirely in
 * the constructor, and callers call show() on it. Both buttons get a DialogClickListener that has
 * been handed this dialog, so the click handling lives in that listener class. It cannot be
 * cancelled, so the buttons are the only way out.
 */
package com.unicom.baseui.dialoglikeios;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.unicom.baseui.R;

/**
 * A message with a confirm button and, when cancelText is given, a cancel button beside it.
 */
public class ChoiceDialogLikeIos extends Dialog {

    public ChoiceDialogLikeIos(Context context, String msg, String cancelText, String confirmText,
                               DialogClickListener confirmListener) {
        // The DialogLikeIos style sets how the window looks.
        super(context, R.style.DialogLikeIos);
        setContentView(R.layout.base_dialog_choice_like_ios);
        // Back and outside touches do not close it, so only the buttons end it.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(msg);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_dialog_confirm);
        tvConfirm.setText(confirmText);
        // The listener receives the dialog before any click can reach it.
        confirmListener.setDialog(this);
        tvConfirm.setOnClickListener(confirmListener);
        TextView tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        // With cancelText null, the cancel button and its divider are hidden, leaving confirm
        // alone.
        if (cancelText == null) {
            tvCancel.setVisibility(View.GONE);
            findViewById(R.id.v_dialog_divider).setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancelText);
            // Cancel gets a plain DialogClickListener of its own.
            DialogClickListener cancelListener = new DialogClickListener();
            cancelListener.setDialog(this);
            tvCancel.setOnClickListener(cancelListener);
        }
    }
}
