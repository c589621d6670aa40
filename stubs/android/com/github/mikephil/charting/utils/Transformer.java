// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): maps chart values to pixels of the
// content rect (x to the right, y upward); an affine map px = a*x + b*y + c, py = d*x + e*y + f.
package com.github.mikephil.charting.utils;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    protected float a = 1f, b = 0f, c = 0f, d = 0f, e = 1f, f = 0f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** xChartMin..xChartMin+deltaX fills the content width, yChartMin..yChartMin+deltaY its height. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        // A zero range divides by 1 here, where MPAndroidChart turns the infinite scale into zero.
        float sx = mViewPortHandler.contentWidth() / (deltaX == 0f ? 1f : deltaX);
        float sy = mViewPortHandler.contentHeight() / (deltaY == 0f ? 1f : deltaY);
        set(sx, 0f, mViewPortHandler.contentLeft() - xChartMin * sx,
                0f, -sy, mViewPortHandler.contentBottom() + yChartMin * sy);
    }

    protected void set(float a, float b, float c, float d, float e, float f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    /** In place: pts holds x, y pairs. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float x = pts[i], y = pts[i + 1];
            pts[i] = a * x + b * y + c;
            pts[i + 1] = d * x + e * y + f;
        }
    }
}
