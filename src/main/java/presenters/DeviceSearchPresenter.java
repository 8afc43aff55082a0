/*
 * Offers two separate jobs: a composable search stream, and a one-off position load for ids set
 * beforehand with setDeviceIds.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.SearchQuery;

import java.util.List;

import api.DeviceApi;
import io.reactivex.ObservableSource;
import views.DeviceListView;

/**
 * The server-side device search (PUT android/searchDevice), as a stream the screen composes; and
 * the positions of the devices set (PUT devices/deviceCumPositions) for onDevicePositionsLoaded.
 */
public class DeviceSearchPresenter extends BasePresenter<DeviceListView> {
    /**
     * The list is held as given, not copied, so changes the caller makes before loadPositions are
     * sent.
     */
    private List<Long> deviceIds;

    public DeviceSearchPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    /**
     * Runs on io and answers on the main thread, where the screen shows the devices. A failed search
     * is shown and answers nothing, so the screen's search stream goes on.
     */
    public ObservableSource<List<Device>> search(SearchQuery query) {
        return searchStream(deviceApi.searchDevices(query));
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void loadPositions() {
        // Progress is shown before the request starts, and both the reply branch and the failure
        // branch hide it again.
        view.showProgress();
        request(deviceApi.getDeviceCumPositions(deviceIds), (List positions) -> {
            view.hideProgress();
            view.onDevicePositionsLoaded(positions);
        }, error -> {
            view.hideProgress();
            // The failure then goes to the shared showError for its message.
            showError(error);
        });
    }
}
