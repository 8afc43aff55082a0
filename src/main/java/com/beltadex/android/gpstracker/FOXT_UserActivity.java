/*
 * Shows one user's fields in a form for either creating or editing that user, and saves them
 * through UserPresenter. onCreate reads the "data" extra with Gson. A missing extra leaves
 * editedUser as a blank User and switches the screen to create mode; otherwise the form is filled
 * from the user. The Update button runs the Saripaar Validator, which calls back
 * onValidationSucceeded. That method copies the form into editedUser and calls saveUser; the
 * presenter answers through showUserSaved. The points dialog turns each non-zero difference into a
 * PointsRequest for the edited user's id.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.beltadex.android.gpstracker.holders.DialogPointsHolder;
import com.beltadex.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.beltadex.android.gpstracker.mvp.model.PointsRequest;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserEvent;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import di.AppComponent;
import in.beltadex.beltadex.gpstracker.R;
import presenters.UserPresenter;

/**
 * Creates a user (no extra) or edits the one in "data" (from the user search and lists). An edited
 * user also gets points through the points dialog. A saved user is posted as a UserEvent, so the
 * lists showing it update.
 */
public class FOXT_UserActivity extends ValidatedActivityBase {
    Toolbar toolbar;
    @NotEmpty(message = "Name is required")
    EditText txtName;
    @NotEmpty(message = "Username is required")
    EditText txtUserName;
    EditText txtEmail;
    EditText txtMobileNumber;
    EditText txtPassword;
    EditText txtUserLimit;
    EditText txtDeviceLimit;
    CheckBox chkReadonly;
    CheckBox chkDeviceReadonly;
    CheckBox chkDisabled;
    CheckBox chkPrepaid;
    View btnPoints;

