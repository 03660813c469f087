package com.unicom.commonui.model;

/**
 * The bottom bar's current tab, keyed like BottomBar.tabMap.
 */
public class BottomBarItem {
    public static int SELECTED_ITEM = 0;
}
