// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): the chart size and the content rect
// left inside it after offsets (no zoom or drag).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;

    /** Keeps the current offsets. */
    public void setChartDimens(float width, float height) {
        float left = offsetLeft(), top = offsetTop(), right = offsetRight(), bottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() { return mContentRect.left; }

    public float offsetRight() { return mChartWidth - mContentRect.right; }

    public float offsetTop() { return mContentRect.top; }

    public float offsetBottom() { return mChartHeight - mContentRect.bottom; }

    public float contentLeft() { return mContentRect.left; }

    public float contentRight() { return mContentRect.right; }

    public float contentTop() { return mContentRect.top; }

    public float contentBottom() { return mContentRect.bottom; }

    public float contentWidth() { return mContentRect.width(); }

    public float contentHeight() { return mContentRect.height(); }

    public RectF getContentRect() { return mContentRect; }

    public MPPointF getContentCenter() { return MPPointF.getInstance(mContentRect.centerX(), mContentRect.centerY()); }

    public float getChartWidth() { return mChartWidth; }

    public float getChartHeight() { return mChartHeight; }

    public boolean isInBoundsLeft(float x) { return mContentRect.left <= x + 1; }

    public boolean isInBoundsRight(float x) {
        x = (float) ((int) (x * 100.f)) / 100.f;
        return mContentRect.right >= x - 1;
    }

    public boolean isInBoundsTop(float y) { return mContentRect.top <= y; }

    public boolean isInBoundsBottom(float y) {
        y = (float) ((int) (y * 100.f)) / 100.f;
        return mContentRect.bottom >= y;
    }

    public boolean isInBoundsY(float y) { return isInBoundsTop(y) && isInBoundsBottom(y); }
}
