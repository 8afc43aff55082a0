package presenter;

import api.DeviceApi;
import app.view.NotificationView;
import presenters.BasePresenter;

/**
 * Named only as a field type by injectors; presenters.NotificationPresenter saves and deletes
 * notifications.
 */
public class NotificationPresenter extends BasePresenter<NotificationView> {
    public NotificationPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
