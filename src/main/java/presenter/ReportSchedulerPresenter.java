package presenter;

import api.DeviceApi;
import app.view.BaseView;
import presenters.BasePresenter;

/**
 * Named only as a field type by ReportSchedulersCollectionActivityInjector; nothing calls it yet.
 */
public class ReportSchedulerPresenter extends BasePresenter<BaseView> {
    public ReportSchedulerPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
