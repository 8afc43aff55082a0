/*
 * Turns an elapsed time into a localized phrase. format picks the largest unit whose threshold has
 * been reached. unit formats the count with the singular or plural bundle key. The result then
 * fills the bundle's "since" pattern. Instances come only from SinceFormatBuilder, which must be
 * given a bundle before build.
 */
package timeformat;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Words for a "since" duration, taken from a resource bundle (see since_messages.properties).
 */
public final class SinceFormat {
    private final ResourceBundle bundle;

    private SinceFormat(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * E.g. 7,500,000 ms gives "Idle for 2 hours".
     */
    String format(long elapsedMillis) {
        // Negative times are clamped to zero and integer division drops remainders: 59,999 ms
        // gives 59 seconds, 3,599 s gives 59 minutes, and a future timestamp gives 0 seconds.
        long seconds = Math.max(0, elapsedMillis) / 1000;
        String amount;
        if (seconds < 60) {
            amount = unit(seconds, "second");
        } else if (seconds < 3600) {
            amount = unit(seconds / 60, "minute");
        } else if (seconds < 86400) {
            amount = unit(seconds / 3600, "hour");
        } else {
            amount = unit(seconds / 86400, "day");
        }
        return MessageFormat.format(bundle.getString("since"), amount);
    }

    private String unit(long count, String key) {
        // Only a count of exactly 1 uses the singular key; 0 and 2 both use key plus "s", for
        // example "minutes".
        return MessageFormat.format(bundle.getString(count == 1 ? key : key + "s"), count);
    }

    public static final class SinceFormatBuilder {
        private ResourceBundle bundle;

        public SinceFormatBuilder setBundle(ResourceBundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public SinceFormat build() {
            // build does no check. Without a setBundle call the bundle stays null, and format
            // throws when it reads the first key.
            return new SinceFormat(bundle);
        }
    }
}
