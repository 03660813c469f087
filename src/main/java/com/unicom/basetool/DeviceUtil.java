/*
 * Converts dp and sp to pixels from the display metrics, reads the screen size, and reads the
 * app's version name.
 */
package com.unicom.basetool;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtil {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5f rounds to the nearest pixel before the cast truncates. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float sp2px(Context context, float sp) {
        // There is no rounding here, and scaledDensity also follows the user's font size setting.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The versionName of the app, "" when it cannot be read.
     */
    public static String getAppVer(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
