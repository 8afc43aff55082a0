/*
 * Holds one report schedule. Every field has a plain getter and setter, and nothing here validates
 * or converts a value.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A scheduled report: which report (its path under reports/) the server mails to a user, on which
 * week days (MONDAY ... SUNDAY) and at what time of day; created by the user who set it up.
 */
public class ReportSchedulers extends ExtendedModel {
    private long userId;
    private long createdById;
    private String reportType;
    /**
     * Starts empty rather than null, but setWeekDays can replace it with any list, null included.
     */
    private List<String> weekDays = new ArrayList<>();
    /**
     * Hour and minute are stored as given; nothing here limits them to 0-23 or 0-59.
     */
    private int hour;
    private int minute;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCreatedById() {
        return createdById;
    }

    public void setCreatedById(long createdById) {
        this.createdById = createdById;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    /**
     * Returns the live list, so a caller that adds days changes this schedule directly.
     */
    public List<String> getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(List<String> weekDays) {
        this.weekDays = weekDays;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
