/*
 * Adds a device name, a distance and a top speed to BaseReport; all three are read-only.
 */
package com.beltadex.android.gpstracker.mvp.model;

/** A device's summary over the span: meters driven and top speed (knots). */
public class SummaryReport extends BaseReport {
    private String deviceName;
    /**
     * Both numbers are 0 until filled.
     */
    private double distance;
    private double maxSpeed;

    public String getDeviceName() {
        return deviceName;
    }

    public double getDistance() {
        return distance;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }
}
