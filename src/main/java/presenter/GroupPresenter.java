package presenter;

import api.DeviceApi;
import app.view.BaseView;
import presenters.BasePresenter;

/**
 * Named only as a field type by DeviceActivityInjector, GroupActivityInjector; nothing calls it
 * yet.
 */
public class GroupPresenter extends BasePresenter<BaseView> {
    public GroupPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
