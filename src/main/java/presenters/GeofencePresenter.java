/*
 * Adds to the inherited geofence presenter the fetchAll load shared with the other per-device
 * presenters, plus create and delete requests. The view is cast per callback, so the screen using
 * each method must implement the interface named there.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.Geofence;

import java.util.List;

import api.DeviceApi;
import retrofit2.Response;
import views.GeofenceView;
import views.ProgressView;

/**
 * Geofences (GET geofences): all the user's (setFetchAll(true), onAllGeofencesLoaded) or the
 * device's own (onGeofencesLoaded). setAllDevices and fetchGeofences are the one-device map's names
 * for setFetchAll and load. The geofence list also creates (POST geofences) and deletes (DELETE
 * geofences/{id}) them, answered through app.view.GeofenceView.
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
        // 0 takes the device id's place when fetchAll is on. The flag is read again on reply to
        // choose between views.GeofenceView and ProgressView.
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

    public void createGeofence(Geofence geofence) {
        // The geofence the server returns, not the argument, goes to the view, through
        // app.view.GeofenceView rather than views.GeofenceView.
        request(deviceApi.createGeofence(geofence), (Geofence created) -> ((app.view.GeofenceView) view).showGeofenceCreated(created));
    }

    public void deleteGeofence(Geofence geofence) {
        // The reply body is ignored, and the view gets back the geofence it passed in.
        request(deviceApi.deleteGeofence(geofence), (Response response) -> ((app.view.GeofenceView) view).showGeofenceDeleted(geofence));
    }
}
