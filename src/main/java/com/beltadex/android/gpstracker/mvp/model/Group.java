/*
 * A named group that carries its own groupId, separate from the id inherited from BaseModel. An
 * unset groupId reads as 0.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class Group extends ExtendedModel {

    private String name;
    private long groupId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
