// Stand-in for com.github.mikephil.charting.data.PieDataSet (MPAndroidChart 3.1, not served on
// Maven Central): the slices and their colours.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private int[] colors = {Color.rgb(140, 234, 255)};

    public PieDataSet(List<PieEntry> entries, String label) {
        // The label is dropped here. The library's data set keeps it and returns it from
        // getLabel().
        this.entries = entries;
    }

    /** Colours given as colour resource ids, resolved against the context; used in entry order. */
    public void setColors(int[] colorResIds, Context context) {
        colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = context.getColor(colorResIds[i]);
        }
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public List<PieEntry> getEntries() {
        return entries;
    }
}
