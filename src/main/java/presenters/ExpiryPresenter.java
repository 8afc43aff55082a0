/*
 * Carries only the shared BasePresenter plumbing for a BaseView, with no requests of its own.
 */
package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type by DashboardComponentImpl; nothing calls it yet.
 */
public class ExpiryPresenter extends BasePresenter<BaseView> {
    public ExpiryPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
