/*
 * Checks the fields locally, then sends the user with the current and new passwords to
 * ResetPinPresenter.resetOwnPassword behind the progress dialog. The presenter answers on
 * showPasswordReset, which closes both the dialog and the screen. newPassword is static and takes
 * any Activity, so it works on any layout that holds txtNewPassword and txtConfirmPassword.
 */
package com.beltadex.android.gpstracker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.ResetPinPasswordResponse;

import app.di.ResetActivitiesComponentImpl;
import app.view.ResetPasswordView;
import in.beltadex.beltadex.gpstracker.R;
import presenters.ResetPinPresenter;

/**
 * The user's own password (from the settings): the current one and the new one typed twice; the
 * server checks the current one.
 */
public class FOXT_ResetPasswordActivity extends BaseActivity implements ResetPasswordView {
    public User user;
    public ResetPinPresenter presenter;

    private EditText txtOldPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_reset_password);
        new ResetActivitiesComponentImpl(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent()).inject(this);
        setupToolbar(findViewById(R.id.toolbar), "Change Password", null, true);
        txtOldPassword = findViewById(R.id.txtOldPassword);
        findViewById(R.id.btnChangePassword).setOnClickListener(v -> change());
        presenter.attachView(this);
    }

    /**
     * The new password of the screen's new-password fields, or null (with the field's error shown)
     * when it is empty or typed differently the second time.
     */
    static String newPassword(Activity activity) {
        EditText password = activity.findViewById(R.id.txtNewPassword);
        EditText again = activity.findViewById(R.id.txtConfirmPassword);
        // The empty check comes first, so an empty pair is reported on the first field, not as a
        // mismatch.
        if (password.getText().length() == 0) {
            password.setError("Enter the new password");
            return null;
        }
        // The passwords are compared as typed, untrimmed, so "abc" and "abc " differ and give the
        // mismatch error.
        if (!password.getText().toString().equals(again.getText().toString())) {
            again.setError("Passwords do not match");
            return null;
        }
        return password.getText().toString();
    }

    private void change() {
        // The current password is checked before the new ones, so only its error shows when all
        // fields are empty.
        if (txtOldPassword.getText().length() == 0) {
            txtOldPassword.setError("Enter your password");
            return;
        }
        String password = newPassword(this);
        if (password != null) {
            // The progress dialog is shown only once every field has passed; showPasswordReset
            // dismisses it.
            progressDialog.show();
            presenter.resetOwnPassword(user, txtOldPassword.getText().toString(), password);
        }
    }

    @Override
    public void showPasswordReset(User updated) {
        dismissProgressDialog();
        showSuccessToast("Password changed");
        finish();
    }

    /**
     * The password-check answer has no part on this screen.
     */
    @Override
    public void showResetPinPasswordResponse(ResetPinPasswordResponse response) {
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, pairing the attachView in onCreate.
        presenter.detachView();
        super.onDestroy();
    }
}
