/*
 * An immutable pair of pixel offsets created through of; SheetCallback.forMap reads x and y to
 * scroll the map camera.
 */
package sheet;

/**
 * A camera shift in screen pixels (x, y) that goes with a bottom-sheet state change.
 */
public final class StateChange {
    private final int x;
    private final int y;

    private StateChange(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Does no range check; zero and negative offsets are kept as given.
     */
    public static StateChange of(int x, int y) {
        return new StateChange(x, y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
