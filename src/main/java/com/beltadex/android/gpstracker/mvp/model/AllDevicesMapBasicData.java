/*
 * Pairs one device with one position as a plain mutable bean. Both start null until set, and
 * nothing checks that they belong together.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class AllDevicesMapBasicData {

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
}
