/*
 * Static helpers that read a user's zone and unit settings from User attributes, convert raw
 * server values with fixed factors, and format the results. Numbers use patterns with US symbols,
 * and dates use an English 12-hour pattern. Every method builds fresh formatters, so nothing is
 * shared between calls. A null user or position falls back to defaults or zero instead of failing.
 */
package com.beltadex.android.gpstracker.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.beltadex.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.User;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Formats dates, durations and measures for a user. The user's attributes choose the time zone
 * ("timezone", a zone id), speed unit ("speedUnit": kn, kmh or mph; default kmh), distance unit
 * ("distanceUnit": km, mi or nmi; default km) and volume unit ("volumeUnit": ltr or usGal; default
 * ltr). Raw values are as the server sends them: speed in knots, distance in meters, fuel in
 * liters, durations in milliseconds. A trailing valueOnly flag leaves out the unit.
 */
public final class DateFormatter {

    /**
     * Two-digit day, short month name, and a 12-hour clock with AM/PM, for example 12 Mar 2024
     * 09:30 AM.
     */
    private static final String DATE_TIME_FORMAT = "dd MMM yyyy hh:mm a";

    private DateFormatter() {
    }

    // ---- time zones and dates

    public static TimeZone getTimeZone(User user) {
        String id = user == null ? null : user.getString("timezone");
        // A missing or empty id uses the device's zone, while an unrecognised id makes
        // TimeZone.getTimeZone return GMT.
        return id == null || id.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    /** Same as getTimeZone. */
    public static TimeZone getUserTimeZone(User user) {
        return getTimeZone(user);
    }

    public static String getDateTimeFormat(User user) {
        return DATE_TIME_FORMAT;
    }

    public static String formatDateTime(TimeZone timeZone, DateTime dateTime) {
        // A null date-time gives an empty string rather than the current time.
        return dateTime == null ? "" : formatMillis(timeZone, dateTime.getMillis());
    }

    /**
     * A date-time value (date-time, java.util.Date, epoch millis, or ISO-8601 text) in the user's
     * zone; "" when null or unparsable.
     */
    public static String format(User user, Object value) {
        // Conversion goes through toMillis, so an unknown type or unreadable text yields null and
        // then "".
        Long millis = toMillis(value);
        return millis == null ? "" : formatMillis(getTimeZone(user), millis);
    }

    /** Same as format(User, Object). */
    public static String formatDateTime(User user, Object value) {
        return format(user, value);
    }

    /** The current time in the user's zone. */
    public static String formatUserTime(User user) {
        return formatMillis(getTimeZone(user), System.currentTimeMillis());
    }

    /** The current local time for file names, e.g. 20240312_093000. */
    public static String getFileTimestamp() {
        // Uses the device's default zone, not the user's; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /** The range a date-range picker starts from: today up to now, in the user's zone. */
    public static CustomDateTimeInterval getDateRangeConfig(User user) {
        DateTimeZone zone = DateTimeZone.forTimeZone(getTimeZone(user));
        // withTimeAtStartOfDay gives midnight in that zone, so at 15:20 the interval runs from
        // 00:00 to 15:20 of the same day, tagged with the zone id.
        DateTime now = DateTime.now(zone);
        CustomDateTimeInterval interval = new CustomDateTimeInterval(now.withTimeAtStartOfDay(), now);
        interval.setTimezone(zone.getID());
        return interval;
    }

    /** A duration as "1d 2h 5m", "2h 5m", "5m" or "40s". */
    public static String formatDuration(long millis) {
        // Negative input is clamped to zero and each step truncates; 93,900,000 ms is 93,900 s,
        // which gives 1 day, 2 h and 5 min, so "1d 2h 5m".
        long seconds = Math.max(0, millis) / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        // Once a larger unit is non-zero, the smaller units are always shown even when zero, for
        // example "1d 0h 0m".
        if (days > 0) {
            return days + "d " + hours + "h " + minutes + "m";
        }
        if (hours > 0) {
            return hours + "h " + minutes + "m";
        }
        if (minutes > 0) {
            return minutes + "m";
        }
        // Seconds appear alone only below one minute, so 59,999 ms gives "59s".
        return seconds + "s";
    }

    // ---- numbers

    /** At most one decimal, e.g. 42 or 42.5. */
    public static String formatNumber(double value) {
        // DecimalFormat rounds half-even by default, so 42.46 gives 42.5 and 42.0 gives 42.
        return decimal("0.#").format(value);
    }

    /** Grouped with at most two decimals, e.g. 1,250.5. */
    public static String formatAmount(double value) {
        // 1250.5 becomes 1,250.5 and 3.456 becomes 3.46.
        return decimal("#,##0.##").format(value);
    }

    // ---- speed

    public static String getSpeedUnit(User user) {
        String unit = user == null ? null : user.getString("speedUnit");
        // The stored unit is returned without a check, and the speed methods treat any value other
        // than mph or kn as km/h.
        return unit == null || unit.isEmpty() ? "kmh" : unit;
    }

    /** Knots to the given unit. */
    public static double convertSpeed(String unit, double knots) {
        // One knot is 1.15078 mph or 1.852 km/h, so 10 kn gives 18.52 km/h, shown as 18.5.
        if ("mph".equals(unit)) {
            return knots * 1.15078;
        }
        if ("kn".equals(unit)) {
            return knots;
        }
        return knots * 1.852;
    }

    public static String formatSpeedValue(User user, double knots, boolean valueOnly) {
        String unit = getSpeedUnit(user);
        String text = formatNumber(convertSpeed(unit, knots));
        // The label uses the same test as convertSpeed, so an unknown unit is labelled km/h and
        // matches the converted number.
        return valueOnly ? text : text + " " + ("mph".equals(unit) ? "mph" : "kn".equals(unit) ? "kn" : "km/h");
    }

    public static String formatSpeed(User user, Position position, boolean valueOnly) {
        return formatSpeedValue(user, position == null ? 0 : position.getSpeed(), valueOnly);
    }

    // ---- distance

    /** Meters in the given unit (km, mi or nmi). */
    public static String formatDistance(String unit, double meters, boolean valueOnly) {
        double value;
        String label;
        // Any unit other than mi or nmi falls through to km; 2,500 m in mi is 1.5534, shown as
        // 1.55 mi.
        if ("mi".equals(unit)) {
            value = meters / 1609.344;
            label = "mi";
        } else if ("nmi".equals(unit)) {
            value = meters / 1852;
            label = "nmi";
        } else {
            value = meters / 1000;
            label = "km";
        }
        String text = decimal("0.##").format(value);
        return valueOnly ? text : text + " " + label;
    }

    /** A distance attribute of the position, in the user's unit. */
    public static String formatDistance(User user, Position position, String key, boolean valueOnly) {
        return formatDistance(getDistanceUnit(user), position == null ? 0 : position.getDouble(key), valueOnly);
    }

    /**
     * Distance-type attributes (odometers, distance to empty) in the user's unit; "N/A" when the
     * position lacks the attribute.
     */
    public static String formatAttribute(User user, Position position, String key, boolean valueOnly) {
        // Checking for the attribute first lets a missing one show as N/A instead of being
        // formatted as a number.
        if (position == null || !position.attributesContainskey(key)) {
            return "N/A";
        }
        return formatDistance(user, position, key, valueOnly);
    }

    /**
     * Meters travelled from a to b. Unless straightLine is set, the difference of the positions'
     * "totalDistance" odometers is used when both have one; otherwise the great-circle distance.
     */
    public static double distanceBetween(Position a, Position b, boolean straightLine) {
        if (a == null || b == null) {
            return 0;
        }
        // The odometer difference is used only when both positions carry totalDistance, and abs
        // makes the order of a and b irrelevant; 12,000 and 15,500 give 3,500 m.
        if (!straightLine && a.attributesContainskey("totalDistance") && b.attributesContainskey("totalDistance")) {
            return Math.abs(b.getDouble("totalDistance") - a.getDouble("totalDistance"));
        }
        return DistanceCalculator.between(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    // ---- fuel

    public static String formatFuel(User user, double liters, boolean valueOnly) {
        String unit = user == null ? null : user.getString("volumeUnit");
        // Only the exact value usGal switches to gallons; 10 L becomes 2.64 gal, at 3.785411784
        // liters to the US gallon.
        boolean gallons = "usGal".equals(unit);
        String text = decimal("0.##").format(gallons ? liters / 3.785411784 : liters);
        return valueOnly ? text : text + (gallons ? " gal" : " L");
    }

    public static String formatFuel(User user, Position position, String key, boolean valueOnly) {
        return formatFuel(user, position == null ? 0 : position.getDouble(key), valueOnly);
    }

    // ---- user settings

    /** Customers with more devices than this get the full dashboard menu (the user's "minDevicesForMenu", else 1). */
    public static int getMinDevicesForMenu(User user) {
        Integer min = user == null ? null : user.getInteger("minDevicesForMenu");
        // Only a null user or a missing attribute gives the default of 1; any stored integer,
        // including 0, is used as it is.
        return min == null ? 1 : min;
    }

    // ---- helpers

    /** The user's distance unit: km, mi or nmi (default km). */
    public static String getDistanceUnit(User user) {
        String unit = user == null ? null : user.getString("distanceUnit");
        // The stored unit is returned without a check, and formatDistance treats anything other
        // than mi or nmi as km.
        return unit == null || unit.isEmpty() ? "km" : unit;
    }

    private static String formatMillis(TimeZone timeZone, long millis) {
        // Locale.ENGLISH keeps month names and AM/PM in English whatever the device language; a
        // null zone falls back to the device's zone.
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH);
        format.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
        return format.format(new Date(millis));
    }

    private static Long toMillis(Object value) {
        // Checks run in this order: Joda DateTime, java.util.Date, any Number as epoch millis
        // (with fractions dropped by longValue), then text through DateParser.parse; anything else
        // gives null.
        if (value instanceof DateTime) {
            return ((DateTime) value).getMillis();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            DateTime parsed = DateParser.parse((String) value);
            return parsed == null ? null : parsed.getMillis();
        }
        return null;
    }

    private static DecimalFormat decimal(String pattern) {
        // US symbols give a period as the decimal point and a comma for grouping, even on devices
        // whose locale uses other symbols.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }
}
