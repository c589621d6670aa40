// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): legend entries (computed from the data
// or set by the app) and their layout settings. Sizes and spaces are in dp.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class Legend extends ComponentBase {

    /**
     * The library's LegendForm also has EMPTY and LINE, which this stub leaves out.
     */
    public enum LegendForm { NONE, DEFAULT, SQUARE, CIRCLE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendEntry[] mEntries = new LegendEntry[]{};
    private boolean mIsLegendCustom = false;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendForm mShape = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;
    /**
     * Fixed at 5 here with no setter, whereas the library lets setFormToTextSpace change it.
     */
    private final float mFormToTextSpace = 5f;
    private boolean mWordWrapEnabled = false;

    public Legend() {
        mTextSize = Utils.convertDpToPixel(10f);
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(3f);
    }

    public LegendEntry[] getEntries() { return mEntries; }

    /** Entries as computed from the data; replaced again on the next data change unless custom. */
    public void setEntries(List<LegendEntry> entries) { mEntries = entries.toArray(new LegendEntry[0]); }

    /** Fixed entries: the data no longer changes them. */
    public void setCustom(List<LegendEntry> entries) {
        setEntries(entries);
        mIsLegendCustom = true;
    }

    public boolean isLegendCustom() { return mIsLegendCustom; }

    public LegendForm getForm() { return mShape; }

    public void setForm(LegendForm shape) { mShape = shape; }

    public float getFormSize() { return mFormSize; }

    public void setFormSize(float size) { mFormSize = size; }

    public float getFormToTextSpace() { return mFormToTextSpace; }

    public float getXEntrySpace() { return mXEntrySpace; }

    public void setXEntrySpace(float space) { mXEntrySpace = space; }

    public float getYEntrySpace() { return mYEntrySpace; }

    public void setYEntrySpace(float space) { mYEntrySpace = space; }

    public boolean isWordWrapEnabled() { return mWordWrapEnabled; }

    public void setWordWrapEnabled(boolean enabled) { mWordWrapEnabled = enabled; }

    public LegendOrientation getOrientation() { return mOrientation; }

    public void setOrientation(LegendOrientation value) { mOrientation = value; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return mHorizontalAlignment; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { mHorizontalAlignment = value; }

    public LegendVerticalAlignment getVerticalAlignment() { return mVerticalAlignment; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { mVerticalAlignment = value; }
}
