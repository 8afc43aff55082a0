/*
 * Holds a BLADE_TYPES type, two strings and two version codes, each with a plain getter and setter
 * and no checks. The version codes are Integer, so either is null until set, and unboxing a null
 * one into an int would throw.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class AppInfo {

    private BLADE_TYPES type;
    private String link;
    private String uriCurrent;
    private Integer versionCodeMin;
    private Integer versionCodeCurrent;

    public BLADE_TYPES getType() {
        return type;
    }

    public void setType(BLADE_TYPES type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUriCurrent() {
        return uriCurrent;
    }

    public void setUriCurrent(String uriCurrent) {
        this.uriCurrent = uriCurrent;
    }

    public Integer getVersionCodeMin() {
        return versionCodeMin;
    }

    public void setVersionCodeMin(Integer versionCodeMin) {
        this.versionCodeMin = versionCodeMin;
    }

    public Integer getVersionCodeCurrent() {
        return versionCodeCurrent;
    }

    public void setVersionCodeCurrent(Integer versionCodeCurrent) {
        this.versionCodeCurrent = versionCodeCurrent;
    }
}
