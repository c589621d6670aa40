// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): four floats (left, top, right, bottom)
// per bar or stack segment, in values until the Transformer turns them into pixels.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarBuffer {

    public final float[] buffer;
    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected float mBarWidth = 1f;
    protected boolean mInverted = false;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setBarWidth(float barWidth) { mBarWidth = barWidth; }

    public void setInverted(boolean inverted) { mInverted = inverted; }

    /** Number of floats written by the last feed. */
    public int size() { return index; }

    private void addBar(float left, float top, float right, float bottom) {
        // Overflowing bars are dropped; the library's addBar has no check and throws.
        if (index + 3 >= buffer.length) return;
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void feed(BarDataSet data) {
        // index is kept after feed, so size() counts floats written; the library resets it and
        // returns the array length.
        index = 0;
        float size = data.getEntryCount() * phaseX;
        float half = mBarWidth / 2f;
        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float x = e.getX();
            float[] vals = e.getYVals();
            // Stacking is chosen by getYVals() alone; the library stacks only after
            // setContainsStacks(true).
            if (vals == null) {
                float y = e.getY();
                float top = mInverted ? (y <= 0 ? y : 0) : (y >= 0 ? y : 0);
                float bottom = mInverted ? (y >= 0 ? y : 0) : (y <= 0 ? y : 0);
                if (top > 0) top *= phaseY; else bottom *= phaseY;
                addBar(x - half, top, x + half, bottom);
            } else {
                // Positive values stack up from 0, negative ones down from -negativeSum.
                float posY = 0f;
                float negY = -e.getNegativeSum();
                for (float value : vals) {
                    float y, yStart;
                    if (value == 0f && (posY == 0f || negY == 0f)) {
                        y = value;
                        yStart = y;
                    } else if (value >= 0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }
                    float top = Math.max(y, yStart) * phaseY;
                    float bottom = Math.min(y, yStart) * phaseY;
                    addBar(x - half, mInverted ? bottom : top, x + half, mInverted ? top : bottom);
                }
            }
        }
    }
}
