/*
 * Turns camel-case event type keys into readable labels and into string resource names. An empty
 * or null key gives "" in both cases.
 */
package com.beltadex.android.gpstracker.utils;

/**
 * Display texts for event types (camel-case keys such as "deviceOnline" or "geofenceEnter").
 */
public final class EventTypeLabels {

    private EventTypeLabels() {
    }

    /** A readable label: "deviceOnline" gives "Device online". Null gives "". */
    public static String getLabel(String type) {
        if (type == null || type.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The first character is upper-cased. Every later upper-case letter starts a new word and
        // is lower-cased, so "alarmSOS" gives "Alarm s o s".
        for (int i = 0; i < type.length(); i++) {
            char c = type.charAt(i);
            if (i == 0) {
                sb.append(Character.toUpperCase(c));
            } else if (Character.isUpperCase(c)) {
                sb.append(' ').append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Same as getLabel. */
    public static String labelFor(String type) {
        // Kept as a second name for getLabel, so both return the same result.
        return getLabel(type);
    }

    /** The name of the string resource for the type: "deviceOnline" gives "eventDeviceOnline". */
    public static String getResourceName(String type) {
        if (type == null || type.isEmpty()) {
            return "";
        }
        // Only the first character changes, so "geofenceEnter" gives "eventGeofenceEnter".
        return "event" + Character.toUpperCase(type.charAt(0)) + type.substring(1);
    }
}
