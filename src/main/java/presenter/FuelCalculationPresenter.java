package presenter;

import api.DeviceApi;
import app.view.BaseView;
import presenters.BasePresenter;

/**
 * Named only as a field type by FuelCalculationActivityInjector; nothing calls it yet.
 */
public class FuelCalculationPresenter extends BasePresenter<BaseView> {
    public FuelCalculationPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
