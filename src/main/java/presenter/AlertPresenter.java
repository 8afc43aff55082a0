/*
 * A DevicePresenter with nothing added, so it keeps DevicePresenter's user, device and requests
 * unchanged.
 */
package presenter;

import api.DeviceApi;

/**
 * Named as a field type by UserShowInjector. The dashboard hands its alert presenter to the device
 * menu as the device presenter (parking mode), so it is one.
 */
public class AlertPresenter extends DevicePresenter {
    public AlertPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
