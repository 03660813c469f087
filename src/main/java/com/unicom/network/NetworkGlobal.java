/*
 * Static process-wide values written by NetworkGlobalServiceImpl; token starts empty, the others
 * null.
 */
package com.unicom.network;

import android.content.Context;

public class NetworkGlobal {
    public static Context context;

    public static String token = "";

    public static String xAccessOrigin;

    public static String xAccessVersion;
}
