package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * The event map attaches and stops it; nothing else calls it yet.
 */
public class UserDevicesPresenter extends BasePresenter<BaseView> {
    /**
     * Keeps no state and adds no calls beyond handing the API to the base presenter.
     */
    public UserDevicesPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
