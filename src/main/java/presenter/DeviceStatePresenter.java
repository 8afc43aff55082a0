package presenter;

import api.DeviceApi;
import app.view.BaseView;
import presenters.BasePresenter;

/**
 * Named only as a field type by DeviceStateWiseCollectionActivityInjector; nothing calls it yet.
 */
public class DeviceStatePresenter extends BasePresenter<BaseView> {
    public DeviceStatePresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
