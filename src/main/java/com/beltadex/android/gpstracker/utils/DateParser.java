/*
 * Static helpers that turn server ISO-8601 text into a Joda DateTime, and build a "since" suffix
 * when a time span crosses into another day.
 */
package com.beltadex.android.gpstracker.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

public final class DateParser {

    private DateParser() {
    }

    /** Parses ISO-8601 text (as the server sends it); null when empty or unparsable. */
    public static DateTime parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            // Joda's DateTime(Object) constructor parses ISO-8601 text into the default zone and
            // throws IllegalArgumentException for text it cannot read, which is caught below and
            // returned as null.
            return new DateTime(text.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The text to append to a "since" duration: null when both times fall on the same day,
     * otherwise " (since 12 Mar 09:30 AM)" with the start time.
     */
    public static String suffixFrom(DateTime from, DateTime to) {
        if (from == null || to == null) {
            return null;
        }
        // Each side's start of day is taken in its own zone, so two times on the same calendar
        // day, such as 09:30 and 18:00 on 12 Mar, give null.
        if (from.withTimeAtStartOfDay().getMillis() == to.withTimeAtStartOfDay().getMillis()) {
            return null;
        }
        // Locale.ENGLISH fixes the month name and AM/PM, and the pattern leaves out the year.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM hh:mm a", Locale.ENGLISH);
        return " (since " + format.format(from.toDate()) + ")";
    }
}
