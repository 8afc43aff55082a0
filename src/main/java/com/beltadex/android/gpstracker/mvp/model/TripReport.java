package com.beltadex.android.gpstracker.mvp.model;

import pf.b_2;

/** A trip of a device: its start and end and the meters driven. */
public class TripReport {
    private String deviceName;
    private b_2 startTime;
    private b_2 endTime;
    private double distance;

    public String getDeviceName() {
        return deviceName;
    }

    public b_2 getStartTime() {
        return startTime;
    }

    public b_2 getEndTime() {
        return endTime;
    }

    public double getDistance() {
        return distance;
    }
}
