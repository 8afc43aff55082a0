/*
 * start polls DeviceApi.getAllDevicesOnMap for the current user on a fixed interval and passes
 * each state to the DeviceMapView.
 */
package presenter;

import com.beltadex.android.gpstracker.mvp.model.AllDevicesMapState;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import java.util.concurrent.TimeUnit;

import api.DeviceApi;
import app.view.DeviceMapView;
import io.reactivex.Observable;

/**
 * The live feed of the all-devices map: start (again after each load of the map) asks for the
 * signed-in user's devices on the map every 40 seconds (showAllDevicesMapState) until stop. On the dashboard it is the screen's
 * command presenter.
 */
public class DashboardPresenter extends CommandPresenter {
    public DashboardPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void start() {
        // Read once per start, so a user change applies only on the next start.
        long userId = ReportsConfigStore.getUser().getId();
        stop();
        // The first request goes out 40 s after start, then one every 40 s; concatMap runs one
        // request at a time, so states arrive in order.
        request(Observable.interval(40, 40, TimeUnit.SECONDS).concatMap(tick -> deviceApi.getAllDevicesOnMap(userId)),
                (AllDevicesMapState state) -> ((DeviceMapView) view).showAllDevicesMapState(state));
    }
}
