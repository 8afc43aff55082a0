/*
 * A command aimed at one device: deviceId names the target, type picks the kind of command, and
 * description is free text. It sits alongside the attributes map inherited from ExtendedModel.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class Command extends ExtendedModel {

    private long deviceId;
    private String type;
    private String description;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
