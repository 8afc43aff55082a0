// Adapter: obfuscated name for org.joda.time.format.DateTimeFormat.
package uf;

import org.joda.time.format.DateTimeFormat;

public final class a_2 {

    private a_2() {
    }

    /** forPattern */
    public static b_2 d(String pattern) {
        return new b_2(DateTimeFormat.forPattern(pattern));
    }

    /** mediumDate */
    public static b_2 f() {
        return new b_2(DateTimeFormat.mediumDate());
    }
}
