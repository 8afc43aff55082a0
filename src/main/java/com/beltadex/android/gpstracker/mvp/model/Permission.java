/*
 * Identifies one property object by its model class and numeric id, so the two values together
 * name the object.
 */
package com.beltadex.android.gpstracker.mvp.model;

/**
 * A link to a property object, named by its model class and id; the owner side is known to
 * whoever sends it.
 */
public class Permission {

    // Classes are not sent as JSON; the API takes permissions as maps built from these.
    private transient Class<?> propertyClass;
    /**
     * Zero until set; it only means something together with the class.
     */
    private long propertyId;

    public Class<?> getPropertyClass() {
        return propertyClass;
    }

    /**
     * The class is held in memory only, so it must be read here before anything is serialized.
     */
    public void setPropertyClass(Class<?> propertyClass) {
        this.propertyClass = propertyClass;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }
}
