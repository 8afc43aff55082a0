/*
 * Holds a title and a message as two plain strings, both null until set.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class LiveLocationShareResponse {

    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
