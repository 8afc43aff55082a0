/*
 * Builds separator-joined strings from any list, and turns a list into repeated key=value pairs in
 * query style.
 */
package com.beltadex.android.gpstracker.utils;

import java.util.ArrayList;
import java.util.List;

public final class ListJoiner {

    private ListJoiner() {
    }

    /** The items' texts joined with the separator; "" for a null or empty list. */
    public static String join(List<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                // A separator is added only when text already exists, so with ["", "b"] and ","
                // the result is "b".
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                // A null item is written as "null".
                sb.append(item);
            }
        }
        return sb.toString();
    }

    /** Query-style join: items a and b with key k and separator "&" give "k=a&k=b". */
    public static String join(List<?> items, String key, String separator) {
        List<String> pairs = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                // Null items become "k=null" here.
                pairs.add(key + "=" + item);
            }
        }
        // The pairs go through the first join, so a null or empty list gives "".
        return join(pairs, separator);
    }
}
