// Stand-in for MPAndroidChart's axis base: keeps the label formatter; lines, range and spacing are not drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * Gives null until a formatter is set, unlike the library, which then builds a default axis
     * formatter.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisMinimum(float min) {
    }

    public void resetAxisMinimum() {
    }

    public void setAxisMaximum(float max) {
    }

    public void setSpaceMin(float space) {
    }

    public void setSpaceMax(float space) {
    }
}
