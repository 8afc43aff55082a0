/*
 * inject fills every field from the app graph and ReportsConfigStore before anything reads them.
 * FOXT_SplashActivity.isLoggedIn then checks the stored user and app states before any layout is
 * set. Validator checks the annotated fields and calls onValidationSucceeded, which starts the
 * presenter's login. The presenter answers through showUserProfile or showError, and both hide the
 * progress dialog that onValidationSucceeded opened. A successful login saves the user and the app
 * states, which a later start of this screen reads back through inject.
 */
package com.beltadex.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.beltadex.android.gpstracker.mvp.model.LoginCredential;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.picasso.Picasso;

import in.beltadex.beltadex.gpstracker.R;

import app.di.AppComponentImpl;
import modules.GeneralModule;
import modules.GeneralVendorDetailsFactory;
import presenters.LoginPresenter;

/**
 * Username and password form. Empty fields are refused before any request; a valid form posts the
 * session through the presenter. On success the user is stored, the login is marked as done and
 * the dashboard replaces this screen. A user already logged in goes straight to the dashboard.
 */
public class FOXT_LoginActivity extends ValidatedActivityBase {
    AppStates appStates;
    Gson gson;
    LoginPresenter apiClient;
    Picasso picasso;
    User user;
    VendorPublicDetails vendorDetails;

    /**
     * Trimmed before the check, so a name made only of spaces is refused.
     */
    @NotEmpty(trim = true, message = "Enter your username")
    EditText txtUsername;
    /**
     * Not trimmed, so a password of spaces passes the check.
     */
    @NotEmpty(message = "Enter your password")
    EditText txtPassword;

    private AppComponentImpl appComponent;
    private Validator validator;

    /**
     * No component serves this screen, so its fields are filled here from the app graph and the
     * store.
     */
    private void inject(AppComponentImpl graph) {
        LoginActivityInjector.injectAppStates(this, ReportsConfigStore.getAppStates());
        LoginActivityInjector.injectGson(this, graph.gson());
        LoginActivityInjector.injectApiClient(this, new LoginPresenter(graph.deviceApi()));
        LoginActivityInjector.injectPicasso(this, graph.picasso());
        LoginActivityInjector.injectUser(this, ReportsConfigStore.getUser());
        LoginActivityInjector.injectVendorDetails(this,
                GeneralVendorDetailsFactory.create(new GeneralModule()).get());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appComponent = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent();
        inject(appComponent);

        // The check comes before setContentView, so a logged-in user never sees the form. The
        // return skips the rest of onCreate, including attachView.
        if (FOXT_SplashActivity.isLoggedIn(user, appStates)) {
            openDashboard();
            return;
        }

        setContentView(R.layout.foxt_activity_login);
        txtUsername = findViewById(R.id.txtUsername);
        txtPassword = findViewById(R.id.txtPassword);

        // The logo is loaded only when vendor details exist and their logo is not empty; otherwise
        // the layout's own image stays.
        if (vendorDetails != null && CollectionUtils.isNotEmpty(vendorDetails.getLogo())) {
            loadImage(picasso, vendorDetails.getLogo(), findViewById(R.id.imgLogo));
        }

        // The validator reads the annotated fields, so they are assigned above before it is built.
        validator = new Validator(this);
        validator.setValidationListener(this);
        findViewById(R.id.btnLogin).setOnClickListener(v -> validator.validate());
        findViewById(R.id.txtForgotPassword).setOnClickListener(v ->
                startActivity(new Intent(this, FOXT_ChangePasswordWithOtpActivity.class)));

        // Attached last, once the views exist, so that presenter callbacks can use them.
        apiClient.attachView(this);
    }

    private void openDashboard() {
        startActivity(new Intent(this, FOXT_DashboardActivity.class));
        // Finishing removes the login screen, so going back from the dashboard does not return
        // here.
        finish();
    }

    @Override
    public void onValidationSucceeded() {
        LoginCredential credential = new LoginCredential();
        // The username is trimmed to match its trimmed check; the password is sent exactly as
        // typed.
        credential.setUsername(getTrimmedText(txtUsername));
        credential.setPassword(txtPassword.getText().toString());
        // Opened before the request; showUserProfile or showError closes it.
        showProgress();
        apiClient.login(credential);
    }

    @Override
    public void showUserProfile(User loggedInUser) {
        hideProgress();
        user = loggedInUser;
        // The user is stored both in ReportsConfigStore and through saveUser with the component.
        ReportsConfigStore.saveUser(loggedInUser);
        saveUser(appComponent, loggedInUser);
        // Together with the stored user, this saved state is what inject loads and isLoggedIn
        // checks the next time this screen starts.
        appStates.setLoginDisplayed(true);
        ReportsConfigStore.saveAppStates(appStates);
        openDashboard();
    }

    @Override
    public void showError(String error) {
        hideProgress();
        showErrorDialog(getString(R.string.foxt_login_failed), error);
    }

    @Override
    public void showUserSaved() {
    }

    @Override
    public void showUserEmpty() {
        // Routed through showError, so the progress dialog is also dismissed.
        showError(getString(R.string.foxt_login_no_user));
    }

    @Override
    public void showProgress() {
        showProgressDialog(getString(R.string.foxt_login), getString(R.string.foxt_login_progress));
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMessage(String tag, String message) {
        showToast(message);
    }

    @Override
    public void showMessage2(String tag, String message) {
        showToast(message);
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    protected void onDestroy() {
        apiClient.detachView();
        super.onDestroy();
    }
}
