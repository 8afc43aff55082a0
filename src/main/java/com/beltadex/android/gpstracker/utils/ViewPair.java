/*
 * Immutable pair of title and subtitle texts for a view.
 */
package com.beltadex.android.gpstracker.utils;

/** The title and subtitle an attribute editor view shows; both empty by default. */
public class ViewPair {

    private final String first;
    private final String second;

    public ViewPair() {
        // Empty strings, not nulls, so callers can show them directly.
        this("", "");
    }

    public ViewPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String first() {
        return first;
    }

    public String second() {
        return second;
    }
}
