/*
 * Draws RIPPLES circles from one shared progress value, which a repeating 3-second linear animator
 * sweeps from 0 to 1. Circle i is shifted by i/RIPPLES of the cycle, so the circles spread one
 * after another and fade as they grow. Whether an animator exists decides if anything is painted
 * at all.
 */
package com.unicom.baseui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Water ripples: circles that spread from the centre and fade while start() runs; reset() stops
 * and clears them.
 */
public class WaterView extends View {
    private static final int RIPPLES = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3aa3ee"));
    }

    public void start() {
        // Cancels any running animator first, so two animators never drive progress at once.
        reset();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no animator (never started, or reset) the view draws nothing, which is how reset
        // clears the circles.
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLES; i++) {
            // Example at progress 0.5: fractions 0.5, 0.83 and 0.17 give radii of that share of
            // maxRadius and alphas of 80, 26 and 133.
            float fraction = (progress + (float) i / RIPPLES) % 1f;
            paint.setAlpha((int) (160 * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
    }
}
