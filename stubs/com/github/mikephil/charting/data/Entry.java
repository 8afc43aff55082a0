// Stand-in for com.github.mikephil.charting.data.Entry (MPAndroidChart 3.1, not served on Maven
// Central): a value with an attached data object.
package com.github.mikephil.charting.data;

/**
 * This entry keeps no x value, unlike the library's Entry.
 */
public class Entry {

    private final float y;
    private final Object data;

    public Entry(float y, Object data) {
        this.y = y;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
