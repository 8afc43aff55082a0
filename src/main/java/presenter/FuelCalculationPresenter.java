/*
 * Three independent requests go through the inherited request helper: loadDevices lists devices,
 * calculate sends readings for the server to process under a key, and save stores readings on a
 * device. The callbacks cast the view to ProgressView or DeviceView, so the attached view must
 * implement the one its call uses.
 */
package presenter;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceFuelReading;
import com.beltadex.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.beltadex.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;

import java.util.List;

import api.DeviceApi;
import app.view.BaseView;
import app.view.DeviceView;
import presenters.BasePresenter;
import views.ProgressView;

/**
 * Fuel sensor calibration: the user's devices (GET devices, onDevicesLoaded), the server's
 * calculation of the readings (PUT android/calculateFuelReadings, onFuelLoaded) and their saving on
 * a device (PUT android/updateFuelReadingsAttribute, onDeviceUpdated).
 */
public class FuelCalculationPresenter extends BasePresenter<BaseView> {
    public FuelCalculationPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadDevices() {
        request(deviceApi.getDevices(false, 0, null, null, null, null), (List devices) -> ((ProgressView) view).onDevicesLoaded(devices));
    }

    public void calculate(String key, boolean filterRandomReading, List<DeviceFuelReading> readings) {
        // Only the readings list of the server's answer reaches the view; the other fields of the
        // value are dropped.
        request(deviceApi.filterByKeys(key, filterRandomReading, readings),
                (DeviceFuelReadingAttributeValue value) -> ((ProgressView) view).onFuelLoaded(value.getReadings()));
    }

    public void save(Device device, String key, List<DeviceFuelReading> readings) {
        // The key and the readings are wrapped together in one DeviceFuelReadingsAttribute for the
        // given device.
        request(deviceApi.updateFuelReadings(device, new DeviceFuelReadingsAttribute(key, readings)),
                (Device updated) -> ((DeviceView) view).onDeviceUpdated(updated));
    }
}
