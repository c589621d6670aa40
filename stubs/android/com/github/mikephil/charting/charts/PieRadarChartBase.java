// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): a round chart with a start angle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class PieRadarChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private float mRotationAngle = 270f;
    protected boolean mRotateEnabled = true;

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mLegendRenderer.computeLegend(mData);
        calculateOffsets();
    }

    /** Leaves room for a horizontal legend above or below. */
    @Override
    public void calculateOffsets() {
        float top = getExtraTopOffset(), bottom = 0f;
        // A vertical legend gets no room here; the library also sets aside width beside the circle
        // for it.
        if (mLegend.isEnabled() && mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
            float height = mLegendRenderer.getNeededHeight() + mLegend.getYOffset();
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) bottom += height;
            else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) top += height;
        }
        mViewPortHandler.restrainViewPort(getExtraLeftOffset(), top, getExtraRightOffset(), bottom);
    }

    /** Degrees, clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) { mRotationAngle = angle % 360f; }

    public float getRotationAngle() { return mRotationAngle; }

    /**
     * Only stored; the library rotates the chart by touch when this is on.
     */
    public void setRotationEnabled(boolean enabled) { mRotateEnabled = enabled; }

    public boolean isRotationEnabled() { return mRotateEnabled; }
}
