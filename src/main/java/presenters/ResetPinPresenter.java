/*
 * Makes two password calls for the given user, each wrapping its plain strings in a request object
 * and passing the server's answer to its own view callback. No state is kept.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.ResetPinPasswordData;
import com.beltadex.android.gpstracker.mvp.model.utils.ResetPinPasswordResponse;

import api.DeviceApi;
import app.view.ResetPasswordView;

/**
 * The user's secrets: the password checked before a command PIN is set (PUT
 * users/{id}/validatePasswordWhilePinCreation) and the user's own password changed (PUT
 * users/{id}/resetOwnPassword).
 */
public class ResetPinPresenter extends BasePresenter<ResetPasswordView> {
    public ResetPinPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void validatePassword(User user, String password) {
        // Only checks the password; no PIN is sent in this call.
        request(deviceApi.validatePasswordWhilePinCreation(user, new ResetPinPasswordData(password)),
                (ResetPinPasswordResponse response) -> view.showResetPinPasswordResponse(response));
    }

    /**
     * The view receives the user returned by the server, not the one that was passed in.
     */
    public void resetOwnPassword(User user, String oldPassword, String newPassword) {
        request(deviceApi.resetOwnPassword(user, new ResetOwnPasswordData(oldPassword, newPassword)), (User updated) -> view.showPasswordReset(updated));
    }
}
