// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart 3.1, not served on
// Maven Central): the settings of the legend the PieChart stand-in draws under the pie.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {

    private int textColor = Color.BLACK;
    private boolean wordWrapEnabled;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }
}
