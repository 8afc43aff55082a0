// Adapter: obfuscated name for org.joda.time.format.DateTimeFormatter; wraps the real Joda class.
package uf;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;

import pf.g_2;

public final class b_2 {

    private final DateTimeFormatter formatter;

    b_2(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    /** withZone */
    public b_2 v(g_2 zone) {
        return new b_2(formatter.withZone(DateTimeZone.forID(zone.p())));
    }

    /** print(long) */
    public String i(long instant) {
        return formatter.print(instant);
    }

    /** print(ReadableInstant), in the zone of the given date-time */
    public String j(pf.b_2 dateTime) {
        return formatter.print(dateTime.toDateTime());
    }
}
