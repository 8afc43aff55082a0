package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type by ReportActivityInjector; nothing calls it yet.
 */
public class ReportDataPresenter extends BasePresenter<BaseView> {
    public ReportDataPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
