// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart 3.1, not
// served on Maven Central): the base of the app's PercentValueFormatter.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The text drawn for a slice's value. */
    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
