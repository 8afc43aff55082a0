package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type by VendorAccountTransactionInjector; nothing calls it yet.
 */
public class VendorAccountTransactionPresenter extends BasePresenter<BaseView> {
    public VendorAccountTransactionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
