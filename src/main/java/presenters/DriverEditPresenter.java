/*
 * Sends the driver given to setDriver to the server, as a new driver or as an update, and passes
 * the returned Driver to the matching DriverView callback. setDriver must come first.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Driver;

import api.DeviceApi;
import app.view.DriverView;

/**
 * Creates (POST drivers, showDriverCreated) or updates (PUT drivers/{id}, showDriverUpdated) the
 * driver set.
 */
public class DriverEditPresenter extends BasePresenter<DriverView> {
    private Driver driver;

    public DriverEditPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void createDriver() {
        request(deviceApi.createDriver(driver), (Driver created) -> view.showDriverCreated(created));
    }

    public void updateDriver() {
        // The view receives the server's copy, not the local driver object.
        request(deviceApi.updateDriver(driver), (Driver updated) -> view.showDriverUpdated(updated));
    }
}
