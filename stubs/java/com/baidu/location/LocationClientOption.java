// Stand-in for the Baidu location SDK's request options: only the scan span matters here.
package com.baidu.location;

public class LocationClientOption {
    private int scanSpan;

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }

    /** Milliseconds between fixes; 0 asks for one fix only. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }
}
