/*
 * Two steps share one screen. checkPassword sends the typed password to
 * ResetPinPresenter.validatePassword behind a progress dialog, and showResetPinPasswordResponse
 * reveals pinForm only for a valid answer. savePin then checks the PIN against its repeat and
 * writes it into the CommandPinConfig held by ReportsConfigStore.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.beltadex.android.gpstracker.mvp.model.utils.ResetPinPasswordResponse;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;

import app.di.ResetActivitiesComponentImpl;
import app.view.ResetPasswordView;
import in.beltadex.beltadex.gpstracker.R;
import presenters.ResetPinPresenter;

/**
 * The command PIN (from the settings): once the server confirms the user's password, a 4-digit PIN
 * typed twice is stored as the one the command dialogs ask for.
 */
public class FOXT_ResetPinActivity extends BaseActivity implements ResetPasswordView {
    AppStates appStates;
    Gson gson;
    ResetPinPresenter presenter;
    User user;

    private EditText txtPassword;
    private EditText txtPin;
    private EditText txtConfirmPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_reset_pin);
        new ResetActivitiesComponentImpl(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent()).inject(this);
        setupToolbar(findViewById(R.id.toolbar), "Command PIN", null, true);
        txtPassword = findViewById(R.id.txtPassword);
        txtPin = findViewById(R.id.txtPin);
        txtConfirmPin = findViewById(R.id.txtConfirmPin);
        findViewById(R.id.btnCheckPassword).setOnClickListener(v -> checkPassword());
        findViewById(R.id.btnSavePin).setOnClickListener(v -> savePin());
        presenter.attachView(this);
    }

    private void checkPassword() {
        if (txtPassword.getText().length() == 0) {
            txtPassword.setError("Enter your password");
            return;
        }
        // Shown before the request; showResetPinPasswordResponse dismisses it for either answer.
        progressDialog.show();
        presenter.validatePassword(user, txtPassword.getText().toString());
    }

    private void savePin() {
        // Both PIN fields are trimmed before use, so " 1234" and "1234" match.
        String pin = getTrimmedText(txtPin);
        // The format is checked before the match, so an invalid first PIN is reported on txtPin
        // even when both fields are equal.
        if (!CollectionUtils.isValidPin(pin)) {
            txtPin.setError("Pin should be in numbers and length should be in 4");
        } else if (!pin.equals(getTrimmedText(txtConfirmPin))) {
            txtConfirmPin.setError("PINs do not match");
        } else {
            // The stored config is read, only its secure PIN is changed, and the whole config is
            // saved back, keeping its other settings.
            CommandPinConfig config = ReportsConfigStore.getCommandPinConfig();
            config.setSecurePin(pin);
            ReportsConfigStore.saveCommandPinConfig(config);
            showSuccessToast("Command PIN saved");
            finish();
        }
    }

    @Override
    public void showResetPinPasswordResponse(ResetPinPasswordResponse response) {
        dismissProgressDialog();
        if (response.isValid()) {
            // The PIN fields appear only after a valid answer; a wrong password leaves them hidden
            // and marks the password field.
            findViewById(R.id.pinForm).setVisibility(View.VISIBLE);
        } else {
            txtPassword.setError("Wrong password");
        }
    }

    /**
     * Not used by this screen.
     */
    @Override
    public void showPasswordReset(User user) {
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, pairing the attachView in onCreate.
        presenter.detachView();
        super.onDestroy();
    }
}
