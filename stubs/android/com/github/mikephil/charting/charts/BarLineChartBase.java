// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): a chart with two value axes and an x
// axis. Value range: 0 (or the axis minimum set) to the data's extremes plus 10% room; no zoom or drag.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected boolean mPinchZoomEnabled = false;
    protected float mMinOffset = 15f;
    /** Shown value range. */
    protected float mXChartMin, mXChartMax, mYChartMin, mYChartMax;
    private final Paint mZeroLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mZeroLinePaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public boolean isInverted(YAxis.AxisDependency axis) { return getAxis(axis).isInverted(); }

    /**
     * Only stored; unlike the library, this chart never zooms.
     */
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        if (mRenderer != null) mRenderer.initBuffers();
        calcMinMax();
        mXAxisRenderer.computeAxis(mXChartMin, mXChartMax, false);
        mLegendRenderer.computeLegend(mData);
        calculateOffsets();
    }

    protected void calcMinMax() {
        mXChartMin = mData.getXMin();
        mXChartMax = mData.getXMax();
        float dataMin = mData.getEntryCount() == 0 ? 0f : mData.getYMin();
        float dataMax = mData.getEntryCount() == 0 ? 0f : mData.getYMax();
        // Only the left axis is read and the range always takes in 0; the library sizes each axis
        // from its own data sets with its space settings and does not force 0 in.
        float min = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, dataMin);
        float max = Math.max(0f, dataMax);
        float range = max - min == 0f ? 1f : max - min;
        mYChartMax = max + range * 0.1f;
        mYChartMin = !mAxisLeft.isAxisMinCustom() && min < 0f ? min - range * 0.1f : min;
    }

    /**
     * Room for the legend: beside the content for a vertical legend aligned left or right (at most 95% of the
     * width), else above or below it.
     */
    protected void calculateLegendOffsets(RectF offsets) {
        offsets.set(0f, 0f, 0f, 0f);
        if (!mLegend.isEnabled()) return;
        Legend.LegendHorizontalAlignment horizontal = mLegend.getHorizontalAlignment();
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL
                && horizontal != Legend.LegendHorizontalAlignment.CENTER) {
            float width = Math.min(mLegendRenderer.getNeededWidth(), mViewPortHandler.getChartWidth() * 0.95f)
                    + mLegend.getXOffset();
            if (horizontal == Legend.LegendHorizontalAlignment.LEFT) offsets.left = width; else offsets.right = width;
            return;
        }
        float height = (mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL
                ? mLegendRenderer.getNeededHeight() : mLegendRenderer.getNeededColumnHeight()) + mLegend.getYOffset();
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) offsets.bottom = height;
        else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) offsets.top = height;
    }

    @Override
    protected void calculateOffsets() {
        RectF offsets = new RectF();
        calculateLegendOffsets(offsets);
        float top = offsets.top + getExtraTopOffset(), bottom = offsets.bottom;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float height = mXAxis.mLabelHeight + mXAxis.getYOffset();
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) bottom += height;
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) top += height;
        }
        // No room is kept for y-axis labels, which the library adds beside the content.
        restrainWithMinOffset(offsets.left + getExtraLeftOffset(), top, offsets.right + getExtraRightOffset(), bottom);
    }

    protected void restrainWithMinOffset(float left, float top, float right, float bottom) {
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right),
                Math.max(min, bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        // Both transformers get the left-axis range, so right-axis data is drawn against it.
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, mXChartMax - mXChartMin, mYChartMax - mYChartMin, mYChartMin);
        mRightAxisTransformer.prepareMatrixValuePx(mXChartMin, mXChartMax - mXChartMin, mYChartMax - mYChartMin, mYChartMin);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawZeroLineEnabled()) {
            float[] line = new float[]{mXChartMin, 0f, mXChartMax, 0f};
            mLeftAxisTransformer.pointValuesToPixel(line);
            mZeroLinePaint.setColor(mAxisLeft.getZeroLineColor());
            mZeroLinePaint.setStrokeWidth(mAxisLeft.getZeroLineWidth());
            canvas.drawLine(line[0], line[1], line[2], line[3], mZeroLinePaint);
        }
        mRenderer.drawData(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mRenderer.drawValues(canvas);
        mLegendRenderer.renderLegend(canvas);
    }
}
