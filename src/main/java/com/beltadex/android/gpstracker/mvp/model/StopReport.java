package com.beltadex.android.gpstracker.mvp.model;

import pf.b_2;

/**
 * One stop of a device: where, from when to when, and how long (milliseconds).
 */
public class StopReport {

    private double latitude;
    private double longitude;
    private String address;
    private b_2 startTime;
    private b_2 endTime;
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

    public b_2 getStartTime() {
        return startTime;
    }

    public b_2 getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }
}
