// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): animates the x/y phases (0..1) the
// renderers scale bars and slices by, and redraws the chart on each frame.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        mPhaseY = 0f;
        start(durationMillis, easing, false);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mPhaseX = 0f;
        mPhaseY = 0f;
        start(durationMillisX, Easing.EasingOption.Linear, true);
        start(durationMillisY, Easing.EasingOption.Linear, false);
    }

    private void start(int durationMillis, Easing.EasingOption easing, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(Easing.getEasingFunctionFromOption(easing));
        // Each animator here calls the listener, so animateXY redraws from both; the library hooks
        // the listener to the longer one only.
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (x) mPhaseX = value; else mPhaseY = value;
            if (mListener != null) mListener.onAnimationUpdate(animation);
        });
        animator.start();
    }

    public float getPhaseY() { return mPhaseY; }

    public float getPhaseX() { return mPhaseX; }
}
