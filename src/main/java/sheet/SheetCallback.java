package sheet;

/**
 * Told when the map's bottom sheet settles open or closed, with the camera shift that keeps the
 * followed position in view.
 */
public interface SheetCallback {
    void onStateChange(StateChange change);
}
