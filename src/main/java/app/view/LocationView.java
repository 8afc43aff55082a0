/*
 * Location screen contract whose callbacks all default to no-ops: address and location display,
 * empty and loading states, starting and stopping tracking, enabling my-location, and events for
 * availability, permission, current location, address and map touches. Nothing here fixes their
 * order.
 */
package app.view;

import android.location.Address;
import android.location.Location;

public interface LocationView extends BaseView {
    default void showAddress(Address address) {
    }

    default void showLocation(Location location) {
    }

    default void showLocationEmpty() {
    }

    default void showLocationLoading() {
    }

    default void startLocationTracking() {
    }

    default void stopLocationTracking() {
    }

    default void enableMyLocation() {
    }

    default void onLocationEnabled() {
    }

    default void onLocationDisabled() {
    }

    default void onLocationUnavailable() {
    }

    default void onLocationPermissionGranted() {
    }

    default void onCurrentLocation(Location location) {
    }

    default void onAddress(Address address) {
    }

    default void onMapTouched() {
    }
}
