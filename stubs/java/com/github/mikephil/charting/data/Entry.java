// Stand-in for MPAndroidChart's chart entry: an x and a y value (only y is read).
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;

    public Entry(float x, float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
