/*
 * Adds nothing to the position presenter it extends beyond passing the API up.
 */
package presenters;

import api.DeviceApi;

/**
 * The status-wise device list's position presenter; the device menu uses it as the device
 * presenter (parking mode).
 */
public class PositionPresenter extends presenter.PositionPresenter {
    public PositionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
