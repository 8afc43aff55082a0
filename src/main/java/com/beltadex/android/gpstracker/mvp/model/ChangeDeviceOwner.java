/*
 * Both ids are fixed at construction and there are no getters, so the fields can only be read
 * through reflection.
 */
package com.beltadex.android.gpstracker.mvp.model;

/** Hands a device over to another user (PUT devices/changeDeviceOwner). */
public class ChangeDeviceOwner {
    private long deviceId;
    private long userId;

    public ChangeDeviceOwner(long deviceId, long userId) {
        this.deviceId = deviceId;
        this.userId = userId;
    }
}
