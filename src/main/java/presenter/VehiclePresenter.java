/*
 * A BasePresenter over BaseView with no requests; the constructor only forwards the DeviceApi.
 */
package presenter;

import api.DeviceApi;
import app.view.BaseView;
import presenters.BasePresenter;

/**
 * Named only as a field type by UserShowInjector; nothing calls it yet.
 */
public class VehiclePresenter extends BasePresenter<BaseView> {
    public VehiclePresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
