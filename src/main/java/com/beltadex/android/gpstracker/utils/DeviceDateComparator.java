/*
 * Sorts device entries newest first by expiration time, and uses the last update time only to
 * break ties. A missing time sorts after any present time.
 */
package com.beltadex.android.gpstracker.utils;

import java.util.Comparator;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;

import org.joda.time.DateTime;

/**
 * Newest first: by expiration time, then by last update. Entries without either time go last.
 */
public class DeviceDateComparator implements Comparator<DeviceCumPosition> {

    @Override
    public int compare(DeviceCumPosition a, DeviceCumPosition b) {
        int result = compareDesc(expiration(a), expiration(b));
        // The last update time is checked only when the two expirations are equal or both missing.
        return result != 0 ? result : compareDesc(lastUpdate(a), lastUpdate(b));
    }

    private static DateTime expiration(DeviceCumPosition item) {
        // A null entry or device yields a null time, which compareDesc places last.
        Device device = item == null ? null : item.getDevice();
        return device == null ? null : device.getExpirationTime();
    }

    private static DateTime lastUpdate(DeviceCumPosition item) {
        Device device = item == null ? null : item.getDevice();
        return device == null ? null : device.getLastUpdate();
    }

    private static int compareDesc(DateTime x, DateTime y) {
        if (x == null || y == null) {
            // Same null rule as the name comparator: only x missing gives 1, so x sorts after y.
            return x == null ? (y == null ? 0 : 1) : -1;
        }
        // The arguments are swapped to sort descending: x at 1000 ms and y at 2000 ms gives a
        // positive result, so x sorts after the newer y.
        return Long.compare(y.getMillis(), x.getMillis());
    }
}
