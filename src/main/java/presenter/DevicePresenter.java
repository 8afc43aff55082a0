/*
 * The setters store a user, a device and an auto-refresh flag that later calls read: load uses the
 * user and the flag, and every other request reads the device. Each request goes through the
 * inherited request helper. Its success callback casts the view, to ProgressView for load and to
 * DeviceView for the rest, so the attached view must implement the one used.
 */
package presenter;

import com.beltadex.android.gpstracker.mvp.model.ChangeDeviceOwner;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.beltadex.android.gpstracker.mvp.model.User;

import java.util.List;
import java.util.Map;

import api.DeviceApi;
import app.view.DeviceView;
import presenters.BasePresenter;
import views.ProgressView;

/**
 * One device's parking mode (PUT devices/{id}/parkingMode), answered with the updated device through
 * showDeviceCreated; the device editor's create (POST devices, onDeviceCreated), update (PUT
 * devices/{id}, onDeviceUpdated) and hand-over (PUT devices/changeDeviceOwner, onDeviceUpdated); the
 * documents' attributes set by the device's user (PUT android/deviceUpdateAttributesByEndUser,
 * onDeviceUpdated);
 * and, for the all-devices map, the user's geofences (load).
 */
public class DevicePresenter extends BasePresenter<Object> {
    /**
     * Protected so that subclasses such as PositionPresenter and AlertPresenter share the same
     * user and device state.
     */
    protected User user;
    protected Device device;
    /**
     * Passed as the last flag of getGeofences in load.
     */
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

    public void createDevice() {
        request(deviceApi.createDevice(device), (Device created) -> ((DeviceView) view).onDeviceCreated(created));
    }

    public void updateDevice() {
        request(deviceApi.updateDevice(device), (Device updated) -> ((DeviceView) view).onDeviceUpdated(updated));
    }

    public void changeDeviceOwner(long userId) {
        // Sends the stored device's id with the new owner's id; for device 12 and userId 7 that is
        // ChangeDeviceOwner(12, 7).
        request(deviceApi.changeDeviceOwner(new ChangeDeviceOwner(device.getId(), userId)),
                (Device changed) -> ((DeviceView) view).onDeviceUpdated(changed));
    }

    public void updateAttributesByEndUser(Map<String, Object> attributes) {
        request(deviceApi.updateDeviceAttributesByEndUser(new DeviceGenericAttributeUpdates(device.getId(), attributes)),
                (Device updated) -> ((DeviceView) view).onDeviceUpdated(updated));
    }

    public void updateParkingMode(boolean enable) {
        // Answers through showDeviceCreated, so the view hears of a parking change there, not in
        // onDeviceUpdated.
        request(deviceApi.setParkingMode(device.getId(), enable),
                (Device updated) -> ((DeviceView) view).showDeviceCreated(updated));
    }
}
