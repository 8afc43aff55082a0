/*
 * Keeps one marker for a tracked vehicle on a GoogleMap and replaces it on each move. The map
 * field is protected and assigned outside this class, and moveMarker does nothing until it is set.
 * The autoCenter, zoomed and sheetExpanded flags together decide whether the camera jumps, pans
 * with animation, or stays put.
 */
package presenters;

import com.beltadex.android.gpstracker.MapCameraUtils;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import api.DeviceApi;
import app.view.PositionView;

/**
 * The vehicle marker on a map: moveMarker redraws it at a new place and, while the camera follows
 * (setAutoCenter; on until the user takes the map), moves the camera there, shifted up while the
 * details sheet is open; the first move also zooms to street level. Moves without options keep
 * the marker's look.
 */
public class BaseMapPresenter extends BasePresenter<PositionView> {
    /** The caller clears pendingUpdate before each move. */
    public final MarkerState markerState = new MarkerState();
    /**
     * Zoom level used once, on the first auto-centred move.
     */
    private static final float STREET_ZOOM = 15f;
    protected GoogleMap map;
    protected Marker marker;
    /**
     * The options last used to draw the marker, held so that a move without options can draw again
     * from them.
     */
    private MarkerOptions markerOptions;
    private boolean autoCenter = true;
    /**
     * Set by the first auto-centred move and never cleared here, so every later move only pans.
     */
    private boolean zoomed;
    private boolean sheetExpanded;

    public BaseMapPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public static class MarkerState {
        public boolean pendingUpdate;
    }

    public void setAutoCenter(boolean autoCenter) {
        this.autoCenter = autoCenter;
    }

    public void setSheetExpanded(boolean sheetExpanded) {
        this.sheetExpanded = sheetExpanded;
    }

    public void moveMarker(User user, String info, MarkerOptions options, GoogleMap.CancelableCallback callback,
                           LatLng target, long durationMs, boolean animate) {
        if (map == null) {
            return;
        }
        // The old marker is removed rather than moved, so this presenter has at most one marker on
        // the map.
        if (marker != null) {
            marker.remove();
        }
        // Null options (each playback step) keep the look of the marker drawn before.
        if (options != null) {
            markerOptions = options;
        } else if (markerOptions == null) {
            markerOptions = new MarkerOptions();
        }
        // MarkerOptions.position and title change the stored options object itself, so the saved
        // options always carry the latest target and info.
        marker = map.addMarker(markerOptions.position(target).title(info));
        if (autoCenter) {
            // With the sheet open, the camera aims at the point MapCameraUtils.offsetLatLng
            // computes from the target, not at the target itself.
            LatLng center = sheetExpanded ? MapCameraUtils.offsetLatLng(map, target) : target;
            // The first move jumps straight to street zoom without animation. On this path the
            // callback is not passed on, and animate is ignored.
            if (!zoomed) {
                zoomed = true;
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, STREET_ZOOM));
            } else if (animate) {
                // durationMs is narrowed to an int of milliseconds. The map calls callback when
                // the animation finishes or is cancelled.
                map.animateCamera(CameraUpdateFactory.newLatLng(center), (int) durationMs, callback);
            } else {
                // Without animate the camera still animates, at the map's default duration and
                // without the callback.
                map.animateCamera(CameraUpdateFactory.newLatLng(center));
            }
        }
    }
}
