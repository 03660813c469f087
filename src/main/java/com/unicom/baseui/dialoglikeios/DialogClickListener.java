package com.unicom.baseui.dialoglikeios;

import android.app.Dialog;
import android.view.View;

/**
 * Click on a dialog button: dismisses the dialog; subclasses act after super.onClick.
 */
public class DialogClickListener implements View.OnClickListener {
    private Dialog dialog;

    void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
