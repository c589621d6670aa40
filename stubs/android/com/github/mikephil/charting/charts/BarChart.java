// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): vertical bars, plain or stacked.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** The x range takes in the full width of the outer bars. */
    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        // Always widened here; the library adds the half bar only after setFitBars(true).
        mXChartMin -= mData.getBarWidth() / 2f;
        mXChartMax += mData.getBarWidth() / 2f;
    }

    public BarData getBarData() { return mData; }

    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }

    public boolean isDrawValueAboveBarEnabled() { return mDrawValueAboveBar; }
}
