// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): the x axis and the measured size of its
// widest label.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class XAxis extends AxisBase {

    /**
     * Lacks the library's TOP_INSIDE and BOTTOM_INSIDE positions.
     */
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED }

    public int mLabelWidth = 1;
    public int mLabelHeight = 1;
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxis() {
        mYOffset = Utils.convertDpToPixel(4f);
    }

    public XAxisPosition getPosition() { return mPosition; }

    public void setPosition(XAxisPosition pos) { mPosition = pos; }
}
