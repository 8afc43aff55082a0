package presenter;

import api.DeviceApi;
import app.view.BaseView;
import presenters.BasePresenter;

/**
 * Named only as a field type by ProfileActivityInjector, UserShowInjector; nothing calls it yet.
 */
public class AccountPresenter extends BasePresenter<BaseView> {
    public AccountPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
