/*
 * Requests devices with their positions for one user, filtered by a DEVICE_STATUS_ENUM value.
 * status starts null and userId starts at 0 until they are set.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class DeviceCumPositionRequest {

    private DEVICE_STATUS_ENUM status;
    private long userId;

    public DEVICE_STATUS_ENUM getStatus() {
        return status;
    }

    public void setStatus(DEVICE_STATUS_ENUM status) {
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
