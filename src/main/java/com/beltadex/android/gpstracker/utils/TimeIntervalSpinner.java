/*
 * Holds the request code used to start and answer the range picker.
 */
package com.beltadex.android.gpstracker.utils;

/**
 * The time-interval picker: the request code its range-picking screen is started and answered
 * with.
 */
public final class TimeIntervalSpinner {
    public static final int REQUEST_CODE = 4001;

    private TimeIntervalSpinner() {
    }
}
