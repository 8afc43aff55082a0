/*
 * A read-only trip record with getters only; its fields stay null or 0 unless filled.
 */
package com.beltadex.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/** A trip of a device: its start and end and the meters driven. */
public class TripReport {
    private String deviceName;
    private DateTime startTime;
    private DateTime endTime;
    /**
     * A double; nothing here checks it against the start and end times.
     */
    private double distance;

    public String getDeviceName() {
        return deviceName;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public double getDistance() {
        return distance;
    }
}
