/*
 * Static null and emptiness predicates; the list, map and string variants are thin wrappers over
 * isEmpty or hasItems, so they all follow the same rules.
 */
package com.beltadex.android.gpstracker.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null and emptiness checks. isEmpty/isNotEmpty take any value: text is empty when blank, a
 * collection or map when it has no entries, and any other value only when null.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            // Whitespace-only text such as "  " counts as empty because it is trimmed first.
            return value.toString().trim().isEmpty();
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        // Arrays, numbers and all other objects are never empty, even a zero-length array.
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /**
     * Because it delegates to isEmpty, a blank string such as " " is reported as empty too.
     */
    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * A null list counts as empty.
     */
    public static boolean isEmptyList(List<?> list) {
        return !hasItems(list);
    }

    public static boolean isNotEmptyList(List<?> list) {
        return hasItems(list);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /** A pin is exactly four digits. */
    public static boolean isValidPin(String pin) {
        // matches needs the whole string to fit the pattern, so "123", "12345" and "12a4" all
        // fail, and null gives false.
        return pin != null && pin.matches("\\d{4}");
    }
}
