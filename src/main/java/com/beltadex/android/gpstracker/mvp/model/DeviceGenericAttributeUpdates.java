/*
 * Pairs a device id with a map from attribute names to new values. Both are fixed in the
 * constructor, and there are no getters to read them back.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.Map;

/** Attributes a device's own user may set on it (PUT android/deviceUpdateAttributesByEndUser). */
public class DeviceGenericAttributeUpdates {
    private long deviceId;
    private Map<String, Object> attributes;

    public DeviceGenericAttributeUpdates(long deviceId, Map<String, Object> attributes) {
        this.deviceId = deviceId;
        this.attributes = attributes;
    }
}
