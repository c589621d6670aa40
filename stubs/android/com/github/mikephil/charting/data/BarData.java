// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): bar data sets and the bar width.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    /** In x units. */
    public float getBarWidth() { return mBarWidth; }
}
