/*
 * Inherits all info window behaviour: the constructor passes its three arguments straight up, and
 * setLocation forwards to setCurrentLocation, so both names change the same location.
 */
package location;

import android.content.Context;
import android.location.Location;

import com.beltadex.android.gpstracker.mvp.model.User;

import adapters.DeviceInfoWindowAdapter;

/**
 * The all-devices map's marker info window: DeviceInfoWindowAdapter, whose location is set as
 * setLocation.
 */
public class LocationHelper extends DeviceInfoWindowAdapter {

    public LocationHelper(Context context, Location currentLocation, User user) {
        super(context, currentLocation, user);
    }

    public void setLocation(Location location) {
        setCurrentLocation(location);
    }
}
