package com.unicom.huzhouriver3.widget;

import android.app.Activity;

import java.util.List;

/**
 * The app's name for commonui's option picker.
 */
public class CustomHeaderAndFooterPicker extends com.unicom.commonui.widget.CustomHeaderAndFooterPicker {

    public CustomHeaderAndFooterPicker(Activity activity, List<String> options) {
        super(activity, options);
    }
}
