package presenter;

import api.DeviceApi;
import app.view.BaseView;
import presenters.BasePresenter;

/**
 * Named only as a field type by DeviceActivityInjector, DeviceGenericUpdatesInjector,
 * DeviceStateWiseCollectionActivityInjector, UserShowInjector; nothing calls it yet.
 */
public class SessionPresenter extends BasePresenter<BaseView> {
    public SessionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
