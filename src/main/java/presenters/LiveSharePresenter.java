/*
 * Gives a single-device map two actions. Parking mode goes straight to the inherited
 * updateParkingMode, and a share request goes to the API with its response handed to the view.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareRequest;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareResponse;

import api.DeviceApi;
import app.view.DeviceView;

/**
 * The one-device map's sharing: a live location link for the device (PUT
 * android/getDevicesLocationShareLink, showLiveLocationShare) and its parking mode (the device
 * presenter's updateParkingMode).
 */
public class LiveSharePresenter extends presenter.DevicePresenter {
    public LiveSharePresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setParkingMode(boolean enable) {
        updateParkingMode(enable);
    }

    public void shareLiveLocation(LiveLocationShareRequest request) {
        // The view is cast to DeviceView here, so the attached view must implement it or the
        // answer fails with a ClassCastException.
        request(deviceApi.getDevicesLocationShareLink(request),
                (LiveLocationShareResponse response) -> ((DeviceView) view).showLiveLocationShare(response));
    }
}
