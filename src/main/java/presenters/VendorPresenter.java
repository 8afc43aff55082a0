/*
 * Adds nothing to presenter.VendorPresenter; it only lets this package construct that presenter
 * with a DeviceApi.
 */
package presenters;

import api.DeviceApi;

/**
 * The dashboards' vendor presenter; the command sheet sends the picked command through it.
 */
public class VendorPresenter extends presenter.VendorPresenter {
    public VendorPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
