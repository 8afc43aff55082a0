package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type by ResetPinActivityInjector; nothing calls it yet.
 */
public class ResetPinPresenter extends BasePresenter<BaseView> {
    public ResetPinPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
