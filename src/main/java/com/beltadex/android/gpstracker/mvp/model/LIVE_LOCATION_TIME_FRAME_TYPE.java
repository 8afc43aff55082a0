package com.beltadex.android.gpstracker.mvp.model;

/**
 * Lists three time-frame kinds, PERIOD, RECURRING and RECURRING_WITH_TIME, with no data of their
 * own.
 */
public enum LIVE_LOCATION_TIME_FRAME_TYPE {
    PERIOD, RECURRING, RECURRING_WITH_TIME
}
