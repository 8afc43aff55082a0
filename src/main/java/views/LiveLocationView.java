/*
 * Three callbacks with empty defaults: located devices as a List, device ids as a Set, and a plain
 * status message string.
 */
package views;

import java.util.List;
import java.util.Set;

/**
 * Live location callbacks of the status-wise device list.
 */
public interface LiveLocationView {
    default void onDeviceLocated(List list) {
    }

    default void onDeviceIdsLoaded(Set ids) {
    }

    default void onStatusMessage(String message) {
    }
}
