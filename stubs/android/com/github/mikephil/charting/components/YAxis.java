// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): a value axis and its zero line.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    protected boolean mDrawZeroLine = false;
    protected int mZeroLineColor = Color.GRAY;
    protected float mZeroLineWidth = 1f;
    protected boolean mInverted = false;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }

    /**
     * No setter exists here, so this is always false, whereas the library's setInverted can flip
     * the axis.
     */
    public boolean isInverted() { return mInverted; }

    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }

    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }

    public int getZeroLineColor() { return mZeroLineColor; }

    /** In dp. */
    public void setZeroLineWidth(float width) { mZeroLineWidth = Utils.convertDpToPixel(width); }

    public float getZeroLineWidth() { return mZeroLineWidth; }
}
