package sheet;

/**
 * How far (in pixels, across and down) the map's camera should move for the bottom sheet's new
 * state.
 */
public final class StateChange {
    private final int offsetX;
    private final int offsetY;

    private StateChange(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public static StateChange of(int offsetX, int offsetY) {
        return new StateChange(offsetX, offsetY);
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }
}
