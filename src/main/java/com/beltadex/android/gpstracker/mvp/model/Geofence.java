/*
 * A named geofence with a description, a calendar name and its shape as text, plus the inherited
 * id and attributes map.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class Geofence extends ExtendedModel {

    private String name;
    private String description;
    /**
     * Only the calendar's name is kept here; the class holds no calendar id.
     */
    private String calendarName;
    /** The server's WKT shape, e.g. "CIRCLE (12.96 77.58, 300)". */
    private String area;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        // Stored as given; nothing here checks that the text is a valid shape.
        this.area = area;
    }
}
