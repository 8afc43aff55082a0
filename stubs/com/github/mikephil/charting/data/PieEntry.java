// Stand-in for com.github.mikephil.charting.data.PieEntry (MPAndroidChart 3.1, not served on Maven
// Central): one slice's value, label and data object.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(value, data);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
