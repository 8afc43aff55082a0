// Adapter: obfuscated name for org.joda.time.DateTimeUtils.
package pf;

import org.joda.time.DateTimeUtils;

public final class f_2 {

    private f_2() {
    }

    /** currentTimeMillis */
    public static long b() {
        return DateTimeUtils.currentTimeMillis();
    }
}
