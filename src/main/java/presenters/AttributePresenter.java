/*
 * Loads computed attributes with a single call. The fetchAll flag picks both the device id that is
 * sent and the view callback that gets the list.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Device;

import java.util.List;

import api.DeviceApi;

/**
 * Computed attributes (GET attributes/computed): all the user's (setFetchAll(true),
 * onAllAttributesLoaded) or the device's own (onAttributesLoaded).
 */
public class AttributePresenter extends presenter.AttributePresenter {
    private Device device;
    private boolean fetchAll;

    public AttributePresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setFetchAll(boolean fetchAll) {
        this.fetchAll = fetchAll;
    }

    public void load() {
        // With fetchAll on, 0 goes in place of the device id. With it off, the device must be set,
        // or getId throws. The flag is read again when the reply arrives, so changing it in
        // between changes the callback.
        request(deviceApi.getComputedAttributes(0, fetchAll ? 0 : device.getId(), 0, false, false), (List attributes) -> {
            if (fetchAll) {
                view.onAllAttributesLoaded(attributes);
            } else {
                view.onAttributesLoaded(attributes);
            }
        });
    }
}
