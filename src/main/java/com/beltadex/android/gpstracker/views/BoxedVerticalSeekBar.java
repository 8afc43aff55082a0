/*
 * Custom vertical bar for a stepped value from 0 to max, drawn as a grey box filled dark from the
 * bottom. A touch maps its height to a value rounded to the step. Down reports start, each changed
 * value reports change, and lifting the finger reports stop and then the final selection. Setters
 * clamp their inputs, so max is never negative, step is never below 1 and the value always stays
 * in 0..max.
 */
package com.beltadex.android.gpstracker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical box filled from the bottom up to its value (0..max, in steps). Dragging reports each
 * new value; lifting the finger reports the chosen one.
 */
public class BoxedVerticalSeekBar extends View {

    /**
     * Order on each touch: onStartTrackingTouch on down, onPointsChanged for each changed value,
     * then onStopTrackingTouch followed by onPointsSelected on up.
     */
    public interface OnBoxedPointsChangeListener {
        void onPointsChanged(BoxedVerticalSeekBar boxedPoints, int value);

        void onPointsSelected(BoxedVerticalSeekBar boxedPoints, int value);

        void onStartTrackingTouch(BoxedVerticalSeekBar boxedPoints);

        void onStopTrackingTouch(BoxedVerticalSeekBar boxedPoints);
    }

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults until set: range 0..100 in steps of 1.
     */
    private int max = 100;
    private int step = 1;
    private int value;
    private OnBoxedPointsChangeListener listener;

    public BoxedVerticalSeekBar(Context context) {
        this(context, null);
    }

    public BoxedVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.DKGRAY);
    }

    public void setMax(int max) {
        // A negative max becomes 0, and the current value is clamped again to the new range.
        this.max = Math.max(0, max);
        setValue(value);
    }

    public void setStep(int step) {
        // At least 1, so updateFromTouch never divides by zero.
        this.step = Math.max(1, step);
    }

    public void setValue(int value) {
        // Programmatic changes only redraw and never call the listener.
        this.value = Math.max(0, Math.min(max, value));
        invalidate();
    }

    public void setOnBoxedPointsChangeListener(OnBoxedPointsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        // With height 200, value 25 and max 100, the bottom 50 px are filled. A max of 0 fills
        // nothing.
        float filled = max == 0 ? 0 : getHeight() * value / (float) max;
        canvas.drawRect(0, getHeight() - filled, getWidth(), getHeight(), progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Disabled bars ignore touches and let them pass to other views.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                updateFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                updateFromTouch(event.getY());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                    listener.onPointsSelected(this, value);
                }
                // Calls performClick so accessibility services see the touch as a click.
                performClick();
                return true;
            default:
                // Other actions are not consumed and call no listener.
                return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void updateFromTouch(float y) {
        // At least 1, so an unlaid-out view with height 0 does not divide by zero.
        int height = Math.max(1, getHeight());
        // With height 200, touch y 50, max 100 and step 10: 150/200*100/10 = 7.5, which rounds to
        // 8 and gives 80. With max 95 and a touch at the top, 9.5 rounds to 10 and gives 100.
        int touched = Math.round((height - y) / height * max / step) * step;
        // The clamp turns that 100 into 95, and a touch below the bar gives 0.
        int newValue = Math.max(0, Math.min(max, touched));
        // The listener hears only real changes, not every move event.
        if (newValue != value) {
            setValue(newValue);
            if (listener != null) {
                listener.onPointsChanged(this, value);
            }
        }
    }
}
