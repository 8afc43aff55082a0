/*
 * Adds to the inherited dashboard presenter a user and a force flag that feed one device-state
 * request. The reply goes to the view, cast to DeviceMapView. setUser must come before
 * loadUserDevicesState.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserDevicesState;

import api.DeviceApi;
import app.view.DeviceMapView;

/**
 * The nested dashboard's load: the device states of the chosen user (GET users/{id}/userDevicesState,
 * the pie counts only when forced) go to showUserDevicesState. On the main dashboard it loads a
 * device's commands for the device menu.
 */
public class DashboardPresenter extends presenter.DashboardPresenter {
    private User user;
    private boolean forceRefresh;

    public DashboardPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void loadUserDevicesState() {
        // forceRefresh is read when the request starts and sent as the call's second argument. An
        // unset user makes getId throw before any request.
        request(deviceApi.getUserDevicesState(user.getId(), forceRefresh),
                (UserDevicesState state) -> ((DeviceMapView) view).showUserDevicesState(state));
    }
}
