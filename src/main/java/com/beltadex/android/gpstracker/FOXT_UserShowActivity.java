/*
 * Shows one user's details and offers actions on that user. onCreate fills fields through
 * UserShowInjector and attaches the session and notification presenters. It then parses the user
 * from "data", registers on EventBus and calls showUser. showUser writes the text fields and asks
 * the session presenter for the manager and device count, which come back through showManager and
 * showDevicesCount. An EDIT UserEvent for the same id replaces selectedUser and redraws the
 * screen. A confirmed delete ends in showUserDeleted, which posts DELETE and closes the screen.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.beltadex.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserEvent;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import di.AppComponent;
import in.beltadex.beltadex.gpstracker.R;
import presenter.AccountPresenter;
import presenter.AlertPresenter;
import presenter.CommandPresenter;
import presenter.CommandSendPresenter;
import presenter.FuelPresenter;
import presenter.NotificationPresenter;
import presenter.PlacePresenter;
import presenter.SessionPresenter;
import presenter.SettingsPresenter;
import presenter.TrackingPresenter;
import presenter.VehiclePresenter;
import views.UserDetailsView;

/**
 * The details of the user in "data" (from the user search and lists): the user's data, manager
 * and device count. Its menu edits the user, opens the user's devices, dashboard, points
 * transactions and access calendar, sends the user a test notification, and deletes the user.
 */
public class FOXT_UserShowActivity extends BaseActivity implements UserDetailsView {
    AppStates appStates;
    AlertPresenter alertPresenter;
    TrackingPresenter trackingPresenter;
    CommandPresenter commandPresenter;
    CommandSendPresenter commandSendPresenter;
    NotificationPresenter notificationPresenter;
    VehiclePresenter vehiclePresenter;
    PlacePresenter placePresenter;
    SettingsPresenter settingsPresenter;
    Gson gson;
    SessionPresenter sessionPresenter;
    User user;
    FuelPresenter fuelPresenter;
    AccountPresenter accountPresenter;

    /** The user shown; user is the signed-in one. */
    User selectedUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_user_show);
        AppComponent appComponent = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent();
        // The injector calls must come before attachView, parseExtraData and the formatter calls,
        // which use the presenters, gson and user they set.
        UserShowInjector.setSessionPresenter(this, new SessionPresenter(appComponent.deviceApi()));
        UserShowInjector.setNotificationService(this, new NotificationPresenter(appComponent.deviceApi()));
        UserShowInjector.setGson(this, appComponent.gson());
        UserShowInjector.setUser(this, ReportsConfigStore.getUser());
        UserShowInjector.setAppStates(this, ReportsConfigStore.getAppStates());
        sessionPresenter.attachView(this);
        notificationPresenter.attachView(this);
        selectedUser = (User) parseExtraData(gson, User.class);
        // selectedUser is dereferenced right away, so this screen needs a user in the extra.
        setupToolbar(findViewById(R.id.toolbar), selectedUser.getName(), selectedUser.getUsername(), true);
        // Registration lasts until onDestroy, so edits saved on FOXT_UserActivity reach this
        // screen while it waits behind it.
        EventBus.getDefault().register(this);
        showUser();
    }

    private void showUser() {
        // Every field is rewritten and the manager and count are asked for again, so calling this
        // again after an edit fully refreshes the screen.
        setText(R.id.txtName, "Name: " + selectedUser.getName());
        setText(R.id.txtUserName, "Username: " + selectedUser.getUsername());
        setText(R.id.txtEmail, "Email: " + selectedUser.getEmail());
        setText(R.id.txtMobileNumber, "Mobile: " + selectedUser.getPhone());
        setText(R.id.txtUserLimit, "User Limit: " + selectedUser.getUserLimit());
        setText(R.id.txtDeviceLimit, "Device Limit: " + selectedUser.getDeviceLimit());
        setText(R.id.txtDevicePoints, "Device Points: " + selectedUser.getDevicePoints());
        setText(R.id.txtDisabled, "Account Disabled: " + (selectedUser.isDisabled() ? "YES" : "NO"));
        // Times are formatted with user, the signed-in user, not with selectedUser.
        setText(R.id.txtCreation, "Creation Time: " + DateFormatter.formatDateTime(user, selectedUser.getCreationTime()));
        setText(R.id.txtExpiration, "Expiration Time: " + DateFormatter.formatDateTime(user, selectedUser.getExpirationTime()));
        sessionPresenter.loadManager(selectedUser);
        sessionPresenter.loadDevicesCount(selectedUser);
    }

    /**
     * Each id given must belong to a TextView in foxt_activity_user_show, or the cast fails.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void showManager(User manager) {
        setText(R.id.txtManager, "Manager: " + manager.getName());
    }

    @Override
    public void showDevicesCount(long count) {
        setText(R.id.txtDevicesCount, "Devices: " + count);
    }

    @Override
    public void showUserDeleted(User deleted) {
        // Posting DELETE lets the lists drop the user; the screen then closes because its user no
        // longer exists.
        EventBus.getDefault().post(new UserEvent(OBJECT_OPERATION.DELETE, deleted));
        showSuccessToast("User deleted!");
        finish();
    }

    /** An edit saved from here shows at once. */
    @Subscribe
    public void onMessageEvent(UserEvent userEvent) {
        // Events for other users, and DELETE events, are ignored. Matching on id rather than on
        // the object lets a freshly parsed copy replace selectedUser.
        if (userEvent.getOperation() == OBJECT_OPERATION.EDIT && userEvent.getUser().getId() == selectedUser.getId()) {
            selectedUser = userEvent.getUser();
            showUser();
        }
    }

    private void chooseTestNotificator() {
        // The same array names the dialog items and the channel that is sent, so index which picks
        // its own label; for example which 2 sends "sms".
        String[] notificators = {"web", "mail", "sms", "firebase"};
        new AlertDialog.Builder(this).setTitle("Test Notification")
                .setItems(notificators, (dialog, which) -> notificationPresenter.sendTestNotification(notificators[which], selectedUser.getId()))
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.foxt_user_show_menu, menu);
        // Signed-in users that UserRoles marks read-only never see the delete item.
        menu.findItem(R.id.action_delete_user).setVisible(!UserRoles.isReadOnly(user));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_edit_user) {
            // Each of these actions passes selectedUser as Gson "data" to the screen it opens.
            startActivityWithGson(gson, selectedUser, null, FOXT_UserActivity.class, false);
        } else if (id == R.id.action_user_devices) {
            startActivityWithGson(gson, selectedUser, null, FOXT_DeviceCollectionActivity.class, false);
        } else if (id == R.id.action_user_dashboard) {
            startActivityWithGson(gson, selectedUser, null, FOXT_NestedUserDashboardActivity.class, false);
        } else if (id == R.id.action_user_transactions) {
            startActivityWithGson(gson, selectedUser, null, FOXT_PointsTransactionActivity.class, false);
        } else if (id == R.id.action_user_access_calendar) {
            startActivityWithGson(gson, selectedUser, null, FOXT_UserAccessCalendarActivity.class, false);
        } else if (id == R.id.action_test_notification) {
            chooseTestNotificator();
        } else if (id == R.id.action_delete_user) {
            // The delete is sent only after confirmation; its result arrives through
            // showUserDeleted.
            showCancelDialog("Are you sure?", "Can't recover the User.", "Delete!", dialog -> {
                sessionPresenter.deleteUser(selectedUser);
                dialog.dismiss();
            });
        } else {
            // Items not handled here fall through to the base class, and only they do not return
            // true here.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        sessionPresenter.detachView();
        notificationPresenter.detachView();
        super.onDestroy();
    }
}
