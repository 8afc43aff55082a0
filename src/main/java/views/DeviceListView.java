/*
 * Device-search callbacks with empty defaults, plus ErrorView's error hooks. Device lists are
 * typed List<Device> and positions List<DeviceCumPosition>, so, unlike the raw-list views, element
 * types are checked at compile time.
 */
package views;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.List;

/**
 * The server-side device search: found devices, and the positions of a picked device.
 */
public interface DeviceListView extends ErrorView {
    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void onDevicesLoaded(List<Device> devices) {
    }

    default void onDevicesFetched(List<Device> devices) {
    }

    default void onDevicesUpdated(List<Device> devices) {
    }

    default void onDevicesRefreshed(List<Device> devices) {
    }

    default void onDevicesRemoved(List<Device> devices) {
    }

    default void onDevicePositionsLoaded(List<DeviceCumPosition> positions) {
    }
}
