/*
 * A read-only record of one stop, with getters and no setters; PlayBackHistoryData turns each one
 * into a stop marker.
 */
package com.beltadex.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * One stop of a device: where, from when to when, and how long (milliseconds).
 */
public class StopReport {

    private double latitude;
    private double longitude;
    private String address;
    private DateTime startTime;
    private DateTime endTime;
    /**
     * Formatted by DateFormatter.formatDuration for the marker snippet, and never checked against
     * the start and end times.
     */
    private long duration;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }
}
