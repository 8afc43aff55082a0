/*
 * Carries one attribute through an editing form: its key, two names, a ValueType that decides how
 * the value is treated, the value itself as a plain Object, and, for DROP_DOWN, a list of options
 * of any type. toString gives the label, so anything that prints the object shows showName, or
 * name when showName is unset. Nothing ties the runtime type of value to valueType.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.List;

/**
 * Describes one editable attribute (key, name, value type) and holds the value being edited
 * and, for drop-downs, the options.
 */
public class AttributeParser {

    private String key;
    private String name;
    private String showName;
    private ValueType valueType;
    private Object value;
    private List<?> options;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public ValueType getValueType() {
        return valueType;
    }

    public void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public List<?> getOptions() {
        return options;
    }

    public void setOptions(List<?> options) {
        this.options = options;
    }

    @Override
    public String toString() {
        // When both names are null this returns null, not the text "null".
        return showName != null ? showName : name;
    }

    public enum ValueType {
        TEXT, DECIMAL, NUMBER, COLOR, BOOLEAN, DROP_DOWN
    }
}
