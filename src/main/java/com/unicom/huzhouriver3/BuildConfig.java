package com.unicom.huzhouriver3;

/**
 * 自动生成的常量类.
 */
public final class BuildConfig {
    /**
     * 是否Debug 模式
     */
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.unicom.huzhouriver3";
    /**
     * Build Type : "release" or "debug"
     */
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
