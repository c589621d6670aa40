// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): fills one rect per bar or stack
// segment (mBarBuffers, in pixels after drawData) and writes the values at the bar ends.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {

    protected BarChart mChart;
    protected BarBuffer[] mBarBuffers;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
        BarData barData = mChart.getBarData();
        mBarBuffers = new BarBuffer[barData.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            BarDataSet set = barData.getDataSetByIndex(i);
            mBarBuffers[i] = new BarBuffer(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1));
        }
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (mBarBuffers == null || mBarBuffers.length != barData.getDataSetCount()) initBuffers();
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            BarDataSet set = barData.getDataSetByIndex(i);
            BarBuffer buffer = mBarBuffers[i];
            buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
            buffer.setBarWidth(barData.getBarWidth());
            buffer.setInverted(mChart.isInverted(set.getAxisDependency()));
            buffer.feed(set);
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(buffer.buffer);
            float[] b = buffer.buffer;
            // Every rect is filled, whereas the library skips bars outside the content area and
            // can draw bar shadows.
            for (int j = 0; j < buffer.size(); j += 4) {
                mRenderPaint.setColor(set.getColor(j / 4));
                c.drawRect(Math.min(b[j], b[j + 2]), Math.min(b[j + 1], b[j + 3]),
                        Math.max(b[j], b[j + 2]), Math.max(b[j + 1], b[j + 3]), mRenderPaint);
            }
        }
    }

    /**
     * Each bar or segment gets its value past its end (above a positive bar, below a negative one; right and left
     * in a horizontal chart), or just inside that end when values are not drawn above bars.
     */
    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart) || mBarBuffers == null) return;
        float offset = Utils.convertDpToPixel(4.5f);
        boolean above = mChart.isDrawValueAboveBarEnabled();
        for (int i = 0; i < mChart.getBarData().getDataSetCount() && i < mBarBuffers.length; i++) {
            BarDataSet set = mChart.getBarData().getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) continue;
            // Entry icons are never drawn here, whereas the library draws them when icons are
            // enabled.
            applyValueTextStyle(set);
            float textHeight = Utils.calcTextHeight(mValuePaint, "8");
            float[] b = mBarBuffers[i].buffer;
            int j = 0;
            for (int e = 0; e < set.getEntryCount(); e++) {
                BarEntry entry = set.getEntryForIndex(e);
                float[] vals = entry.getYVals();
                int segments = vals == null ? 1 : vals.length;
                for (int k = 0; k < segments && j + 3 < mBarBuffers[i].size(); k++, j += 4) {
                    float value = vals == null ? entry.getY() : vals[k];
                    float top = Math.min(b[j + 1], b[j + 3]);
                    float bottom = Math.max(b[j + 1], b[j + 3]);
                    // Handled inline here, whereas the library gives horizontal charts their own
                    // renderer.
                    if (mChart instanceof HorizontalBarChart) {
                        // Beside the bar's end: right of it for positive values, left for negative.
                        boolean right = (value >= 0) == above;
                        mValuePaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                        float end = value >= 0 ? Math.max(b[j], b[j + 2]) : Math.min(b[j], b[j + 2]);
                        drawValue(c, set.getValueFormatter(), value, entry, i, end + (right ? offset : -offset),
                                (top + bottom + textHeight) / 2f, set.getValueTextColor(e));
                        mValuePaint.setTextAlign(Paint.Align.CENTER);
                        continue;
                    }
                    float y = value >= 0
                            ? (above ? top - offset : top + textHeight + offset)
                            : (above ? bottom + textHeight + offset : bottom - offset);
                    drawValue(c, set.getValueFormatter(), value, entry, i, (b[j] + b[j + 2]) / 2f, y,
                            set.getValueTextColor(e));
                }
            }
        }
    }
}
