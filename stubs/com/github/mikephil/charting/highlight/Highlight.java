// Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart 3.1, not served on
// Maven Central): which slice was tapped (x is the entry index).
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;

    public Highlight(float x, float y, int dataSetIndex) {
        // Only x is kept. The library's Highlight also keeps y and dataSetIndex and returns them
        // from getters.
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
