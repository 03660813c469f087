package com.unicom.basetool;

/**
 * App-wide settings, assigned by MainProjectActivity when the main screen opens.
 */
public class AppUtils {
    public static int isOnlineTest;
    public static int appCode;
    /**
     * Package of the activities PageJumpUtil opens by ComponentName.
     */
    public static String appPackageName;
    public static boolean isHttps;
}
