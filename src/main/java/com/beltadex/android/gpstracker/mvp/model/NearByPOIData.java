/*
 * An immutable pair of a title and an int resource id, both fixed at construction.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class NearByPOIData {

    private final String title;
    private final int resourceId;

    public NearByPOIData(String title, int resourceId) {
        this.title = title;
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public int getResourceId() {
        return resourceId;
    }
}
