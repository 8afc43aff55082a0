package sheet;

import com.google.android.gms.maps.GoogleMap;

/**
 * Told when the map's bottom sheet settles open or closed.
 */
public interface SheetCallback {
    void onStateChange(StateChange change);

    /**
     * Keeps the map's centre and controls clear of the open sheet: a positive offset becomes the
     * map's bottom padding, anything else clears it.
     */
    static SheetCallback forMap(GoogleMap map) {
        return change -> map.setPadding(0, 0, 0, Math.max(0, change.getOffsetY()));
    }
}
