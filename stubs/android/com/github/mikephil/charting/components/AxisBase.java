// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): axis switches, label formatter and the
// label positions (mEntries) the axis renderer computes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

/**
 * With no formatter set, labels always show at most one decimal, whereas the library's default
 * axis formatter sizes its decimals to the computed label interval.
 */
public abstract class AxisBase extends ComponentBase {

    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("###,###,###,##0.#");

    private IAxisValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mCenterAxisLabels = false;
    private float mAxisLineWidth = 1f;
    protected float mGranularity = 1f;
    protected boolean mCustomAxisMin = false;
    public float mAxisMinimum = 0f;
    public float[] mEntries = new float[]{};
    public int mEntryCount;

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }

    public boolean isCenterAxisLabels() { return mCenterAxisLabels; }

    /** In dp. */
    public void setAxisLineWidth(float width) { mAxisLineWidth = Utils.convertDpToPixel(width); }

    public float getAxisLineWidth() { return mAxisLineWidth; }

    public void setGranularity(float granularity) { mGranularity = granularity; }

    public float getGranularity() { return mGranularity; }

    public void setValueFormatter(IAxisValueFormatter f) { mAxisValueFormatter = f; }

    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) return (value, axis) -> DEFAULT_FORMAT.format(value);
        return mAxisValueFormatter;
    }

    /** Fixes the lower end of the axis instead of deriving it from the data. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMinimum() { return mAxisMinimum; }

    public boolean isAxisMinCustom() { return mCustomAxisMin; }
}
