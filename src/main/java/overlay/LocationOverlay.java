/*
 * Adds one method to DeviceInfoWindowAdapter: updateLocation forwards a new location to the
 * inherited setCurrentLocation. The constructor hands the context, starting location and user
 * straight to the superclass.
 */
package overlay;

import android.content.Context;
import android.location.Location;

import com.beltadex.android.gpstracker.mvp.model.User;

import adapters.DeviceInfoWindowAdapter;

/**
 * The event map's marker info window: DeviceInfoWindowAdapter, whose location is set as
 * updateLocation.
 */
public class LocationOverlay extends DeviceInfoWindowAdapter {

    public LocationOverlay(Context context, Location currentLocation, User user) {
        super(context, currentLocation, user);
    }

    public void updateLocation(Location location) {
        setCurrentLocation(location);
    }
}
