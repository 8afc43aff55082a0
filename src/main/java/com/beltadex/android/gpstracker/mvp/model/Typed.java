/*
 * Holds a single type string with a getter and setter; null until set.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class Typed {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
