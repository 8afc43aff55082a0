package com.beltadex.android.gpstracker.mvp.model;

import pf.b_2;

public class CustomDateTimeInterval {

    private final b_2 from;
    private final b_2 to;
    private String timezone;

    public CustomDateTimeInterval(b_2 from, b_2 to) {
        this.from = from;
        this.to = to;
    }

    public b_2 getFrom() {
        return from;
    }

    public b_2 getTo() {
        return to;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
