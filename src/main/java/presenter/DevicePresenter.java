package presenter;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.User;

import java.util.List;

import api.DeviceApi;
import app.view.DeviceView;
import presenters.BasePresenter;
import views.ProgressView;

/**
 * One device's parking mode (PUT devices/{id}/parkingMode), answered with the updated device through
 * showDeviceCreated; and, for the all-devices map, the user's geofences (load).
 */
public class DevicePresenter extends BasePresenter<Object> {
    protected User user;
    protected Device device;
    private boolean autoRefresh;

    public DevicePresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void load() {
        request(deviceApi.getGeofences(user.getId(), 0, 0, false, autoRefresh),
                (List geofences) -> ((ProgressView) view).onGeofencesLoaded(geofences));
    }

    public void updateParkingMode(boolean enable) {
        request(deviceApi.setParkingMode(device.getId(), enable),
                (Device updated) -> ((DeviceView) view).showDeviceCreated(updated));
    }
}
