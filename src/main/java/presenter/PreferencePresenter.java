/*
 * A BasePresenter over BaseView with no requests; the constructor only forwards the DeviceApi.
 */
package presenter;

import api.DeviceApi;
import app.view.BaseView;
import presenters.BasePresenter;

/**
 * Named only as a field type by DeviceGenericUpdatesInjector; nothing calls it yet.
 */
public class PreferencePresenter extends BasePresenter<BaseView> {
    public PreferencePresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
