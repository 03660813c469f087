/*
 * A modal loading spinner dialog, built from its own style and layout.
 */
package com.unicom.baseui.dialoglikeios;

import android.app.Dialog;
import android.content.Context;

import com.unicom.baseui.R;

/**
 * A spinner shown while a request runs.
 */
public class LoadingDialogLikeIos extends Dialog {

    public LoadingDialogLikeIos(Context context) {
        super(context, R.style.DialogLikeIos);
        setContentView(R.layout.base_dialog_loading_like_ios);
        // Taps outside leave it open; whether it can be cancelled at all is left unchanged.
        setCanceledOnTouchOutside(false);
    }
}
