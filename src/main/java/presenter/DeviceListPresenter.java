/*
 * setUser picks the user, refresh loads that user's devices on the map for the DeviceMapView, and
 * clear calls stop and drops the user.
 */
package presenter;

import com.beltadex.android.gpstracker.mvp.model.AllDevicesMapState;
import com.beltadex.android.gpstracker.mvp.model.User;

import api.DeviceApi;
import app.view.DeviceMapView;
import presenters.BasePresenter;
import view.MapView;

/**
 * The user's devices on the all-devices map (GET users/{id}/allDevicesOnMap). After showing them the
 * map is told to start its live updates.
 */
public class DeviceListPresenter extends BasePresenter<DeviceMapView> {
    private User user;
    private boolean multiSelect;

    public DeviceListPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /** Drops the request in flight and forgets the user. */
    public void clear() {
        stop();
        user = null;
    }

    public void refresh() {
        // Needs setUser first, because user.getId() throws on a null user, as after clear.
        request(deviceApi.getAllDevicesOnMap(user.getId()), (AllDevicesMapState state) -> {
            view.showAllDevicesMapState(state);
            // Only a MapView is told to start dashboard updates; a plain DeviceMapView just shows
            // the state.
            if (view instanceof MapView) {
                ((MapView) view).startDashboardUpdates();
            }
        });
    }
}
