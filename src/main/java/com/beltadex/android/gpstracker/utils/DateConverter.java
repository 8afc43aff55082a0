package com.beltadex.android.gpstracker.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import pf.b_2;
import pf.g_2;

/** Converts date-times to the server's form: UTC, ISO-8601 text such as 2024-03-12T04:00:00.000Z. */
public final class DateConverter {

    private DateConverter() {
    }

    /** The same instant in UTC. */
    public static b_2 toServerTime(b_2 dateTime) {
        return dateTime == null ? null : new b_2(dateTime.a(), g_2.g("UTC"));
    }

    /** ISO-8601 UTC text; null for null. */
    public static String toServerFormat(b_2 dateTime) {
        if (dateTime == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(dateTime.u());
    }

    /** Same as toServerFormat. */
    public static String format(b_2 dateTime) {
        return toServerFormat(dateTime);
    }
}
