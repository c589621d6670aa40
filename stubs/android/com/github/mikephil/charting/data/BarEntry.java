// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): a bar, plain or stacked; a stacked
// bar's y is the sum of its values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private float[] mYVals;
    private float mNegativeSum;
    private float mPositiveSum;

    public BarEntry(float x, float y) { super(x, y); }

    public BarEntry(float x, float y, Object data) { super(x, y, data); }

    /**
     * The library also builds per-segment ranges here, for highlighting; this stub does not.
     */
    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
        for (float v : vals) {
            if (v <= 0f) mNegativeSum += Math.abs(v); else mPositiveSum += v;
        }
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) for (float v : vals) sum += v;
        return sum;
    }

    public float[] getYVals() { return mYVals; }

    public boolean isStacked() { return mYVals != null; }

    public float getNegativeSum() { return mNegativeSum; }

    public float getPositiveSum() { return mPositiveSum; }
}
