/*
 * Wraps the device-and-position search in the shared searchStream so that the screen can compose
 * it, for example behind a debounced text field. This class keeps no state of its own.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.SearchQuery;

import java.util.List;

import api.DeviceApi;
import io.reactivex.ObservableSource;

/**
 * The nested dashboard's device list presenter (it only attaches and detaches it); and the search of
 * devices with their positions (PUT android/searchDeviceCumPosition), as a stream the screen composes.
 */
public class DeviceListPresenter extends presenter.DeviceListPresenter {
    public DeviceListPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    /**
     * Runs on io and answers on the main thread, where the screen shows the devices. A failed search
     * answers nothing, so the screen's search stream goes on.
     */
    public ObservableSource<List<DeviceCumPosition>> search(SearchQuery query) {
        // The stream is not added to the tracked calls, so detachView does not cancel it. Whoever
        // subscribes must dispose it.
        return searchStream(deviceApi.searchAccounts(query));
    }
}
