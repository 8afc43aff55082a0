/*
 * Two abstract callbacks, each given a ForgotPasswordResponse: one after the OTP request and one
 * after the password change.
 */
package views;

import com.beltadex.android.gpstracker.mvp.model.ForgotPasswordResponse;

/** The forgot-password screen: the OTP mailed, then the password changed with it. */
public interface ForgotPasswordView extends app.view.BaseView {
    void showOtpSent(ForgotPasswordResponse response);

    void showPasswordChanged(ForgotPasswordResponse response);
}
