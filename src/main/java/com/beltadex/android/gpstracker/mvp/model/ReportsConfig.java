/*
 * Carries report thresholds and a daily summary window as plain fields. Each setter overwrites its
 * value with no check or conversion, and each getter returns the value as stored.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.Set;

/**
 * Report thresholds (durations in milliseconds, distance in meters) and route event types.
 */
public class ReportsConfig {

    /**
     * Durations in milliseconds, so five minutes is 300000; each is 0 until set.
     */
    private long minimalPingDuration;
    private long minimalTripDuration;
    private long minimalParkingDuration;
    private long minimalStopDuration;
    /**
     * Kept as a double so fractions of a meter are not lost.
     */
    private double minimalTripDistance;
    /**
     * A duration too, so in milliseconds; 0 until set, like the other thresholds.
     */
    private long minimumTimeToConsiderForOffline;
    /**
     * A set, so each event type appears once; null until set, and the getter returns the stored
     * set itself.
     */
    private Set<String> routeEventTypes;
    /**
     * Null until set; readers must check it before reading its hours and minutes.
     */
    private SummaryTimeFrame summaryTimeFrame;

    public long getMinimalPingDuration() {
        return minimalPingDuration;
    }

    public void setMinimalPingDuration(long minimalPingDuration) {
        this.minimalPingDuration = minimalPingDuration;
    }

    public long getMinimalTripDuration() {
        return minimalTripDuration;
    }

    public void setMinimalTripDuration(long minimalTripDuration) {
        this.minimalTripDuration = minimalTripDuration;
    }

    public long getMinimalParkingDuration() {
        return minimalParkingDuration;
    }

    public void setMinimalParkingDuration(long minimalParkingDuration) {
        this.minimalParkingDuration = minimalParkingDuration;
    }

    public long getMinimalStopDuration() {
        return minimalStopDuration;
    }

    public void setMinimalStopDuration(long minimalStopDuration) {
        this.minimalStopDuration = minimalStopDuration;
    }

    public double getMinimalTripDistance() {
        return minimalTripDistance;
    }

    public void setMinimalTripDistance(double minimalTripDistance) {
        this.minimalTripDistance = minimalTripDistance;
    }

    public long getMinimumTimeToConsiderForOffline() {
        return minimumTimeToConsiderForOffline;
    }

    public void setMinimumTimeToConsiderForOffline(long minimumTimeToConsiderForOffline) {
        this.minimumTimeToConsiderForOffline = minimumTimeToConsiderForOffline;
    }

    public Set<String> getRouteEventTypes() {
        return routeEventTypes;
    }

    public void setRouteEventTypes(Set<String> routeEventTypes) {
        this.routeEventTypes = routeEventTypes;
    }

    public SummaryTimeFrame getSummaryTimeFrame() {
        return summaryTimeFrame;
    }

    public void setSummaryTimeFrame(SummaryTimeFrame summaryTimeFrame) {
        this.summaryTimeFrame = summaryTimeFrame;
    }

    /** Hours and minutes of the daily window a summary report covers. */
    public static class SummaryTimeFrame {

        /**
         * All four default to 0, so an unset frame runs from 00:00 to 00:00.
         */
        private int startHour;
        private int startMinute;
        private int endHour;
        private int endMinute;

        public int getStartHour() {
            return startHour;
        }

        public void setStartHour(int startHour) {
            this.startHour = startHour;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public void setStartMinute(int startMinute) {
            this.startMinute = startMinute;
        }

        public int getEndHour() {
            return endHour;
        }

        public void setEndHour(int endHour) {
            this.endHour = endHour;
        }

        public int getEndMinute() {
            return endMinute;
        }

        public void setEndMinute(int endMinute) {
            this.endMinute = endMinute;
        }
    }
}
