// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): a slice value with its label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private String label;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public float getValue() { return getY(); }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }
}
