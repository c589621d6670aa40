// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): the data sets a chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected List<T> mDataSets;
    private boolean mHighlightEnabled = true;

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() { return mDataSets; }

    public int getDataSetCount() { return mDataSets.size(); }

    public T getDataSetByIndex(int index) { return mDataSets.get(index); }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) min = Math.min(min, set.getYMin());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) max = Math.max(max, set.getYMax());
        return max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) min = Math.min(min, set.getXMin());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) max = Math.max(max, set.getXMax());
        return max;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : mDataSets) set.setValueFormatter(formatter);
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        for (T set : mDataSets) set.setValueTextSize(size);
    }

    /**
     * Kept as one flag on the data, whereas the library passes it to every data set and reports
     * enabled only while all of them are.
     */
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    public boolean isHighlightEnabled() { return mHighlightEnabled; }
}
