/*
 * Resets a password in two steps. sendOtp asks the presenter to send an OTP for the typed username
 * or e-mail, and showOtpSent reveals the OTP form. change then sends the same username, the OTP
 * and the new password read by FOXT_ResetPasswordActivity.newPassword. showPasswordChanged closes
 * the screen, which returns to the login. Each request shows the progress dialog, and each reply
 * dismisses it.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.beltadex.android.gpstracker.mvp.model.ForgotPasswordResponse;
import com.google.gson.Gson;

import app.di.AppComponentImpl;
import in.beltadex.beltadex.gpstracker.R;
import presenters.ChangePasswordWithOtpPresenter;
import views.ForgotPasswordView;

/**
 * Forgot password (from the login screen): the server mails an OTP to the user named by username or
 * e-mail; with it and the new password typed twice the password is changed, and the login screen
 * is back.
 */
public class FOXT_ChangePasswordWithOtpActivity extends BaseActivity implements ForgotPasswordView {
    Gson gson;
    ChangePasswordWithOtpPresenter presenter;

    private EditText txtUsername;
    private EditText txtOtp;

    /** No component serves this screen, so its fields are filled here from the app graph. */
    private void inject(AppComponentImpl graph) {
        // Fills the fields before onCreate attaches the presenter; the presenter gets the device
        // API from the app graph.
        ChangePasswordWithOtpInjector.setGson(this, graph.gson());
        ChangePasswordWithOtpInjector.setPresenter(this, new ChangePasswordWithOtpPresenter(graph.deviceApi()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_change_password_otp);
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        setupToolbar(findViewById(R.id.toolbar), "Forgot Password", null, true);
        txtUsername = findViewById(R.id.txtUsername);
        txtOtp = findViewById(R.id.txtOtp);
        findViewById(R.id.btnSendOtp).setOnClickListener(v -> sendOtp());
        findViewById(R.id.btnChangePassword).setOnClickListener(v -> change());
        presenter.attachView(this);
    }

    private void sendOtp() {
        // Blank input stops here with an error on the field, and no request is sent.
        if (getTrimmedText(txtUsername).isEmpty()) {
            txtUsername.setError("Enter your username or e-mail");
            return;
        }
        progressDialog.show();
        presenter.requestOtp(getTrimmedText(txtUsername));
    }

    private void change() {
        if (getTrimmedText(txtOtp).isEmpty()) {
            txtOtp.setError("Enter the OTP");
            return;
        }
        // A null password sends nothing. The username is read again from its field, so any edit
        // made after the OTP was sent is what goes.
        String password = FOXT_ResetPasswordActivity.newPassword(this);
        if (password != null) {
            progressDialog.show();
            presenter.changePassword(getTrimmedText(txtUsername), getTrimmedText(txtOtp), password);
        }
    }

    @Override
    public void showOtpSent(ForgotPasswordResponse response) {
        dismissProgressDialog();
        showInfoToast(response.getMessage());
        findViewById(R.id.otpForm).setVisibility(View.VISIBLE);
    }

    @Override
    public void showPasswordChanged(ForgotPasswordResponse response) {
        dismissProgressDialog();
        showSuccessToast("Password changed, please log in");
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
