// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): entries plus their styling (colors,
// value text, formatter). Holds what BaseDataSet and DataSet hold in the library.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> {

    private static final IValueFormatter DEFAULT_FORMATTER = new IValueFormatter() {
        private final DecimalFormat format = new DecimalFormat("###,###,###,##0.0");

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            return format.format(value);
        }
    };

    protected List<T> mValues;
    private final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    private final List<Integer> mValueColors = new ArrayList<>();
    private float mValueTextSize = 17f;
    private IValueFormatter mValueFormatter;
    private boolean mDrawValues = true;
    private boolean mDrawIcons = true;
    private final MPPointF mIconsOffset = new MPPointF();
    /**
     * Always LEFT here, with no setter, whereas the library lets a set move to the right axis.
     */
    private final YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected float mYMax = -Float.MAX_VALUE, mYMin = Float.MAX_VALUE, mXMax = -Float.MAX_VALUE, mXMin = Float.MAX_VALUE;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<>() : values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
        for (T e : mValues) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            calcMinMaxY(e);
        }
    }

    protected void calcMinMaxY(T e) {
        mYMin = Math.min(mYMin, e.getY());
        mYMax = Math.max(mYMax, e.getY());
    }

    public List<T> getValues() { return mValues; }

    public int getEntryCount() { return mValues.size(); }

    public T getEntryForIndex(int index) { return mValues.get(index); }

    public String getLabel() { return mLabel; }

    public float getYMin() { return mYMin; }

    public float getYMax() { return mYMax; }

    public float getXMin() { return mXMin; }

    public float getXMax() { return mXMax; }

    public List<Integer> getColors() { return mColors; }

    public void setColors(List<Integer> colors) { mColors = colors; }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }

    public int getColor() { return getColor(0); }

    /** Colors repeat by index. A null color (an entry without one) draws grey. */
    public int getColor(int index) {
        if (mColors.isEmpty()) return Color.GRAY;
        Integer color = mColors.get(index % mColors.size());
        return color == null ? Color.GRAY : color;
    }

    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    public int getValueTextColor() { return mValueColors.get(0); }

    public int getValueTextColor(int index) { return mValueColors.get(index % mValueColors.size()); }

    /** In dp. */
    public void setValueTextSize(float size) { mValueTextSize = Utils.convertDpToPixel(size); }

    public float getValueTextSize() { return mValueTextSize; }

    public void setValueFormatter(IValueFormatter formatter) { mValueFormatter = formatter; }

    public IValueFormatter getValueFormatter() {
        return mValueFormatter == null ? DEFAULT_FORMATTER : mValueFormatter;
    }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }

    public boolean isDrawIconsEnabled() { return mDrawIcons; }

    public MPPointF getIconsOffset() { return mIconsOffset; }

    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
}
