// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): easing options as interpolators.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    /**
     * Only two of the library's many easing options.
     */
    public enum EasingOption { Linear, EaseOutBack }

    static TimeInterpolator getEasingFunctionFromOption(EasingOption easing) {
        if (easing == EasingOption.EaseOutBack) {
            // Overshoots slightly past 1 before settling.
            return t -> {
                float s = 1.70158f;
                float u = t - 1f;
                return u * u * ((s + 1f) * u + s) + 1f;
            };
        }
        return t -> t;
    }
}
