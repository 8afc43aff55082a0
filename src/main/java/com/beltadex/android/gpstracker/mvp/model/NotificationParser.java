/*
 * Holds one notification type choice: the key that identifies it and the name shown for it.
 */
package com.beltadex.android.gpstracker.mvp.model;

/**
 * A notification type option: the event type key and its shown name.
 */
public class NotificationParser {

    private String key;
    private String showName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    @Override
    public String toString() {
        return showName;
    }
}
