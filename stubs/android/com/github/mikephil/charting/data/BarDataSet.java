// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): bar entries; stacked when an entry
// holds more than one value.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private int mStackSize = 1;
    private String[] mStackLabels = new String[]{"Stack"};

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
        for (BarEntry e : getValues()) {
            if (e.getYVals() != null && e.getYVals().length > mStackSize) mStackSize = e.getYVals().length;
        }
    }

    /** A stack spans -negativeSum..positiveSum. */
    @Override
    protected void calcMinMaxY(BarEntry e) {
        if (e.getYVals() == null) {
            super.calcMinMaxY(e);
        } else {
            mYMin = Math.min(mYMin, -e.getNegativeSum());
            mYMax = Math.max(mYMax, e.getPositiveSum());
        }
    }

    public boolean isStacked() { return mStackSize > 1; }

    public int getStackSize() { return mStackSize; }

    public String[] getStackLabels() { return mStackLabels; }

    public void setStackLabels(String[] labels) { mStackLabels = labels; }
}
