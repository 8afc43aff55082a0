/*
 * A read-only event record with no setters, filled through reflection. positionId links the event
 * to its position and deviceId to its device; both read 0 when absent.
 */
package com.beltadex.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * A device event: its type (e.g. "ignitionOn"), when it happened, its device and the position it
 * happened at.
 */
public class Event {

    private String type;
    private DateTime eventTime;
    private long positionId;
    private long deviceId;

    public String getType() {
        return type;
    }

    public DateTime getEventTime() {
        return eventTime;
    }

    public long getPositionId() {
        return positionId;
    }

    public long getDeviceId() {
        return deviceId;
    }
}
