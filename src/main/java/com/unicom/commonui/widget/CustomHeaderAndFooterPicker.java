package com.unicom.commonui.widget;

import android.app.Activity;

import cn.qqtheme.framework.picker.OptionPicker;

import java.util.List;

/**
 * The app's option picker: one list of texts, the pick comes back as index and text.
 */
public class CustomHeaderAndFooterPicker extends OptionPicker {

    public CustomHeaderAndFooterPicker(Activity activity, List<String> options) {
        super(activity, options);
    }
}
