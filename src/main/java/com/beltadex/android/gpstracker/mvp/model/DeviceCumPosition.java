package com.beltadex.android.gpstracker.mvp.model;

/**
 * Pairs a device with one of its positions and builds a display label from the two. The id and the
 * ordering by id come from BaseModel.
 */
public class DeviceCumPosition extends BaseModel {

    private Device device;
    private Position position;

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /** The device name, followed by " (driver)" when the position names a driver. */
    public String getDeviceNameWithDriver() {
        String name = device == null ? null : device.getName();
        String driver = position == null ? null : position.getString("driverName");
        // Example: device name "Truck" with driverName "D1" gives "Truck (D1)". An empty or
        // missing driverName gives just "Truck".
        return driver == null || driver.isEmpty() ? name : name + " (" + driver + ")";
    }
}
