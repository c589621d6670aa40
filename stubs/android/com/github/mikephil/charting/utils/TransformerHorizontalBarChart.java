// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): the horizontal bar chart's map, x values
// running upward and y values to the right.
package com.github.mikephil.charting.utils;

public class TransformerHorizontalBarChart extends Transformer {

    public TransformerHorizontalBarChart(ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
    }

    @Override
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float sx = mViewPortHandler.contentWidth() / (deltaY == 0f ? 1f : deltaY);
        float sy = mViewPortHandler.contentHeight() / (deltaX == 0f ? 1f : deltaX);
        set(0f, sx, mViewPortHandler.contentLeft() - yChartMin * sx,
                -sy, 0f, mViewPortHandler.contentBottom() + xChartMin * sy);
    }
}
