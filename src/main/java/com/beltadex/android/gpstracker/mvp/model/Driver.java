/*
 * A driver with a display name and a uniqueId, plus the id and attributes map inherited from
 * ExtendedModel. Both strings start null.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class Driver extends ExtendedModel {

    private String name;
    private String uniqueId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
