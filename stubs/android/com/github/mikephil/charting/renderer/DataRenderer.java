// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): draws a chart's data and value texts.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer extends Renderer {

    protected ChartAnimator mAnimator;
    protected Paint mRenderPaint;
    protected Paint mValuePaint;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        mAnimator = animator;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    /** Values are drawn only for charts with data and fewer than 100 entries. */
    protected boolean isDrawingValuesAllowed(Chart<?> chart) {
        return chart.getData() != null && chart.getData().getEntryCount() < 100;
    }

    protected boolean shouldDrawValues(DataSet<?> set) {
        return set.isDrawValuesEnabled() || set.isDrawIconsEnabled();
    }

    protected void applyValueTextStyle(DataSet<?> set) {
        mValuePaint.setTextSize(set.getValueTextSize());
    }

    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex,
                          float x, float y, int color) {
        String text = formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler);
        // A null text is skipped here, whereas the library passes it straight to drawText.
        if (text == null) return;
        mValuePaint.setColor(color);
        c.drawText(text, x, y, mValuePaint);
    }
}
