package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type by DeviceShowActivityInjector and
 * NestedUserDashboardActivityInjector; nothing calls it yet.
 */
public class DevicePropertyPresenter extends BasePresenter<BaseView> {
    public DevicePropertyPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
