package com.unicom.huzhouriver3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The chief home's star rating; the home screen keeps a field of this type and sets nothing on it.
 */
public class RatingStarBar extends View {

    public RatingStarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
