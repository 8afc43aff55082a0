/*
 * An immutable notice that an OBJECT_OPERATION happened to a device. It pairs the operation with
 * the device it touched, and both are fixed at construction.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class DeviceEvent {

    private final OBJECT_OPERATION operation;
    private final Device device;

    public DeviceEvent(OBJECT_OPERATION operation, Device device) {
        this.operation = operation;
        this.device = device;
    }

    public OBJECT_OPERATION getOperation() {
        return operation;
    }

    public Device getDevice() {
        return device;
    }
}
