// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): x-axis labels at each granularity
// step, under (or above) the content.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {

    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    /** Label positions: the multiples of the granularity within min..max; then the size of shown labels. */
    public void computeAxis(float min, float max, boolean inverted) {
        // Only the granularity sets the label positions here, and inverted and the axis label
        // count are ignored; MPAndroidChart derives a rounded interval from the label count and
        // uses the granularity as its lower bound.
        float step = mXAxis.getGranularity() > 0f ? mXAxis.getGranularity() : 1f;
        int first = (int) Math.ceil(min / step), last = (int) Math.floor(max / step);
        int count = Math.max(0, last - first + 1);
        mXAxis.mEntries = new float[count];
        mXAxis.mEntryCount = count;
        for (int i = 0; i < count; i++) mXAxis.mEntries[i] = (first + i) * step;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) computeSize();
    }

    protected void computeSize() {
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        float width = 0f, height = 0f;
        for (float value : mXAxis.mEntries) {
            String label = mXAxis.getValueFormatter().getFormattedValue(value, mXAxis);
            if (label == null) continue;
            String[] lines = label.split("\n");
            for (String line : lines) width = Math.max(width, Utils.calcTextWidth(mAxisLabelPaint, line));
            height = Math.max(height, lines.length * Utils.calcTextHeight(mAxisLabelPaint, "Q"));
        }
        mXAxis.mLabelWidth = Math.round(width);
        mXAxis.mLabelHeight = Math.round(height);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        XAxis.XAxisPosition position = mXAxis.getPosition();
        // TOP_INSIDE and BOTTOM_INSIDE draw no labels in this stub, unlike MPAndroidChart, which
        // draws them just inside the content edge.
        if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentTop() - mXAxis.getYOffset(), MPPointF.getInstance(0.5f, 1f));
        }
        if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.getYOffset(), MPPointF.getInstance(0.5f, 0f));
        }
    }

    /** pos is the y of the label row; anchor is recycled here. */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) positions[i * 2] = mXAxis.mEntries[i];
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i], mXAxis);
            if (label != null) drawLabel(c, label, positions[i * 2], pos, anchor, 0f);
        }
        MPPointF.recycleInstance(anchor);
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
