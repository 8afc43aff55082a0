/*
 * Gives every model a numeric id and orders models by it in ascending order. Sorting a list of
 * models therefore sorts it by id.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class BaseModel implements Comparable<BaseModel> {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int compareTo(BaseModel other) {
        return Long.compare(id, other.id);
    }
}
