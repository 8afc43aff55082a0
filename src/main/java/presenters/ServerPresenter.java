package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type by ServerActivityInjector; nothing calls it yet.
 */
public class ServerPresenter extends BasePresenter<BaseView> {
    public ServerPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
