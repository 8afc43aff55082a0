/*
 * Builds on the inherited device presenter, whose user and device fields must be set before
 * loadDashboard and deleteDevice. Each call casts the view to the interface that holds its
 * callback, so the screen using a method must implement the interface named in it.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.DeviceCumPositionRequest;
import com.beltadex.android.gpstracker.mvp.model.UserDevicesState;

import java.util.List;

import api.DeviceApi;
import app.view.DeviceMapView;
import app.view.DeviceView;
import retrofit2.Response;
import views.ErrorView;
import views.ProgressView;

/**
 * The dashboard's load (GET users/{id}/userDevicesState): the device positions go to showDevices
 * before the state goes to showUserDevicesState, since the dashboard's expiry alert reads the
 * former; the custom dashboard asks for the pie counts only. A failed load ends in onFetchError.
 * Also deletes a device, lists the devices of one status and a user's devices (GET devices?userId=).
 */
public class DevicePresenter extends presenter.DevicePresenter {
    private boolean customDashboard;

    public DevicePresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setCustomDashboard(boolean customDashboard) {
        this.customDashboard = customDashboard;
    }

    public void loadDashboard() {
        // customDashboard is sent as the second argument and read again on reply to skip
        // showDevices. Failures go to onFetchError rather than to showError, so hideProgress and
        // onRetry are not called for them.
        request(deviceApi.getUserDevicesState(user.getId(), customDashboard), (UserDevicesState state) -> {
            if (!customDashboard) {
                ((DeviceMapView) view).showDevices(state.getDeviceCumPositionList());
            }
            ((DeviceMapView) view).showUserDevicesState(state);
        }, error -> ((ErrorView) view).onFetchError(messageOf(error)));
    }

    public void deleteDevice() {
        // The reply body is ignored. The view gets the device field, which still refers to the
        // device just deleted.
        request(deviceApi.deleteDevice(device), (Response response) -> ((DeviceView) view).onDeviceDeleted(device));
    }

    public void loadDevices(long userId) {
        // Only the user id is given, and the four other arguments are null.
        request(deviceApi.getDevices(false, userId, null, null, null, null), (List devices) -> ((ProgressView) view).onDevicesLoaded(devices));
    }

    public void loadDeviceCumPositions(DeviceCumPositionRequest request) {
        // This reply goes through the same onDevicesLoaded as loadDevices, so the callback alone
        // does not tell the view which call answered.
        request(deviceApi.getDeviceCumPositionsForStatus(request), (List positions) -> ((ProgressView) view).onDevicesLoaded(positions));
    }
}
