package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type by VendorBillingSchedulerActivityInjector; nothing calls it
 * yet.
 */
public class VendorBillingSchedulerPresenter extends BasePresenter<BaseView> {
    public VendorBillingSchedulerPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
