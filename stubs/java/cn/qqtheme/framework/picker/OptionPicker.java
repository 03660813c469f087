// Stand-in for AndroidPicker's OptionPicker (served by no registry here): a dialog listing the options; confirming calls the listener with the pick.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * Shows a single-choice list dialog, unlike the library's wheel popup.
 */
public class OptionPicker {
    private final Activity activity;
    private final List<String> options;
    private int selectedIndex;
    private int gravity;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, List<String> options) {
        this.activity = activity;
        this.options = options;
    }

    /** Rows shown above and below the selected one on a wheel; a list shows every row. */
    public void setOffset(int offset) {
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnOptionPickListener(OnOptionPickListener onOptionPickListener) {
        this.onOptionPickListener = onOptionPickListener;
    }

    public void show() {
        if (selectedIndex < 0 || selectedIndex >= options.size()) {
            selectedIndex = 0;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(options.toArray(new String[0]), selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onOptionPickListener != null && !options.isEmpty()) {
                            onOptionPickListener.onOptionPicked(selectedIndex, options.get(selectedIndex));
                        }
                    }
                })
                .create();
        if (gravity != 0) {
            dialog.getWindow().setGravity(gravity);
        }
        dialog.show();
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
