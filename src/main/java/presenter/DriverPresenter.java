/*
 * A BasePresenter with no requests of its own; the constructor only forwards the DeviceApi.
 */
package presenter;

import api.DeviceApi;
import presenters.BasePresenter;

/**
 * Named only as a field type by DeviceActivityInjector; presenters.DriverPresenter loads the drivers.
 */
public class DriverPresenter extends BasePresenter<Object> {
    public DriverPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
