// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): bars growing to the right, the x axis
// (labels) running up the left side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.utils.TransformerHorizontalBarChart;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftAxisTransformer = new TransformerHorizontalBarChart(mViewPortHandler);
        mRightAxisTransformer = new TransformerHorizontalBarChart(mViewPortHandler);
        mXAxisRenderer = new XAxisRendererHorizontalBarChart(mViewPortHandler, mXAxis, mLeftAxisTransformer, this);
    }

    @Override
    protected void calculateOffsets() {
        RectF offsets = new RectF();
        calculateLegendOffsets(offsets);
        float left = offsets.left + getExtraLeftOffset(), right = offsets.right + getExtraRightOffset();
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float width = mXAxis.mLabelWidth + mXAxis.getXOffset();
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) left += width;
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) right += width;
        }
        // No room is kept for value-axis labels above or below the content, which the library
        // adds.
        restrainWithMinOffset(left, offsets.top + getExtraTopOffset(), right, offsets.bottom);
    }
}
