package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type by DashboardComponentImpl; nothing calls it yet.
 */
public class UserGroupPresenter extends BasePresenter<BaseView> {
    /**
     * Keeps no state and adds no calls beyond handing the API to the base presenter.
     */
    public UserGroupPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
