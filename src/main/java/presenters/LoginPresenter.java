/*
 * Sends the credential to the API and, when the call emits, passes the returned user to the view.
 * No state is kept between logins.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.LoginCredential;
import com.beltadex.android.gpstracker.mvp.model.User;

import api.DeviceApi;
import app.view.UserView;

/**
 * Signs in (POST session): the server's user goes to showUserProfile, a refusal to showError.
 */
public class LoginPresenter extends BasePresenter<UserView> {
    public LoginPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void login(LoginCredential credential) {
        request(deviceApi.login(credential), (User user) -> view.showUserProfile(user));
    }
}
