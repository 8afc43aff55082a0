// Adapter: obfuscated name for org.joda.time.Duration; wraps the real Joda class.
package pf;

import org.joda.time.Duration;

public final class i_2 {

    private final Duration duration;

    /** Duration(start, end) */
    public i_2(b_2 start, b_2 end) {
        this.duration = new Duration(start.a(), end.a());
    }

    /** getStandardDays */
    public long c() {
        return duration.getStandardDays();
    }
}
