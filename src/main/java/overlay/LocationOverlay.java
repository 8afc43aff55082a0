package overlay;

import android.content.Context;
import android.location.Location;

import com.beltadex.android.gpstracker.mvp.model.User;

/**
 * The markers' info window under the name the event map uses; see location.LocationHelper.
 */
public class LocationOverlay extends location.LocationHelper {

    public LocationOverlay(Context context, Location location, User user) {
        super(context, location, user);
    }
}
