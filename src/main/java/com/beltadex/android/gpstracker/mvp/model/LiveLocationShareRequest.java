package com.beltadex.android.gpstracker.mvp.model;

import java.util.List;
import java.util.Set;
import pf.b_2;

public class LiveLocationShareRequest {

    private List<Long> deviceIds;
    private long time;
    private LIVE_LOCATION_TIME_FRAME_TYPE type;
    private b_2 startTime;
    private b_2 expirationTime;
    private Set<Integer> days;
    private String timezone;

    public List<Long> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public LIVE_LOCATION_TIME_FRAME_TYPE getType() {
        return type;
    }

    public void setType(LIVE_LOCATION_TIME_FRAME_TYPE type) {
        this.type = type;
    }

    public b_2 getStartTime() {
        return startTime;
    }

    public void setStartTime(b_2 startTime) {
        this.startTime = startTime;
    }

    public b_2 getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(b_2 expirationTime) {
        this.expirationTime = expirationTime;
    }

    public Set<Integer> getDays() {
        return days;
    }

    public void setDays(Set<Integer> days) {
        this.days = days;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
