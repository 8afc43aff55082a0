/*
 * Chooses the pattern once, in the constructor, so a change to the device clock setting needs a
 * new instance.
 */
package format;

import android.content.Context;
import android.text.format.DateFormat;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Prints a time of day in the device's 12- or 24-hour style, e.g. "9:05 PM" or "21:05".
 */
public class TimeFormatter {
    private final String pattern;

    public TimeFormatter(Context context) {
        pattern = DateFormat.is24HourFormat(context) ? "H:mm" : "h:mm a";
    }

    public String format(DateTime time) {
        // Prints in the time's own zone.
        return DateTimeFormat.forPattern(pattern).print(time);
    }
}
