/*
 * Position view contract with only no-op defaults. showPosition carries a tag and a last-position
 * flag, and onPositionAddress carries the address text, its Position and an error flag, so an
 * override can tell a failed lookup apart.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.Position;

import java.util.List;

public interface PositionView extends BaseView {
    default void showPosition(String tag, Position position, boolean isLastPosition) {
    }

    default void updatePosition(Position position) {
    }

    default void showPositions(List positions) {
    }

    default void showLatestPosition(Position position) {
    }

    default void onPosition(Position position) {
    }

    default void onPositionAddress(String address, Position position, boolean addressError) {
    }

    default void onDeviceIdReceived(String deviceId) {
    }
}
