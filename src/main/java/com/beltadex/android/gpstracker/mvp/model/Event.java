package com.beltadex.android.gpstracker.mvp.model;

import pf.b_2;

/**
 * A device event: its type (e.g. "ignitionOn"), when it happened and the position it happened at.
 */
public class Event {

    private String type;
    private b_2 eventTime;
    private long positionId;

    public String getType() {
        return type;
    }

    public b_2 getEventTime() {
        return eventTime;
    }

    public long getPositionId() {
        return positionId;
    }
}
