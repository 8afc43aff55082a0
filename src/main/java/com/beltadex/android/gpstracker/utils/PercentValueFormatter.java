/*
 * Formats pie-chart slice values with one decimal, adding a percent sign only while the chart
 * shows percent values.
 */
package com.beltadex.android.gpstracker.utils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Pie slice values as percentages ("12.5 %") while the chart shows percent values, else as plain
 * numbers.
 */
public class PercentValueFormatter extends ValueFormatter {
    /**
     * Always one decimal place with grouping: 12.5 gives "12.5" and 1234.56 gives "1,234.6"
     * (separators follow the default locale).
     */
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart pieChart;

    public PercentValueFormatter(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // If there is no chart or percent display is off, the same number is shown without " %".
        return pieChart != null && pieChart.isUsePercentValuesEnabled() ? getFormattedValue(value) : format.format(value);
    }
}
