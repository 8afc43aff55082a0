package presenter;

import api.DeviceApi;

/**
 * Named as a field type by injectors. The status-wise device list hands its position presenter to
 * the device menu as the device presenter (parking mode), so it is one.
 */
public class PositionPresenter extends DevicePresenter {
    public PositionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
