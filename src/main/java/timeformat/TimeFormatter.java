/*
 * Static helpers that measure against the current system clock. formatAgo delegates to DateUtils
 * with minute granularity; formatSince passes the elapsed milliseconds to a SinceFormat.
 */
package timeformat;

import android.text.format.DateUtils;

/**
 * Elapsed-time texts for the map's detail sheet.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * E.g. "5 minutes ago".
     */
    public static String formatAgo(long millis) {
        // With MINUTE_IN_MILLIS as the minimum resolution, spans under a minute are not reported
        // in seconds.
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The time since millis in the words of format, e.g. "Idle for 2 hours".
     */
    public static String formatSince(long millis, SinceFormat format) {
        // A timestamp in the future gives a negative difference, which SinceFormat clamps to zero.
        return format.format(System.currentTimeMillis() - millis);
    }
}
