package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type by LoginActivityInjector; nothing calls it yet.
 */
public class LoginPresenter extends BasePresenter<BaseView> {
    public LoginPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
