/*
 * A BasePresenter with no requests of its own; the constructor only forwards the DeviceApi.
 */
package presenter;

import api.DeviceApi;
import presenters.BasePresenter;

/**
 * The geofence presenter of the map screens; the all-devices map only attaches and stops it.
 */
public class GeofencePresenter extends BasePresenter<Object> {
    public GeofencePresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
