package presenters;

import api.DeviceApi;

/**
 * The nested dashboard's device list presenter; it only attaches and detaches it.
 */
public class DeviceListPresenter extends presenter.DeviceListPresenter {
    public DeviceListPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
