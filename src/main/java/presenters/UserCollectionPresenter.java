package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type by UserCollectionInjector; nothing calls it yet.
 */
public class UserCollectionPresenter extends BasePresenter<BaseView> {
    public UserCollectionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
