// Stand-in for the Baidu map SDK's "my location" layer settings: nothing is drawn, so it keeps nothing.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        COMPASS
    }

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
