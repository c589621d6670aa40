// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): x-axis labels of a horizontal bar
// chart, left of the content (right for TOP), each centred on its bar.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererHorizontalBarChart extends XAxisRenderer {

    protected BarChart mChart;

    public XAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans,
                                           BarChart chart) {
        super(viewPortHandler, xAxis, trans);
        mChart = chart;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        XAxis.XAxisPosition position = mXAxis.getPosition();
        // TOP_INSIDE and BOTTOM_INSIDE draw nothing here as well; MPAndroidChart draws those
        // labels just inside the content's right or left edge.
        if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentRight() + mXAxis.getXOffset(), MPPointF.getInstance(0f, 0.5f));
        }
        if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentLeft() - mXAxis.getXOffset(), MPPointF.getInstance(1f, 0.5f));
        }
    }

    /** pos is the x of the label column. */
    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) positions[i * 2] = mXAxis.mEntries[i];
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i], mXAxis);
            if (label != null) drawLabel(c, label, pos, positions[i * 2 + 1], anchor, 0f);
        }
        MPPointF.recycleInstance(anchor);
    }
}
