/*
 * updateProfileImage sends the image part through DeviceApi.updateProfileImage by way of the
 * inherited request helper, and the success callback passes the returned User on.
 */
package presenter;

import com.beltadex.android.gpstracker.mvp.model.User;

import api.DeviceApi;
import app.view.BaseView;
import app.view.UserView;
import okhttp3.MultipartBody;
import presenters.BasePresenter;

/**
 * The user's own account: a new profile image (POST users/updateProfileImage), answered with the
 * user as the server now has it in UserView.showUserProfile.
 */
public class AccountPresenter extends BasePresenter<BaseView> {
    public AccountPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void updateProfileImage(MultipartBody.Part image) {
        // The presenter is typed to BaseView, so the attached view must also implement UserView or
        // this cast throws.
        request(deviceApi.updateProfileImage(image), (User user) -> ((UserView) view).showUserProfile(user));
    }
}
