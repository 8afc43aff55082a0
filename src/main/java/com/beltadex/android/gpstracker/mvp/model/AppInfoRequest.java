/*
 * Holds an app's display name and package name as a plain bean; both are null until their setters
 * are called.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class AppInfoRequest {

    private String name;
    private String packageName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
