// Stand-in for MPAndroidChart's chart part base (axis, legend, description): nothing is drawn, so its settings are not kept.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float textSize) {
    }

    public void setTextColor(int textColor) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setYOffset(float yOffset) {
    }
}
