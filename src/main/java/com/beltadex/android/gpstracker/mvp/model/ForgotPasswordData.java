/*
 * username is fixed by the constructor and has no getter. app starts null and stays null unless
 * setApp is called.
 */
package com.beltadex.android.gpstracker.mvp.model;

/** Whose password is forgotten (username or e-mail), from which app. */
public class ForgotPasswordData {

    private String app;
    private String username;

    public ForgotPasswordData(String username) {
        this.username = username;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
