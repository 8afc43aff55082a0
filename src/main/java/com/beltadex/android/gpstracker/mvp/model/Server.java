package com.beltadex.android.gpstracker.mvp.model;

public class Server extends ExtendedModel {

    private String announcement;

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }
}
