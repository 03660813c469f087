// Stand-in for the Baidu map SDK's gesture and control settings: there are no controls to set.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setCompassEnabled(boolean compassEnabled) {
    }
}
