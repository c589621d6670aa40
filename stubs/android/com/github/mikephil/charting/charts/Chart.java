// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): a View holding the data, legend, x axis,
// renderers and animator it is given; draws the no-data text while it has no data. No touch gestures.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData = null;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected ChartAnimator mAnimator;
    protected Legend mLegend = new Legend();
    protected LegendRenderer mLegendRenderer;
    protected DataRenderer mRenderer;
    /**
     * Kept for its settings but never drawn; the library draws the description in a corner.
     */
    protected Description mDescription = new Description();
    protected XAxis mXAxis = new XAxis();
    protected Paint mInfoPaint;
    protected boolean mTouchEnabled = true;
    private boolean mDragDecelerationEnabled = true;
    /**
     * Stored only; nothing here highlights an entry on tap, unlike the library.
     */
    protected boolean mHighLightPerTapEnabled = true;
    private String mNoDataText = "No chart data available.";
    private float mExtraTopOffset = 0f, mExtraRightOffset = 0f, mExtraLeftOffset = 0f;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mLegendRenderer = new LegendRenderer(mViewPortHandler, mLegend);
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public T getData() { return mData; }

    /** Sets the data and lays the chart out for it; the caller redraws with invalidate(). */
    public void setData(T data) {
        mData = data;
        if (data != null) notifyDataSetChanged();
    }

    /** Recomputes ranges, legend and offsets from the current data. */
    public abstract void notifyDataSetChanged();

    protected abstract void calculateOffsets();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) mViewPortHandler.setChartDimens(w, h);
        notifyDataSetChanged();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null && !TextUtils.isEmpty(mNoDataText)) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
        }
    }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public Legend getLegend() { return mLegend; }

    public Description getDescription() { return mDescription; }

    public XAxis getXAxis() { return mXAxis; }

    public DataRenderer getRenderer() { return mRenderer; }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) mRenderer = renderer;
    }

    public MPPointF getCenterOffsets() { return mViewPortHandler.getContentCenter(); }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public boolean isDragDecelerationEnabled() { return mDragDecelerationEnabled; }

    public void setDragDecelerationEnabled(boolean enabled) { mDragDecelerationEnabled = enabled; }

    public boolean isHighlightPerTapEnabled() { return mHighLightPerTapEnabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { mHighLightPerTapEnabled = enabled; }

    public void setNoDataText(String text) { mNoDataText = text; }

    public void setNoDataTextColor(int color) { mInfoPaint.setColor(color); }

    public void animateY(int durationMillis, Easing.EasingOption easing) { mAnimator.animateY(durationMillis, easing); }

    public void animateXY(int durationMillisX, int durationMillisY) { mAnimator.animateXY(durationMillisX, durationMillisY); }

    /** Extra offsets are set in dp. */
    public float getExtraTopOffset() { return mExtraTopOffset; }

    public void setExtraTopOffset(float offset) { mExtraTopOffset = Utils.convertDpToPixel(offset); }

    public float getExtraRightOffset() { return mExtraRightOffset; }

    public void setExtraRightOffset(float offset) { mExtraRightOffset = Utils.convertDpToPixel(offset); }

    public float getExtraLeftOffset() { return mExtraLeftOffset; }

    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = Utils.convertDpToPixel(offset); }
}
