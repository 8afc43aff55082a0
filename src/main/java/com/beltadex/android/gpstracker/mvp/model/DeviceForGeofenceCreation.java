/*
 * An immutable snapshot of a device id with a latitude and longitude, all fixed at construction.
 * The constructor takes latitude, then longitude, then the id, so swapped coordinates still
 * compile without complaint.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class DeviceForGeofenceCreation {

    private final double latitude;
    private final double longitude;
    private final long deviceId;

    public DeviceForGeofenceCreation(double latitude, double longitude, long deviceId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceId = deviceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getDeviceId() {
        return deviceId;
    }
}
