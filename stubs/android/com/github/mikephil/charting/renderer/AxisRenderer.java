// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): base of the axis renderers.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {

    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        // Only the label paint is built here, whereas the library also creates the grid, axis-line
        // and limit-line paints.
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
