/*
 * Sorts device-and-position entries alphabetically by device name, ignoring case, and places
 * entries with no device or no name after all named ones.
 */
package com.beltadex.android.gpstracker.utils;

import java.util.Comparator;

import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;

/** Orders devices by name, ignoring case; entries without a device or name go last. */
public class DeviceComparator implements Comparator<DeviceCumPosition> {

    @Override
    public int compare(DeviceCumPosition a, DeviceCumPosition b) {
        // A null entry, a null device and a null name all count as a missing name.
        String nameA = a == null || a.getDevice() == null ? null : a.getDevice().getName();
        String nameB = b == null || b.getDevice() == null ? null : b.getDevice().getName();
        if (nameA == null || nameB == null) {
            // If a has no name and b is "Car", the result is 1, so a sorts after b. Two missing
            // names compare as equal.
            return nameA == null ? (nameB == null ? 0 : 1) : -1;
        }
        return nameA.compareToIgnoreCase(nameB);
    }
}
