/*
 * Extends the inherited driver presenter with the fetchAll pattern: the device id sent and the
 * view interface called both follow the flag. reset returns both fields to their starting values
 * so that the presenter can serve another device.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Device;

import java.util.List;

import api.DeviceApi;
import views.DriverListView;
import views.DriverView;
import views.ProgressView;

/**
 * Drivers (GET drivers). The device screen's load gives all the user's (setFetchAll(true),
 * onAllDriversLoaded) or the device's own (onDriversLoaded); the driver list's loadDrivers gives
 * all the user's to its onDriversLoaded.
 */
public class DriverPresenter extends presenter.DriverPresenter {
    private Device device;
    private boolean fetchAll;

    public DriverPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setFetchAll(boolean fetchAll) {
        this.fetchAll = fetchAll;
    }

    /**
     * Requests in flight are not cancelled. Their replies read fetchAll when they arrive, so after
     * reset they go to onDriversLoaded.
     */
    public void reset() {
        device = null;
        fetchAll = false;
    }

    public void load() {
        // 0 takes the device id's place when fetchAll is on. The full list goes to DriverView and
        // the device's own list to ProgressView.
        request(deviceApi.getDrivers(0, fetchAll ? 0 : device.getId(), 0, false, false), (List drivers) -> {
            if (fetchAll) {
                ((DriverView) view).onAllDriversLoaded(drivers);
            } else {
                ((ProgressView) view).onDriversLoaded(drivers);
            }
        });
    }

    public void loadDrivers() {
        // Ignores device and fetchAll and always sends 0, so it can run without setDevice.
        request(deviceApi.getDrivers(0, 0, 0, false, false), (List drivers) -> ((DriverListView) view).onDriversLoaded(drivers));
    }
}
