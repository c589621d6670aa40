// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): slices as a ring around a hole, drawn in
// circleBox over maxAngle degrees, with value texts and entry labels on the ring (no value lines).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends PieRadarChartBase<PieData> {

    private final RectF mCircleBox = new RectF();
    private float mMaxAngle = 360f;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawEntryLabels = true;
    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mHolePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    /** The circle fills the shorter side of the content rect, centred in it. */
    @Override
    public void calculateOffsets() {
        super.calculateOffsets();
        if (mData == null) return;
        float radius = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
        MPPointF center = getCenterOffsets();
        // Not shrunk by the data set's selection shift as in the library, so the circle reaches
        // the content edge.
        mCircleBox.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        MPPointF.recycleInstance(center);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        float outer = mCircleBox.width() / 2f;
        float inner = outer * mHoleRadiusPercent / 100f;
        if (total > 0f && outer > 0f) {
            float ring = outer - inner;
            RectF arc = new RectF(mCircleBox);
            // Slices are stroked arcs along the ring's middle, not the library's filled wedge
            // paths.
            arc.inset(ring / 2f, ring / 2f);
            mRenderPaint.setStrokeWidth(ring);
            float phase = mAnimator.getPhaseY();
            float angle = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry entry = set.getEntryForIndex(i);
                float sweep = Math.abs(entry.getValue()) / total * mMaxAngle;
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawArc(arc, getRotationAngle() + angle * phase, sweep * phase, false, mRenderPaint);
                drawSliceTexts(canvas, set, i, entry, getRotationAngle() + (angle + sweep / 2f) * phase, (outer + inner) / 2f);
                angle += sweep;
            }
            canvas.drawCircle(mCircleBox.centerX(), mCircleBox.centerY(), inner, mHolePaint);
        }
        // Unlike the library, no centre text is drawn.
        mLegendRenderer.renderLegend(canvas);
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, int index, PieEntry entry, float angle, float radius) {
        float x = mCircleBox.centerX() + radius * (float) Math.cos(Math.toRadians(angle));
        float y = mCircleBox.centerY() + radius * (float) Math.sin(Math.toRadians(angle));
        if (set.isDrawValuesEnabled()) {
            String text = set.getValueFormatter().getFormattedValue(entry.getValue(), entry, 0, mViewPortHandler);
            if (text != null) {
                mValuePaint.setTextSize(set.getValueTextSize());
                mValuePaint.setColor(set.getValueTextColor(index));
                canvas.drawText(text, x, y, mValuePaint);
                y += Utils.calcTextHeight(mValuePaint, "Q") * 1.5f;
            }
        }
        if (mDrawEntryLabels && entry.getLabel() != null) canvas.drawText(entry.getLabel(), x, y, mEntryLabelsPaint);
    }

    public RectF getCircleBox() { return mCircleBox; }

    public void setHoleColor(int color) { mHolePaint.setColor(color); }

    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }

    public void setEntryLabelColor(int color) { mEntryLabelsPaint.setColor(color); }

    /** Degrees the slices span, 90..360 (180 draws a half pie). */
    public void setMaxAngle(float maxAngle) { mMaxAngle = Math.max(90f, Math.min(360f, maxAngle)); }

    public float getMaxAngle() { return mMaxAngle; }

    /** Percent of the radius; kept for the app's settings, the stand-in draws no translucent ring. */
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }

    public float getTransparentCircleRadius() { return mTransparentCircleRadiusPercent; }
}
