/*
 * A BasePresenter over DeviceMapView with no requests; the constructor only forwards the
 * DeviceApi.
 */
package presenter;

import api.DeviceApi;
import app.view.DeviceMapView;
import presenters.BasePresenter;

/**
 * Attached to the all-devices map and stopped with it; it sends nothing of its own.
 */
public class DevicesPresenter extends BasePresenter<DeviceMapView> {
    public DevicesPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
