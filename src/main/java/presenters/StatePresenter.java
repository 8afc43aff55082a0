/*
 * Keeps no state and adds no calls beyond handing the API to the base presenter.
 */
package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * The nested dashboard attaches and detaches it; nothing else calls it yet.
 */
public class StatePresenter extends BasePresenter<BaseView> {
    public StatePresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
