package presenters;

import com.beltadex.android.gpstracker.mvp.model.Device;

import java.util.List;

import api.DeviceApi;
import views.GeofenceView;
import views.ProgressView;

/**
 * Geofences (GET geofences): all the user's (setFetchAll(true), onAllGeofencesLoaded) or the
 * device's own (onGeofencesLoaded). setAllDevices and fetchGeofences are the one-device map's names
 * for setFetchAll and load.
 */
public class GeofencePresenter extends presenter.GeofencePresenter {
    private Device device;
    private boolean fetchAll;

    public GeofencePresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setFetchAll(boolean fetchAll) {
        this.fetchAll = fetchAll;
    }

    public void setAllDevices(boolean allDevices) {
        setFetchAll(allDevices);
    }

    public void load() {
        request(deviceApi.getGeofences(0, fetchAll ? 0 : device.getId(), 0, false, false), (List geofences) -> {
            if (fetchAll) {
                ((GeofenceView) view).onAllGeofencesLoaded(geofences);
            } else {
                ((ProgressView) view).onGeofencesLoaded(geofences);
            }
        });
    }

    public void fetchGeofences() {
        load();
    }
}
