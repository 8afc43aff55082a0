// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart 3.1, not served on
// Maven Central): a View that keeps its PieData, draws the slices (Canvas arcs, clockwise from the
// top) with their labels, the hole with the centre text and a legend underneath, and reports a
// tapped slice to its OnChartValueSelectedListener (a tap in the hole or outside: nothing selected).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {

    private static final float START_ANGLE = 270f;

    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private CharSequence centerText = "";
    private float centerTextSizeDp = 12f;
    private int centerTextColor = Color.BLACK;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean usePercentValues;
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** Selects slice x (its index) as a tap would; with callListener the listener hears of it. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        // Only the listener hears of the choice. The library also marks the chosen slice on the
        // chart, and this stub draws no highlight.
        PieEntry entry = data == null ? null : data.getDataSet().getEntries().get((int) x);
        if (callListener && listener != null && entry != null) {
            listener.onValueSelected(entry, new Highlight((int) x, entry.getValue(), dataSetIndex));
        }
    }

    /** Drops the data; the chart then shows its no-data text. */
    public void clear() {
        data = null;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        centerTextSizeDp = size;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    /** Drawn values become each slice's percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    /** The pie never turns by touch here, so there is nothing to switch. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Draws the data at once (no animation). */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12f * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float legendHeight = drawLegend(canvas, dataSet, density);
        centerX = getWidth() / 2f;
        centerY = (getHeight() - legendHeight) / 2f;
        radius = Math.max(0f, Math.min(getWidth(), getHeight() - legendHeight) / 2f - 4f * density);
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        float total = total(entries);
        float angle = START_ANGLE;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size() && total > 0; i++) {
            float sweep = sliceValue(entries.get(i)) / total * 360f;
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }

        paint.setColor(holeColor);
        paint.setAlpha(100);
        canvas.drawCircle(centerX, centerY, radius * transparentCircleRadiusPercent / 100f, paint);
        paint.setAlpha(255);
        canvas.drawCircle(centerX, centerY, radius * holeRadiusPercent / 100f, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        angle = START_ANGLE;
        float labelRadius = radius * (1f + holeRadiusPercent / 100f) / 2f;
        for (int i = 0; i < entries.size() && total > 0; i++) {
            PieEntry entry = entries.get(i);
            float sweep = sliceValue(entry) / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = centerX + (float) (labelRadius * Math.cos(middle));
            float y = centerY + (float) (labelRadius * Math.sin(middle));
            // The slice values are drawn in white, like the labels. The library draws values in
            // black unless a value text colour is set.
            paint.setColor(Color.WHITE);
            paint.setTextSize(11f * density);
            float bottom = drawLines(canvas, entry.getLabel(), x, y, paint);
            ValueFormatter formatter = data.getValueFormatter();
            if (data.getValueTextSize() > 0f) {
                float value = usePercentValues ? sliceValue(entry) / total * 100f : entry.getValue();
                String text = formatter != null ? formatter.getPieLabel(value, entry) : String.valueOf(value);
                paint.setTextSize(data.getValueTextSize() * density);
                drawLines(canvas, text, x, bottom + paint.getTextSize(), paint);
            }
            angle += sweep;
        }

        paint.setColor(centerTextColor);
        paint.setTextSize(centerTextSizeDp * density);
        drawLines(canvas, centerText.toString(), centerX, centerY, paint);
    }

    /** Draws the legend rows at the bottom and returns their height. */
    private float drawLegend(Canvas canvas, PieDataSet dataSet, float density) {
        paint.setTextSize(11f * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float box = 8f * density;
        float gap = 6f * density;
        float lineHeight = paint.getFontSpacing();
        float rows = 1;
        float x = gap;
        List<PieEntry> entries = dataSet.getEntries();
        float[] xs = new float[entries.size()];
        float[] rowOf = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            float width = box + gap + paint.measureText(legendText(entries.get(i))) + 2 * gap;
            if (legend.isWordWrapEnabled() && x > gap && x + width > getWidth()) {
                rows++;
                x = gap;
            }
            xs[i] = x;
            rowOf[i] = rows;
            x += width;
        }
        float height = rows * lineHeight + gap;
        float top = getHeight() - height;
        for (int i = 0; i < entries.size(); i++) {
            float baseline = top + rowOf[i] * lineHeight;
            paint.setColor(dataSet.getColor(i));
            canvas.drawRect(xs[i], baseline - box, xs[i] + box, baseline, paint);
            paint.setColor(legend.getTextColor());
            canvas.drawText(legendText(entries.get(i)), xs[i] + box + gap, baseline, paint);
        }
        return height;
    }

    private static String legendText(PieEntry entry) {
        return entry.getLabel() == null ? "" : entry.getLabel().replace('\n', ' ').trim();
    }

    /** Draws text line by line centred on (x, y); returns the last baseline. */
    private static float drawLines(Canvas canvas, String text, float x, float y, Paint paint) {
        if (text == null || text.isEmpty()) {
            return y;
        }
        String[] lines = text.split("\n");
        float spacing = paint.getFontSpacing();
        float baseline = y - spacing * (lines.length - 1) / 2f + paint.getTextSize() / 3f;
        for (String line : lines) {
            canvas.drawText(line, x, baseline, paint);
            baseline += spacing;
        }
        return baseline - spacing;
    }

    private static float sliceValue(PieEntry entry) {
        float value = entry.getValue();
        return Float.isNaN(value) || value < 0f ? 0f : value;
    }

    private static float total(List<PieEntry> entries) {
        float total = 0f;
        for (PieEntry entry : entries) {
            total += sliceValue(entry);
        }
        return total;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            selectAt(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectAt(float x, float y) {
        if (listener == null) {
            return;
        }
        double distance = Math.hypot(x - centerX, y - centerY);
        List<PieEntry> entries = data == null ? null : data.getDataSet().getEntries();
        float total = entries == null ? 0f : total(entries);
        if (total <= 0f || distance > radius || distance < radius * holeRadiusPercent / 100f) {
            listener.onNothingSelected();
            return;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        float fromStart = ((angle - START_ANGLE) % 360f + 360f) % 360f;
        float end = 0f;
        for (int i = 0; i < entries.size(); i++) {
            end += sliceValue(entries.get(i)) / total * 360f;
            if (fromStart < end) {
                PieEntry entry = entries.get(i);
                // A second tap on the same slice selects it again. The library treats a repeated
                // tap on the highlighted slice as a deselect and calls onNothingSelected().
                listener.onValueSelected(entry, new Highlight(i, entry.getValue(), 0));
                return;
            }
        }
        listener.onNothingSelected();
    }
}
