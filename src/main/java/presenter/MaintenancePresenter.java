/*
 * A BasePresenter over BaseView with no requests; the constructor only forwards the DeviceApi.
 */
package presenter;

import api.DeviceApi;
import app.view.BaseView;
import presenters.BasePresenter;

/**
 * Named only as a field type by DeviceActivityInjector; nothing calls it yet.
 */
public class MaintenancePresenter extends BasePresenter<BaseView> {
    public MaintenancePresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
