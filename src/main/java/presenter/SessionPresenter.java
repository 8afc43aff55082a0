/*
 * Three requests go through the inherited request helper. Each takes the user it acts on and
 * answers through UserDetailsView, so the attached view must implement it.
 */
package presenter;

import com.beltadex.android.gpstracker.mvp.model.User;

import api.DeviceApi;
import app.view.BaseView;
import presenters.BasePresenter;
import retrofit2.Response;
import views.UserDetailsView;

/**
 * The user service of the user details screen: the user's manager (GET users/{id}/getUserManager;
 * a user without one shows none), the number of the user's devices (GET
 * users/{id}/totalDevicesCount), and deleting the user (DELETE users/{id}).
 */
public class SessionPresenter extends BasePresenter<BaseView> {
    public SessionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadManager(User user) {
        // The error callback does nothing, so a failed lookup never reaches showManager.
        request(deviceApi.getUserManager(user), (User manager) -> ((UserDetailsView) view).showManager(manager), error -> {
        });
    }

    public void loadDevicesCount(User user) {
        request(deviceApi.getTotalDevicesCount(user.getId()), (Long count) -> ((UserDetailsView) view).showDevicesCount(count));
    }

    public void deleteUser(User user) {
        // The response is not read; showUserDeleted gets the user passed in.
        request(deviceApi.deleteUser(user), (Response response) -> ((UserDetailsView) view).showUserDeleted(user));
    }
}
