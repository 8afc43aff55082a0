/*
 * Static helpers that move a Joda DateTime into UTC or render it as ISO-8601 text with
 * milliseconds and a trailing Z.
 */
package com.beltadex.android.gpstracker.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/** Converts date-times to the server's form: UTC, ISO-8601 text such as 2024-03-12T04:00:00.000Z. */
public final class DateConverter {

    private DateConverter() {
    }

    /** The same instant in UTC. */
    public static DateTime toServerTime(DateTime dateTime) {
        // Only the zone changes while the instant stays the same, so 09:30 at +05:30 becomes 04:00
        // UTC.
        return dateTime == null ? null : new DateTime(dateTime.getMillis(), DateTimeZone.forID("UTC"));
    }

    /** ISO-8601 UTC text; null for null. */
    public static String toServerFormat(DateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        // A new SimpleDateFormat is built on each call because that class is not thread-safe;
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The Z in the pattern is a literal, so the formatter must be set to UTC for that suffix
        // to be true.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(dateTime.toDate());
    }

    /** Same as toServerFormat. */
    public static String format(DateTime dateTime) {
        return toServerFormat(dateTime);
    }
}
