/*
 * A drop-down option whose key may be any object. getId gives the key as text, and toString gives
 * the label.
 */
package com.beltadex.android.gpstracker.mvp.model;

/**
 * A drop-down option: a key (text or number) with its name and shown name.
 */
public class KeyName {

    private Object key;
    private String name;
    private String showName;

    public KeyName(Object key, String name) {
        this.key = key;
        this.name = name;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /** The key as text. */
    public String getId() {
        // Uses the key's own toString, so a key held as the Double 5.0 gives "5.0", not "5".
        return key == null ? null : key.toString();
    }

    @Override
    public String toString() {
        // showName wins over name; when both are null the result is null.
        return showName != null ? showName : name;
    }
}
