/*
 * setDeviceIds stores the ids, load sends them to getDeviceCumPositions and passes the resulting
 * list to MapView.onLastPositionLoaded, and clear resets the ids.
 */
package presenter;

import java.util.List;

import api.DeviceApi;
import presenters.BasePresenter;
import view.MapView;

/**
 * The last position of the devices tapped on the all-devices map: load asks the server for the
 * devices' DeviceCumPosition rows and hands them to onLastPositionLoaded.
 */
public class ClusterPresenter extends BasePresenter<MapView> {
    /**
     * Null until setDeviceIds and again after clear; load passes it as it stands, so set it before
     * each load.
     */
    private List<Long> deviceIds;

    public ClusterPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void load() {
        request(deviceApi.getDeviceCumPositions(deviceIds), (List devices) -> view.onLastPositionLoaded(devices));
    }

    /** Forgets the devices and drops the request in flight. */
    public void clear() {
        deviceIds = null;
        stop();
    }
}
