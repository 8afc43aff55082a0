/*
 * Runs the two server steps of resetting a forgotten password. Each step wraps the user's input in
 * a request object and passes the server's ForgotPasswordResponse to its own ForgotPasswordView
 * callback. requestOtp must succeed first so that the user has an OTP for changePassword. No state
 * is kept between the two steps.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.ForgotPasswordData;
import com.beltadex.android.gpstracker.mvp.model.ForgotPasswordOtpData;
import com.beltadex.android.gpstracker.mvp.model.ForgotPasswordResponse;

import api.DeviceApi;
import views.ForgotPasswordView;

/**
 * A forgotten password: an OTP mailed to the user (PUT users/getOtpForgotPassword), then a new
 * password set with it (PUT users/changePasswordWithEmailOtp).
 */
public class ChangePasswordWithOtpPresenter extends BasePresenter<ForgotPasswordView> {
    public ChangePasswordWithOtpPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void requestOtp(String username) {
        request(deviceApi.getForgotPasswordOtp(new ForgotPasswordData(username)), (ForgotPasswordResponse response) -> view.showOtpSent(response));
    }

    /**
     * The three values travel in one object and are not checked here, so empty fields reach the
     * server.
     */
    public void changePassword(String username, String otp, String newPassword) {
        request(deviceApi.changePasswordWithEmailOtp(new ForgotPasswordOtpData(username, otp, newPassword)),
                (ForgotPasswordResponse response) -> view.showPasswordChanged(response));
    }
}
