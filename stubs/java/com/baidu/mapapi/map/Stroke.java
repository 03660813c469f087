// Stand-in for the Baidu map SDK's polygon outline: nothing is drawn, so it keeps nothing.
package com.baidu.mapapi.map;

public class Stroke {
    public Stroke(int strokeWidth, int color) {
    }
}
