/*
 * Reuses LocationPresenter's provider handling unchanged and only swaps its three hooks, so the
 * event map gets its own callbacks. The start and stop methods are plain renames.
 */
package presenters;

import android.location.Location;

import api.DeviceApi;

/**
 * The phone's own location for the event map: the LocationPresenter's updates, answered through
 * onLocationPermissionGranted, onCurrentLocation and onLocationUnavailable.
 */
public class MapPresenter extends LocationPresenter {
    public MapPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void startLocationUpdates() {
        startUpdates();
    }

    public void stopLocationUpdates() {
        stopUpdates();
    }

    @Override
    protected void locationStarted() {
        // Reached only after every enabled provider has been registered for updates.
        view.onLocationPermissionGranted();
    }

    @Override
    protected void locationFound(Location location) {
        if (view != null) {
            view.onCurrentLocation(location);
        }
    }

    @Override
    protected void locationUnavailable() {
        view.onLocationUnavailable();
    }
}