    Gson gson;
    /**
     * The signed-in user, kept apart from editedUser; it only decides whether the points dialog is
     * opened in admin mode.
     */
    User currentUser;
    UserPresenter presenter;
    Validator validator;
    /** The user the form shows: a new one (id 0) or the one being edited. */
    User editedUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_user);
        toolbar = findViewById(R.id.toolbar);
        txtName = findViewById(R.id.txtName);
        txtUserName = findViewById(R.id.txtUserName);
        txtEmail = findViewById(R.id.txtEmail);
        txtMobileNumber = findViewById(R.id.txtMobileNumber);
        txtPassword = findViewById(R.id.txtPassword);
        txtUserLimit = findViewById(R.id.txtUserLimit);
        txtDeviceLimit = findViewById(R.id.txtDeviceLimit);
        chkReadonly = findViewById(R.id.chkReadonly);
        chkDeviceReadonly = findViewById(R.id.chkDeviceReadonly);
        chkDisabled = findViewById(R.id.chkDisabled);
        chkPrepaid = findViewById(R.id.chkPrepaid);
        btnPoints = findViewById(R.id.btnPoints);
        // The toolbar title is set to "Update User" first so that showUserEmpty can replace it
        // with "Create User" for a new user; calling them in the other order would undo the create
        // title.
        setupToolbar(toolbar, "Update User", null, true);

        AppComponent appComponent = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent();
        gson = appComponent.gson();
        currentUser = ReportsConfigStore.getUser();
        presenter = new UserPresenter(appComponent.deviceApi());
        // The view is attached before any button can start a save, so the presenter's callbacks
        // always have this activity to reach.
        presenter.attachView(this);
        validator = new Validator(this);
        // This activity is the listener, so a passing validation lands in onValidationSucceeded
        // below.
        validator.setValidationListener(this);

        // A null result means no user came in the extra. The fresh User's id of 0 is what
        // onValidationSucceeded later reads as create mode.
        editedUser = (User) parseExtraData(gson, User.class);
        if (editedUser == null) {
            editedUser = new User();
            showUserEmpty();
        } else {
            showUserProfile(editedUser);
        }
        findViewById(R.id.btnUpdate).setOnClickListener(view -> validator.validate());
        btnPoints.setOnClickListener(view -> showPointsDialog());
    }

    @Override
    public void onValidationSucceeded() {
        // A new user (id 0) cannot be saved without a password. When editing, a blank field is
        // allowed and is sent as a null password.
        if (editedUser.getId() == 0 && getTrimmedText(txtPassword).isEmpty()) {
            txtPassword.setError("Password is required");
            txtPassword.requestFocus();
            return;
        }
        editedUser.setName(getTrimmedText(txtName));
        editedUser.setUsername(getTrimmedText(txtUserName));
        editedUser.setEmail(getTrimmedText(txtEmail));
        editedUser.setPhone(getTrimmedText(txtMobileNumber));
        // The blank check and the value both use the trimmed text, so a password of only spaces
        // becomes null instead of an empty string.
        editedUser.setPassword(getTrimmedText(txtPassword).isEmpty() ? null : getTrimmedText(txtPassword));
        // The long from the field is narrowed by a plain cast, so values past the int range wrap;
        // for example 3000000000 becomes -1294967296.
        editedUser.setUserLimit((int) parseLongText(txtUserLimit));
        editedUser.setDeviceLimit((int) parseLongText(txtDeviceLimit));
        editedUser.setReadonly(chkReadonly.isChecked());
        editedUser.setDeviceReadonly(chkDeviceReadonly.isChecked());
        editedUser.setDisabled(chkDisabled.isChecked());
        editedUser.setPrepaid(chkPrepaid.isChecked());
        // The result comes back through showUserSaved, which posts the event and closes the
        // screen.
        presenter.saveUser(editedUser);
    }

    /**
     * Only administrators may take points away, so only they can type a negative difference.
     */
    private void showPointsDialog() {
        // The layout is inflated without a parent because the AlertDialog becomes its container at
        // setView.
        View view = getLayoutInflater().inflate(R.layout.foxt_dialog_user_points, null);
        DialogPointsHolder holder = new DialogPointsHolder(view, editedUser, this, UserRoles.isAdmin(currentUser));
        setTextOrEmpty(holder.getDialogHeader(), "Points of " + editedUser.getName());
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        // The holder's own button handles the click, not a dialog button, so the dialog stays open
        // when onPointsConfirmed returns early with its warning.
        holder.getBtnUpdate().setOnClickListener(button -> onPointsConfirmed(holder, dialog));
        dialog.show();
    }

    /**
     * Sends one request per purpose whose difference is non-zero, with the shared remarks; when
     * all four differences are zero it warns and sends nothing.
     */
    private void onPointsConfirmed(DialogPointsHolder holder, AlertDialog dialog) {
        String remarks = getTrimmedText(holder.getTxtRemarks());
        List<PointsRequest> changes = new ArrayList<>();
        addPointsChange(changes, "USER_MAIDEN_POINTS", holder.getTxtUserMaidenPoints(), holder.getTxtUserMaidenRate(), remarks);
        addPointsChange(changes, "USER_REVIVAL_POINTS", holder.getTxtUserRenewalPoints(), holder.getTxtUserRenewalRate(), remarks);
        addPointsChange(changes, "DEVICE_MAIDEN_POINTS", holder.getTxtDeviceMaidenPoints(), holder.getTxtDeviceMaidenRate(), remarks);
        addPointsChange(changes, "DEVICE_REVIVAL_POINTS", holder.getTxtDeviceRenewalPoints(), holder.getTxtDeviceRenewalRate(), remarks);
        if (changes.isEmpty()) {
            showWarningToast("Enter the points to add or deduct!");
            return;
        }
        presenter.updateUserPoints(changes);
        // The dialog is dismissed only after the requests are handed to the presenter.
        dialog.dismiss();
    }

    /**
     * Adds a request only for a non-zero difference. For example, points "5" with rate "2.5" adds
     * PointsRequest(id, purpose, 5, 2.5, remarks), and points "0" adds nothing.
     */
    private void addPointsChange(List<PointsRequest> changes, String purpose, EditText points, EditText rate, String remarks) {
        long difference = parseLongText(points);
        if (difference != 0) {
            // editedUser's id belongs to an existing user here, because showUserEmpty hides the
            // points button in create mode.
            changes.add(new PointsRequest(editedUser.getId(), purpose, difference, getDoubleValue(rate), remarks));
        }
    }

    /** A new user: an empty form, a password to set, no points yet. */
    @Override
    public void showUserEmpty() {
        setToolbarTitle("Create User");
        // A user without an id cannot get points, so the button is hidden until the user exists.
        makeViewGone(btnPoints);
    }

    @Override
    public void showUserProfile(User user) {
        editedUser = user;
        // The password is never put back into the form, so on edit it stays blank unless retyped.
        txtName.setText(user.getName());
        txtUserName.setText(user.getUsername());
        txtEmail.setText(user.getEmail());
        txtMobileNumber.setText(user.getPhone());
        setIntText(txtUserLimit, user.getUserLimit(), "0");
        setIntText(txtDeviceLimit, user.getDeviceLimit(), "0");
        chkReadonly.setChecked(user.isReadonly());
        chkDeviceReadonly.setChecked(user.isDeviceReadonly());
        chkDisabled.setChecked(user.isDisabled());
        chkPrepaid.setChecked(user.isPrepaid());
    }

    @Override
    public void showUserSaved() {
        // A newly created user is posted as EDIT as well. FOXT_UserShowActivity acts on this event
        // only when the id matches its own user.
        EventBus.getDefault().post(new UserEvent(OBJECT_OPERATION.EDIT, editedUser));
        showSuccessToast("User saved!");
        finish();
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super stops presenter callbacks from reaching a destroyed activity.
        presenter.detachView();
        super.onDestroy();
    }
}
