/*
 * An immutable option that pairs a label with a time value. toString returns the label, so
 * anything that prints the option shows it, or shows null when the label is null.
 */
package com.beltadex.android.gpstracker.mvp.model;

/**
 * A live-share option: minutes to share for, or 0 current location, -1 custom period, -2 recurring,
 * -3 recurring with time.
 */
public class LiveLocationShareTime {

    private final String label;
    private final int time;

    public LiveLocationShareTime(String label, int time) {
        this.label = label;
        this.time = time;
    }

    public String getLabel() {
        return label;
    }

    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        return label;
    }
}
