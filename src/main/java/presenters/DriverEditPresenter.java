package presenters;

import com.beltadex.android.gpstracker.mvp.model.Driver;

import api.DeviceApi;
import app.view.DriverView;

/**
 * Creates (POST drivers) or updates (PUT drivers/{id}) the driver set. The driver list's
 * showDriverUpdated appends a row and its showDriverCreated replaces the row with the same id, so a
 * created driver goes to the first and an updated one to the second.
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
        request(deviceApi.createDriver(driver), (Driver created) -> view.showDriverUpdated(created));
    }

    public void updateDriver() {
        request(deviceApi.updateDriver(driver), (Driver updated) -> view.showDriverCreated(updated));
    }
}
