// Stand-in for the Baidu map SDK's initializer (the SDK is served by no registry here): there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context appContext) {
    }

    public static void setCoordType(CoordType type) {
    }
}
