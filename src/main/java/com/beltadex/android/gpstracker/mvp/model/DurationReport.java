/*
 * Read-only: it has no setters or constructor arguments, so its fields are filled only through
 * reflection, as when a response is parsed. Its subclasses add nothing but a distinct type.
 */
package com.beltadex.android.gpstracker.mvp.model;

/**
 * A row of the duration reports (AC, ignition, offline): how long a device was in that state over
 * the span, in milliseconds.
 */
public class DurationReport {
    private long deviceId;
    private String deviceName;
    private long duration;

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getDuration() {
        return duration;
    }
}
