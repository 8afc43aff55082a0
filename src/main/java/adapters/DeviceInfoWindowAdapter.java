/*
 * Builds the Google Maps info window body for a marker as a vertical stack of text lines: a bold
 * title, the snippet and, when both a phone location and the marker position are known, a distance
 * line. getInfoWindow returns null, so the map calls getInfoContents and wraps its result in the
 * default frame. currentLocation is the only mutable state. setCurrentLocation replaces it, and
 * the next window that opens measures from the new fix.
 */
package adapters;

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
 * The info window of a device marker: its title and snippet, and how far it is from the phone's
 * last known location (in the user's distance unit) once a location is known.
 */
public class DeviceInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private final Context context;
    private final User user;
    /**
     * Null until a fix is supplied; while it is null, no distance line is added.
     */
    private Location currentLocation;

    public DeviceInfoWindowAdapter(Context context, Location currentLocation, User user) {
        this.context = context;
        this.currentLocation = currentLocation;
        this.user = user;
    }

    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
    }

    /** The map's own frame is kept. */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // addLine returns the TextView so that only the title is made bold. A null or empty title
        // or snippet still adds a hidden line, so the layout always gets these two children.
        addLine(layout, marker.getTitle()).setTypeface(null, Typeface.BOLD);
        addLine(layout, marker.getSnippet());
        if (currentLocation != null && marker.getPosition() != null) {
            double meters = DistanceCalculator.between(currentLocation.getLatitude(), currentLocation.getLongitude(),
                    marker.getPosition().latitude, marker.getPosition().longitude);
            // With no user, as in HistoryInfoWindowAdapter, a null unit is passed on to
            // formatDistance.
            String unit = user == null ? null : user.getString("distanceUnit");
            addLine(layout, "Distance from you: " + DateFormatter.formatDistance(unit, meters, false));
        }
        return layout;
    }

    private TextView addLine(LinearLayout layout, String text) {
        TextView line = new TextView(context);
        line.setText(text == null ? "" : text);
        // Null or empty text is hidden with GONE rather than INVISIBLE, so it takes no vertical
        // space in the window.
        line.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        layout.addView(line);
        return line;
    }
}
