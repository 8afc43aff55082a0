/*
 * Mutable set of three app-wide flags, each false until its setter is called.
 */
package com.beltadex.android.gpstracker.mvp.model.utils;

public class AppStates {

    private boolean loginDisplayed;
    /**
     * Negatively named: true means the notification permission is missing, so false is also the
     * value before anything has been recorded.
     */
    private boolean notificationPermissionNotGiven;
    private boolean fcmDisabled;

    public boolean isLoginDisplayed() {
        return loginDisplayed;
    }

    public void setLoginDisplayed(boolean loginDisplayed) {
        this.loginDisplayed = loginDisplayed;
    }

    public boolean isNotificationPermissionNotGiven() {
        return notificationPermissionNotGiven;
    }

    public void setNotificationPermissionNotGiven(boolean notificationPermissionNotGiven) {
        this.notificationPermissionNotGiven = notificationPermissionNotGiven;
    }

    public boolean isFcmDisabled() {
        return fcmDisabled;
    }

    public void setFcmDisabled(boolean fcmDisabled) {
        this.fcmDisabled = fcmDisabled;
    }
}
