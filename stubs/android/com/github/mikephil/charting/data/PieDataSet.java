// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): slices and their styling.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float mSliceSpace = 0f;
    private boolean mAutomaticallyDisableSliceSpacing;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private int mValueLineColor = Color.BLACK;
    private float mValueLinePart1OffsetPercentage = 75f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    /** In dp, 0..20. */
    public void setSliceSpace(float spaceDp) {
        mSliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(20f, spaceDp)));
    }

    public float getSliceSpace() { return mSliceSpace; }

    /**
     * Only stored here, whereas the library exposes this setting through a getter.
     */
    public void setAutomaticallyDisableSliceSpacing(boolean autoDisable) { mAutomaticallyDisableSliceSpacing = autoDisable; }

    public ValuePosition getXValuePosition() { return mXValuePosition; }

    public void setXValuePosition(ValuePosition position) { mXValuePosition = position; }

    public ValuePosition getYValuePosition() { return mYValuePosition; }

    public void setYValuePosition(ValuePosition position) { mYValuePosition = position; }

    public int getValueLineColor() { return mValueLineColor; }

    public void setValueLineColor(int color) { mValueLineColor = color; }

    public float getValueLinePart1OffsetPercentage() { return mValueLinePart1OffsetPercentage; }

    public void setValueLinePart1OffsetPercentage(float percentage) { mValueLinePart1OffsetPercentage = percentage; }

    public float getValueLinePart1Length() { return mValueLinePart1Length; }

    public void setValueLinePart1Length(float length) { mValueLinePart1Length = length; }

    public float getValueLinePart2Length() { return mValueLinePart2Length; }

    public void setValueLinePart2Length(float length) { mValueLinePart2Length = length; }
}
