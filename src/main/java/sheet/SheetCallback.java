package sheet;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

/**
 * Told when the map's bottom sheet settles open or closed.
 */
public interface SheetCallback {
    void onStateChange(StateChange change);

    /**
     * Moves the map's camera by the change's offset, keeping the followed spot clear of the sheet.
     */
    static SheetCallback forMap(GoogleMap map) {
        return change -> map.animateCamera(CameraUpdateFactory.scrollBy(change.getOffsetX(), change.getOffsetY()));
    }
}
