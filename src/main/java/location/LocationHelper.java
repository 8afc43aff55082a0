package location;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.DistanceCalculator;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window of the map's markers: the marker's title and snippet and, once the user's own
 * location is known, how far away the marker is (in the user's distance unit).
 */
public class LocationHelper implements GoogleMap.InfoWindowAdapter {
    private final Context context;
    private final User user;
    private Location location;

    public LocationHelper(Context context, Location location, User user) {
        this.context = context;
        this.location = location;
        this.user = user;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(marker.getTitle());
        layout.addView(title);
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(context);
            snippet.setText(marker.getSnippet());
            layout.addView(snippet);
        }
        if (location != null) {
            double meters = DistanceCalculator.between(location.getLatitude(), location.getLongitude(),
                    marker.getPosition().latitude, marker.getPosition().longitude);
            TextView distance = new TextView(context);
            distance.setText("Distance: " + DateFormatter.formatDistance(user == null ? null : user.getString("distanceUnit"), meters, false));
            layout.addView(distance);
        }
        return layout;
    }
}
