/*
 * All writes go through set, which treats null as removal. The typed readers share getNumber, so
 * each accepts either a Number or numeric text. getCustomString builds display text from the same
 * helpers.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A model with a free-form attributes map. Gson fills numbers in the map as Double, so the typed
 * getters convert; a missing or unconvertible value reads as null, 0 or false.
 */
public class ExtendedModel extends BaseModel {

    private Map<String, Object> attributes = new LinkedHashMap<>();

    public Map<String, Object> getAttributes() {
        // setAttributes(null) can leave the field null, so the getter puts back an empty map
        // instead of returning null.
        if (attributes == null) {
            attributes = new LinkedHashMap<>();
        }
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public void set(String key, Object value) {
        // A null value removes the key, so set never stores a null value in the map.
        if (value == null) {
            getAttributes().remove(key);
        } else {
            getAttributes().put(key, value);
        }
    }

    public boolean attributesContainskey(String key) {
        return attributes != null && attributes.containsKey(key);
    }

    public String getString(String key) {
        Object value = attributes == null ? null : attributes.get(key);
        if (value == null) {
            return null;
        }
        // Example: 5.0 becomes "5" rather than "5.0", and 5.5 stays "5.5". Infinities are excluded
        // because rint returns them unchanged and longValue would clamp them.
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && !Double.isInfinite((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value.toString();
    }

    public boolean getBoolean(String key) {
        Object value = attributes == null ? null : attributes.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Any other type is judged by its text, so only "true" in any letter case gives true. A
        // number such as 1.0 gives false here.
        return value != null && Boolean.parseBoolean(value.toString());
    }

    /** Like getBoolean, but also reads numbers (non-zero is true). */
    public boolean getBooleanValue(String key) {
        Object value = attributes == null ? null : attributes.get(key);
        if (value instanceof Number) {
            // Example: 1 or 0.5 reads as true and 0 as false. Text such as "true" falls through to
            // getBoolean.
            return ((Number) value).doubleValue() != 0;
        }
        return getBoolean(key);
    }

    public Integer getInteger(String key) {
        Number number = getNumber(key);
        // Returns null rather than 0 when the value is missing or not numeric, unlike getLong and
        // getDouble. The fraction is cut off, so 2.9 gives 2.
        return number == null ? null : number.intValue();
    }

    public long getLong(String key) {
        Number number = getNumber(key);
        // Missing and unparsable values both read as 0, indistinguishable from a stored 0.
        return number == null ? 0 : number.longValue();
    }

    public double getDouble(String key) {
        Number number = getNumber(key);
        return number == null ? 0 : number.doubleValue();
    }

    /**
     * The value as text for display: "N/A" when missing; as stored when raw, else as a number
     * (whole numbers without decimals); with " %" appended when percent.
     */
    public String getCustomString(String key, boolean raw, boolean percent) {
        if (!attributesContainskey(key)) {
            return "N/A";
        }
        String text;
        // raw skips number parsing, so the text "007" stays "007" instead of becoming "7".
        Number number = raw ? null : getNumber(key);
        if (number == null) {
            text = getString(key);
            if (text == null) {
                return "N/A";
            }
        } else if (number.doubleValue() == Math.rint(number.doubleValue())) {
            text = String.valueOf(number.longValue());
        } else {
            text = String.format(java.util.Locale.US, "%.2f", number.doubleValue());
        }
        return percent ? text + " %" : text;
    }

    /**
     * Accepts a Number as it is, or text parsed as a double. Anything else, such as a Boolean or
     * unparsable text, gives null.
     */
    private Number getNumber(String key) {
        Object value = attributes == null ? null : attributes.get(key);
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
