// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): builds the legend entries from the data
// and draws them (form, then label) in a column or in wrapped rows.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LegendRenderer extends Renderer {

    protected Legend mLegend;
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        mLegend = legend;
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
    }

    /** Unless the legend is custom: one entry per stack label, per slice, or per plain data set. */
    public void computeLegend(ChartData<?> data) {
        if (mLegend.isLegendCustom()) return;
        List<LegendEntry> entries = new ArrayList<>();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = data.getDataSetByIndex(i);
            if (set instanceof BarDataSet && ((BarDataSet) set).isStacked()) {
                String[] labels = ((BarDataSet) set).getStackLabels();
                // Stacked bar and pie sets get no closing entry with the set's own label here, and
                // any other set gets a single entry in its first colour; MPAndroidChart adds that
                // label entry after the stack or slice entries and gives a many-coloured set one
                // entry per colour, labelling only the last.
                for (int j = 0; j < set.getColors().size() && j < ((BarDataSet) set).getStackSize(); j++) {
                    entries.add(entry(labels.length == 0 ? null : labels[j % labels.length], set.getColor(j)));
                }
            } else if (set instanceof PieDataSet) {
                PieDataSet pie = (PieDataSet) set;
                for (int j = 0; j < pie.getEntryCount(); j++) {
                    entries.add(entry(pie.getEntryForIndex(j).getLabel(), pie.getColor(j)));
                }
            } else {
                entries.add(entry(set.getLabel(), set.getColor()));
            }
        }
        mLegend.setEntries(entries);
    }

    private static LegendEntry entry(String label, int color) {
        return new LegendEntry(label, Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, color);
    }

    private float lineHeight() {
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float formSize(LegendEntry e) {
        return Utils.convertDpToPixel(Float.isNaN(e.formSize) ? mLegend.getFormSize() : e.formSize);
    }

    private float entryWidth(LegendEntry e) {
        float width = formSize(e) + Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        if (e.label != null) {
            float text = 0f;
            for (String line : e.label.split("\n")) text = Math.max(text, Utils.calcTextWidth(mLegendLabelPaint, line));
            width += text;
        }
        return width;
    }

    private int lines(LegendEntry e) {
        return e.label == null ? 1 : e.label.split("\n").length;
    }

    /** Entry indices per row of a horizontal legend. */
    private List<List<Integer>> rows() {
        List<List<Integer>> rows = new ArrayList<>();
        List<Integer> row = new ArrayList<>();
        float maxWidth = mViewPortHandler.getChartWidth() - 2 * mLegend.getXOffset();
        float xSpace = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float width = 0f;
        LegendEntry[] entries = mLegend.getEntries();
        for (int i = 0; i < entries.length; i++) {
            float w = entryWidth(entries[i]);
            if (!row.isEmpty() && mLegend.isWordWrapEnabled() && width + xSpace + w > maxWidth) {
                rows.add(row);
                row = new ArrayList<>();
                width = 0f;
            }
            width += (row.isEmpty() ? 0f : xSpace) + w;
            row.add(i);
        }
        if (!row.isEmpty()) rows.add(row);
        return rows;
    }

    /** Height a horizontal legend takes, in pixels. */
    public float getNeededHeight() {
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        int rows = rows().size();
        return rows == 0 ? 0f : rows * lineHeight() + (rows - 1) * Utils.convertDpToPixel(mLegend.getYEntrySpace());
    }

    /** Width of a vertical legend's column, in pixels. */
    public float getNeededWidth() {
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        float width = 0f;
        for (LegendEntry e : mLegend.getEntries()) width = Math.max(width, entryWidth(e));
        return width;
    }

    /** Height of a vertical legend's column, in pixels. */
    public float getNeededColumnHeight() {
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        float ySpace = Utils.convertDpToPixel(mLegend.getYEntrySpace());
        float height = 0f;
        for (LegendEntry e : mLegend.getEntries()) height += lines(e) * lineHeight() + ySpace;
        return Math.max(0f, height - ySpace);
    }

    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled()) return;
        // The legend's typeface and text direction are ignored here, unlike MPAndroidChart, which
        // sets the typeface on the label paint and lays entries out right to left when asked.
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        LegendEntry[] entries = mLegend.getEntries();
        float lineHeight = lineHeight();
        float ySpace = Utils.convertDpToPixel(mLegend.getYEntrySpace());
        float xSpace = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float chartWidth = mViewPortHandler.getChartWidth();
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            float x = horizontalStart(getNeededWidth(), chartWidth);
            float y = verticalStart(getNeededColumnHeight());
            for (LegendEntry e : entries) {
                drawEntry(c, x, y, lineHeight, e);
                y += lines(e) * lineHeight + ySpace;
            }
        } else {
            List<List<Integer>> rows = rows();
            float y = verticalStart(rows.size() * lineHeight + Math.max(0, rows.size() - 1) * ySpace);
            for (List<Integer> row : rows) {
                float width = 0f;
                for (int i : row) width += entryWidth(entries[i]);
                width += (row.size() - 1) * xSpace;
                float x = horizontalStart(width, chartWidth);
                for (int i : row) {
                    drawEntry(c, x, y, lineHeight, entries[i]);
                    x += entryWidth(entries[i]) + xSpace;
                }
                y += lineHeight + ySpace;
            }
        }
    }

    private float horizontalStart(float width, float chartWidth) {
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT: return chartWidth - mLegend.getXOffset() - width;
            case CENTER: return (chartWidth - width) / 2f + mLegend.getXOffset();
            default: return mLegend.getXOffset();
        }
    }

    private float verticalStart(float height) {
        switch (mLegend.getVerticalAlignment()) {
            case TOP: return mLegend.getYOffset();
            case CENTER: return (mViewPortHandler.getChartHeight() - height) / 2f + mLegend.getYOffset();
            default: return mViewPortHandler.getChartHeight() - mLegend.getYOffset() - height;
        }
    }

    /** top is the top of the entry's first line. */
    private void drawEntry(Canvas c, float x, float top, float lineHeight, LegendEntry e) {
        float size = formSize(e);
        drawForm(c, x, top + lineHeight / 2f, e, mLegend);
        if (e.label != null) {
            float labelX = x + size + Utils.convertDpToPixel(mLegend.getFormToTextSpace());
            drawLabel(c, labelX, top - mLegendLabelPaint.getFontMetrics().ascent, e.label);
        }
    }

    /** x is the form's left edge, y its vertical centre. */
    protected void drawForm(Canvas c, float x, float y, LegendEntry entry, Legend legend) {
        Legend.LegendForm form = entry.form == Legend.LegendForm.DEFAULT ? legend.getForm() : entry.form;
        if (form == Legend.LegendForm.NONE) return;
        float size = formSize(entry);
        mLegendFormPaint.setColor(entry.formColor);
        if (form == Legend.LegendForm.CIRCLE) {
            c.drawCircle(x + size / 2f, y, size / 2f, mLegendFormPaint);
        } else {
            // Every form but NONE and CIRCLE, LINE and EMPTY included, is filled as a square here,
            // where MPAndroidChart draws a line for LINE and nothing for EMPTY.
            c.drawRect(x, y - size / 2f, x + size, y + size / 2f, mLegendFormPaint);
        }
    }

    /** y is the baseline of the label's first line. */
    protected void drawLabel(Canvas c, float x, float y, String label) {
        c.drawText(label, x, y, mLegendLabelPaint);
    }
}
