/*
 * Holds server-wide settings, an announcement text and three flags for registration, read-only
 * mode and read-only devices, together with the inherited ExtendedModel data.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class Server extends ExtendedModel {

    /**
     * Null until set.
     */
    private String announcement;
    /**
     * All three flags default to false, and their getters use the get prefix rather than is.
     */
    private boolean registration;
    private boolean readonly;
    private boolean deviceReadonly;

    public boolean getRegistration() {
        return registration;
    }

    public void setRegistration(boolean registration) {
        this.registration = registration;
    }

    public boolean getReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public boolean getDeviceReadonly() {
        return deviceReadonly;
    }

    public void setDeviceReadonly(boolean deviceReadonly) {
        this.deviceReadonly = deviceReadonly;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }
}
