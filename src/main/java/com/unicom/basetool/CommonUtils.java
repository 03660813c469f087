/*
 * Small static helpers for network state, empty checks, the soft keyboard and number formatting.
 */
package com.unicom.basetool;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.unicom.network.utils.NetworkUtil;

import java.util.Collection;
import java.util.Locale;

public class CommonUtils {

    public static boolean isNetworkEnable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /**
     * Both null and "" count as empty. " " does not, because there is no trimming.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null or for a collection with no elements.
     */
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Hides the soft keyboard of the view that has the focus, if any.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Two decimals, e.g. 1.5f gives "1.50".
     */
    public static String floatFormat2(float value) {
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.US, "%.2f", value);
    }
}
