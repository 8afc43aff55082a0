/*
 * Keeps no state and adds no calls beyond handing the API to the base presenter.
 */
package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * The status-wise device list attaches and detaches it; nothing else calls it yet.
 */
public class StatusPresenter extends BasePresenter<BaseView> {
    public StatusPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
