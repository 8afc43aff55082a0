/*
 * Holds one push token string, which is null until set.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class LogoutData {

    private String fcmToken;

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
