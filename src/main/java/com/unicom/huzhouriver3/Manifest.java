/*
 * Holds a package-specific permission name as a constant for code.
 */
package com.unicom.huzhouriver3;

public final class Manifest {
    public static final class permission {
        public static final String huzhouriver3="getui.permission.GetuiService.com.unicom.huzhouriver3";
    }
}
