// Stand-in for MPAndroidChart's two-colour gradient (start and end colour): nothing is drawn, so it keeps nothing.
package com.github.mikephil.charting.model;

public class GradientColor {
    public GradientColor(int startColor, int endColor) {
    }
}
