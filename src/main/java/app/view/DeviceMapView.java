/*
 * Map view contract whose callbacks all default to no-ops, so an implementer overrides only what
 * it draws. Show and on variants exist for the same map state, user-device state and server types;
 * they are separate methods, so overriding one does not handle calls to the other.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.AllDevicesMapState;
import com.beltadex.android.gpstracker.mvp.model.Server;
import com.beltadex.android.gpstracker.mvp.model.UserDevicesState;

import java.util.List;

public interface DeviceMapView extends BaseView {
    default void showAllDevicesMapState(AllDevicesMapState allDevicesMapState) {
    }
    default void showUserDevicesState(UserDevicesState userDevicesState) {
    }
    default void showDevices(List devices) {
    }
    default void showServer(Server server) {
    }

    default void onUserDevicesState(UserDevicesState userDevicesState) {
    }

    default void onAllDevicesMapState(AllDevicesMapState allDevicesMapState) {
    }

    default void onServer(Server server) {
    }

    default void onDetailsRefresh() {
    }
}
