/*
 * A named calendar, with the id and the free-form attributes map it inherits from ExtendedModel.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class Calendar extends ExtendedModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
