/*
 * A single-method callback for bottom-sheet state changes. forMap builds one that turns each
 * StateChange into an animated camera scroll by its x and y pixels.
 */
package sheet;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

/**
 * Told when the map's bottom sheet settles open or closed, with the camera shift that keeps the
 * followed position in view.
 */
public interface SheetCallback {
    void onStateChange(StateChange change);

    /**
     * The callback of a map screen: moves the map's camera by the change's shift.
     */
    static SheetCallback forMap(GoogleMap map) {
        // scrollBy shifts the view's centre by screen pixels, so a change of (0, 200) moves it 200
        // pixels along y.
        return change -> map.animateCamera(CameraUpdateFactory.scrollBy(change.getX(), change.getY()));
    }
}
