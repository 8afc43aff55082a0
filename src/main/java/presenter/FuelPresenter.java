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
public class FuelPresenter extends BasePresenter<BaseView> {
    public FuelPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
