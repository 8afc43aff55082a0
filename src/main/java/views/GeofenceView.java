/*
 * Two geofence-list callbacks, empty by default, added beside ProgressView's onGeofencesLoaded and
 * ErrorView's hooks.
 */
package views;

import java.util.List;

/**
 * Geofence lists of the device screen: all the user's geofences (for the attach dialog) and the
 * device's own (the shared onGeofencesLoaded).
 */
public interface GeofenceView extends ProgressView, ErrorView {
    default void onAllGeofencesLoaded(List geofences) {
    }

    default void onGeofenceListLoaded(List geofences) {
    }
}
