package com.unicom.basetool;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ActivityUtil {

    /**
     * The root view of the layout the activity set, i.e. the first child of android.R.id.content.
     */
    public static View getContentView(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return content.getChildAt(0);
    }
}
