// Stand-in for com.appyvet.materialrangebar.RangeBar (not served on Maven Central): a single-pin
// bar over a framework SeekBar with the pin's formatted label above it. Ticks run from 1 to 5 (the
// only use is the 1x..5x speed dialog); pin indexes are zero-based and the left pin stays at 0.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class RangeBar extends LinearLayout {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                String leftPinValue, String rightPinValue);
    }

    private static final int TICK_START = 1;
    private static final int TICK_END = 5;

    private final TextView pinLabel;
    private final SeekBar seekBar;
    private IRangeBarFormatter formatter;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pinLabel = new TextView(context);
        pinLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        seekBar = new SeekBar(context);
        // The ticks are fixed at 1 to 5 here, and the attributes passed in reach only
        // LinearLayout; in the library, tickStart and tickEnd come from mrb_ XML attributes or
        // their setters.
        seekBar.setMax(TICK_END - TICK_START);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                showPin();
                if (listener != null) {
                    listener.onRangeChangeListener(RangeBar.this, 0, progress, tickValue(0), tickValue(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(pinLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showPin();
    }

    public void setFormatter(IRangeBarFormatter formatter) {
        this.formatter = formatter;
        showPin();
    }

    public void setSeekPinByIndex(int pinIndex) {
        seekBar.setProgress(pinIndex);
        showPin();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    private String tickValue(int index) {
        return String.valueOf(TICK_START + index);
    }

    private void showPin() {
        String value = tickValue(seekBar.getProgress());
        pinLabel.setText(formatter == null ? value : formatter.format(value));
    }
}
