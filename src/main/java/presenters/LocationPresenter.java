/*
 * Listens for the phone's position through Android's LocationManager and reports it through three
 * protected hooks that subclasses override to reach other view callbacks. startUpdates needs an
 * attached view that is also a Context, because the manager is taken from it. stopUpdates later
 * removes the same listener.
 */
package presenters;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.List;

import api.DeviceApi;
import app.view.LocationView;

/**
 * The phone's own location for the one-device map: startUpdates listens on every enabled provider
 * (every 10 s), turns the map's my-location layer on and hands each fix to showLocation; without a
 * provider or the permission the view hears onLocationDisabled.
 */
public class LocationPresenter extends BasePresenter<LocationView> {
    /**
     * A single listener instance is kept so that removeUpdates unregisters exactly what
     * requestLocationUpdates registered on every provider.
     */
    private final LocationListener listener = this::locationFound;
    private LocationManager manager;

    public LocationPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void startUpdates() {
        manager = (LocationManager) ((Context) view).getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        try {
            if (providers.isEmpty()) {
                // An empty provider list is thrown as a SecurityException so it ends in the same
                // catch as a missing permission. Either way the view hears one unavailable call.
                throw new SecurityException("No location provider");
            }
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, 10000, 0, listener);
            }
            locationStarted();
            // Only the first enabled provider's cached position is shown straight away. When it
            // has none, the map waits for the first 10 s update.
            Location last = manager.getLastKnownLocation(providers.get(0));
            if (last != null) {
                locationFound(last);
            }
        } catch (SecurityException e) {
            locationUnavailable();
        }
    }

    public void stopUpdates() {
        // manager stays null until startUpdates has run, so stopping before any start does
        // nothing.
        if (manager != null) {
            manager.removeUpdates(listener);
        }
    }

    protected void locationStarted() {
        view.enableMyLocation();
    }

    protected void locationFound(Location location) {
        if (view != null) {
            view.showLocation(location);
        }
    }

    protected void locationUnavailable() {
        view.onLocationDisabled();
    }
}
