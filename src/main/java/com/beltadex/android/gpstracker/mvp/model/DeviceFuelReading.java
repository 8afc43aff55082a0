/*
 * Immutable once built: both values are fixed by the constructor and only read back. A list of
 * these maps sensor readings to fuel amounts.
 */
package com.beltadex.android.gpstracker.mvp.model;

/** One calibration point of a fuel sensor: the sensor's reading and the fuel it stands for. */
public class DeviceFuelReading {
    private double reading;
    private double fuel;

    public DeviceFuelReading(double reading, double fuel) {
        this.reading = reading;
        this.fuel = fuel;
    }

    public double getReading() {
        return reading;
    }

    public double getFuel() {
        return fuel;
    }
}
