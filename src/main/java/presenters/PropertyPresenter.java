/*
 * Holds no state and adds no calls; the API is only passed to the base presenter.
 */
package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * The device screen attaches and detaches it; nothing else calls it yet.
 */
public class PropertyPresenter extends BasePresenter<BaseView> {
    public PropertyPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
