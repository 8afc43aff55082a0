package presenter;

import api.DeviceApi;

/**
 * Named as a field type by VendorProfileActivityInjector. The dashboards hand their vendor presenter
 * to the command sheet, which sends the picked command through it, so it is a CommandSendPresenter.
 */
public class VendorPresenter extends CommandSendPresenter {
    public VendorPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
