/*
 * Write-only: setters fill the token and the disabled flag, and with no getters the fields can be
 * read only through reflection.
 */
package com.beltadex.android.gpstracker.mvp.model;

/**
 * The push switch sent to the server: the device's token and whether push is off for it.
 */
public class FcmSwitchData {
    private String token;
    private boolean disabled;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
