/*
 * Carries only BasePresenter's shared DeviceApi and view plumbing for a BaseView, and declares no
 * requests of its own.
 */
package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type (DashboardComponentImpl, MapPerEventActivityInjector,
 * ReportActivityInjector); nothing calls it yet.
 */
public class EventPresenter extends BasePresenter<BaseView> {
    public EventPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
