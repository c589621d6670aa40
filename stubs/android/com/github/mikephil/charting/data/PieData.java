// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): the one data set of a pie.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() { return mDataSets.get(0); }

    /** Sum of the absolute slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry e : getDataSet().getValues()) sum += Math.abs(e.getValue());
        return sum;
    }
}
