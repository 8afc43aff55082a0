/*
 * A span from one Joda DateTime to another, with an optional time zone name attached later through
 * setTimezone. Both ends are final and fixed at construction, and the constructor does not check
 * their order.
 */
package com.beltadex.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

public class CustomDateTimeInterval {

    private final DateTime from;
    private final DateTime to;
    private String timezone;

    public CustomDateTimeInterval(DateTime from, DateTime to) {
        this.from = from;
        this.to = to;
    }

    public DateTime getFrom() {
        return from;
    }

    public DateTime getTo() {
        return to;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
