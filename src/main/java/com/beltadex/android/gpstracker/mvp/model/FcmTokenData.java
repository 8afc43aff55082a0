/*
 * Holds a push token and whether push is disabled for it. The flag starts false, so a fresh
 * instance means push is enabled.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class FcmTokenData {

    private String token;
    private boolean disabled;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
