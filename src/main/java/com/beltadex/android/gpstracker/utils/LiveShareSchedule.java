/*
 * Plain mutable holder for the choices made while setting up a live-location share. The type
 * decides which fields matter, and nothing here validates or links them.
 */
package com.beltadex.android.gpstracker.utils;

import java.util.Set;

import com.beltadex.android.gpstracker.mvp.model.LIVE_LOCATION_TIME_FRAME_TYPE;

import org.joda.time.DateTime;

/** A live-location share being set up: its kind, time span, zone and (for recurring shares) weekdays 1-7. */
public class LiveShareSchedule {

    private LIVE_LOCATION_TIME_FRAME_TYPE type;
    /**
     * Kept as the caller gives it; it is never checked against the start or expiration time.
     */
    private String timezone;
    private DateTime startTime;
    private DateTime expirationTime;
    /**
     * The caller's set is stored, not copied, so the caller's later changes show through here.
     */
    private Set<Integer> days;

    public LIVE_LOCATION_TIME_FRAME_TYPE getType() {
        return type;
    }

    public void setType(LIVE_LOCATION_TIME_FRAME_TYPE type) {
        this.type = type;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    public Set<Integer> getDays() {
        return days;
    }

    public void setDays(Set<Integer> days) {
        this.days = days;
    }
}
