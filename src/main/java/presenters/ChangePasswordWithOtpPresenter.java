package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type by ChangePasswordWithOtpInjector; nothing calls it yet.
 */
public class ChangePasswordWithOtpPresenter extends BasePresenter<BaseView> {
    public ChangePasswordWithOtpPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
