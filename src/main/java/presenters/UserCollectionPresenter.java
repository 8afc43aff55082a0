/*
 * Loads one list of users for the view, choosing its source by whether a device is given. Loading
 * is shown until either answer arrives.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.USER_TYPE;
import com.beltadex.android.gpstracker.mvp.model.User;

import java.util.List;

import api.DeviceApi;
import views.UserListView;

/**
 * The users of the user list: those the signed-in user manages (GET users?userId=&userType=ALL),
 * or the users of one device (GET android/deviceUsers?deviceId=).
 */
public class UserCollectionPresenter extends BasePresenter<UserListView> {
    public UserCollectionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadUsers(User user, Device device) {
        view.showLoading();
        // A null device selects the users that user manages. With a device given, user is not read
        // and may be null.
        request(device == null ? deviceApi.getUsers(user.getId(), USER_TYPE.ALL) : deviceApi.getDeviceUsers(device.getId()), (List<User> users) -> {
            view.hideLoading();
            view.onUsersLoaded(users);
        }, error -> {
            view.hideLoading();
            showError(error);
        });
    }
}
