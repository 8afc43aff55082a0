/*
 * It has no constructor arguments or setters, so key and readings are filled only through
 * reflection, as when a response is parsed, and otherwise stay null.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.List;

/** The server's calculation of a sensor's calibration: the key and the readings it keeps. */
public class DeviceFuelReadingAttributeValue {
    private String key;
    private List<DeviceFuelReading> readings;

    public String getKey() {
        return key;
    }

    public List<DeviceFuelReading> getReadings() {
        return readings;
    }
}
