/*
 * The outgoing counterpart of DeviceFuelReadingAttributeValue. It has the same key-and-readings
 * shape, but is filled through the constructor and has no getters.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.List;

/** A device's fuel calibration as saved on it: the sensor key and its readings. */
public class DeviceFuelReadingsAttribute {
    private String key;
    private List<DeviceFuelReading> readings;

    public DeviceFuelReadingsAttribute(String key, List<DeviceFuelReading> readings) {
        this.key = key;
        this.readings = readings;
    }
}
