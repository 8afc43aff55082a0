/*
 * Pairs an attribute key with its description. The numeric id and the ordering by id come from
 * BaseModel, and both text fields start null.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class Attribute extends BaseModel {

    private String attribute;
    private String description;

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
