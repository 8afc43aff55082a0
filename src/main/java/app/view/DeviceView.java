/*
 * Device screen contract with only no-op defaults, covering a single Device, device sets and
 * lists, linked devices, live-location shares and device users. Sets and lists arrive raw, except
 * the users list, which is typed List<User>.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.beltadex.android.gpstracker.mvp.model.User;

import java.util.List;
import java.util.Set;

public interface DeviceView extends BaseView {

    default void showDevice(Device device) {
    }

    default void showLiveLocationShare(LiveLocationShareResponse response) {
    }

    default void showDeviceUpdate(Device device) {
    }

    /**
     * showDeviceSet and showDevices both take a raw Set but are separate methods, so a caller
     * using one is not served by an override of the other.
     */
    default void showDeviceSet(Set devices) {
    }
    default void showDeviceDeleted(Device device) {
    }

    default void showDeviceCreated(Device device) {
    }

    default void showDevices(Set devices) {
    }

    default void showDeviceList(List devices) {
    }

    default void showLinkedDevices(List devices) {
    }

    default void showDeviceLoaded(Device device) {
    }

    default void onDeviceLoaded(Device device) {
    }

    default void onDeviceCreated(Device device) {
    }

    default void onDeviceUpdated(Device device) {
    }

    default void onDeviceDeleted(Device device) {
    }

    default void onLiveLocationShared(LiveLocationShareResponse response) {
    }

    default void onDeviceUsersLoaded(List<User> users) {
    }
}
