package com.beltadex.android.gpstracker.mvp.model;

public class ForgotPasswordData {

    private String app;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
