package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type by
 * VendorBillingSchedulerTransactionActivityInjector; nothing calls it yet.
 */
public class VendorBillingSchedulerTransactionPresenter extends BasePresenter<BaseView> {
    public VendorBillingSchedulerTransactionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
