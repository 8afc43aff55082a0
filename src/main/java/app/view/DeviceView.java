package app.view;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareResponse;

import java.util.Set;

/**
 * Device screen contract. It has single-device create, update and delete callbacks, a Set of
 * devices, and live share results.
 */
public interface DeviceView extends BaseView {

    void showDevice(Device device);

    void showLiveLocationShare(LiveLocationShareResponse response);

    void showDeviceUpdate(Device device);

    void showDeviceSet(Set devices);
    void showDeviceDeleted(Device device);

    void showDeviceCreated(Device device);
}
