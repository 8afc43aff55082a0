// Adapter: obfuscated name for org.joda.time.DateTimeZone; wraps the real Joda class.
package pf;

import java.util.Set;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

public final class g_2 {

    final DateTimeZone zone;

    g_2(DateTimeZone zone) {
        this.zone = zone;
    }

    /** forTimeZone */
    public static g_2 i(TimeZone timeZone) {
        return new g_2(DateTimeZone.forTimeZone(timeZone));
    }

    /** getAvailableIDs */
    public static Set<String> j() {
        return DateTimeZone.getAvailableIDs();
    }

    /** forID */
    public static g_2 g(String id) {
        return new g_2(DateTimeZone.forID(id));
    }

    /** getID */
    public String p() {
        return zone.getID();
    }

    /** getName(instant) */
    public String y(long instant) {
        return zone.getName(instant);
    }
}
