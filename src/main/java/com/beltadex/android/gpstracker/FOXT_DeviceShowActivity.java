/*
 * Shows a single device received as a JSON extra, lets permitted users edit or delete it, and
 * links geofences, commands, attributes and drivers to it. onCreate injects seven presenters,
 * parses the device, fills the views in bindDevice and wires the attach buttons. Each attach
 * button first loads every item of its kind. The onAll*Loaded callback then opens the attach
 * dialog and reloads with this device set, and the list callbacks pass items to showListFragment.
 * Link and unlink go through the permission presenter, whose callbacks select or deselect rows in
 * listFragment. A confirmed delete posts a DELETE DeviceEvent and closes the screen.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceEvent;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.beltadex.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.beltadex.android.gpstracker.mvp.model.Permission;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.SelectionHandler;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import in.beltadex.beltadex.gpstracker.R;

import java.util.List;
import java.util.Set;

import di.AppComponent;
import di.DaggerDeviceShowComponent;

import modules.AttributeModule;
import modules.BaseModule;
import modules.CommandModule;
import modules.DeviceModule;
import modules.DriverModule;
import modules.GeofenceModule;
import modules.PermissionModule;
import modules.PropertyModule;

import presenters.AttributePresenter;
import presenters.CommandPresenter;
import presenters.DevicePresenter;
import presenters.DriverPresenter;
import presenters.GeofencePresenter;
import presenters.PermissionPresenter;
import presenters.PropertyPresenter;

import views.AttributeView;
import views.CommandView;
import app.view.DeviceView;
import views.DriverView;
import views.GeofenceView;
import app.view.ListView;
import app.view.PermissionView;

public class FOXT_DeviceShowActivity extends BaseAttachActivity implements DeviceView, CommandView,
        PermissionView, ListView, DriverView, GeofenceView, AttributeView, SelectionHandler {

    /**
     * All filled by DaggerDeviceShowComponent in onCreate and null before it.
     */
    public DevicePresenter devicePresenter;
    public GeofencePresenter geofencePresenter;
    public DriverPresenter driverPresenter;
    public CommandPresenter commandPresenter;
    public AttributePresenter attributePresenter;
    public PermissionPresenter permissionPresenter;
    public PropertyPresenter propertyPresenter;
    public User user;
    public AppStates appStates;
    public Gson gson;

    /**
     * Parsed from the intent extra in onCreate and replaced by onDeviceUpdated and onDeviceLoaded.
     * bindDevice runs only in onCreate, so a replacement changes what later actions use, not the
     * text already shown.
     */
    Device device;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.txtContact)
    TextView txtContact;

    @BindView(R.id.txtVehicleCategory)
    TextView txtVehicleCategory;

    @BindView(R.id.txtDeviceContact)
    TextView txtDeviceContact;

    @BindView(R.id.txtDeviceModel)
    TextView txtDeviceModel;

    @BindView(R.id.btnDelete)
    CardView btnDelete;

    @BindView(R.id.btnEdit)
    CardView btnEdit;

    @BindView(R.id.txtZoom)
    TextView txtZoom;

    @BindView(R.id.txtIMEI)
    TextView txtIMEI;

    @BindView(R.id.onlineToggle)
    ImageView onlineToggle;

    @BindView(R.id.lastPingTime)
    TextView lastPingTime;

    @BindView(R.id.userProperties)
    LinearLayout userProperties;

    @BindView(R.id.txtExpiration)
    TextView txtExpiration;

    @BindView(R.id.txtPreExpiration)
    TextView txtPreExpiration;

    @BindView(R.id.txtCreation)
    TextView txtCreation;

    private void openEditDevice(View view) {
        startActivityWithGson(gson, device, null, FOXT_DeviceActivity.class, true);
    }

    /**
     * The device is handed to the presenter before the delete request; a successful delete comes
     * back in onDeviceDeleted.
     */
    private void confirmDelete(SweetAlertDialog dialog) {
        devicePresenter.setDevice(device);
        devicePresenter.deleteDevice();
        dialog.dismiss();
    }

    private void showDeleteDialog(View view) {
        showCancelDialog("Are you sure?",
                "Can't recover the device.", "Delete!",
                this::confirmDelete);
    }


    /**
     * The device counts as online only when its status equals "online" exactly; null or any other
     * value shows the offline icon. Each date row is hidden when its value is empty. The last ping
     * text is set only when getLastUpdate is non-null, otherwise the view keeps its layout text.
     */
    private void bindDevice() {
        setTextOrEmpty(txtName, device.getName());
        setTextOrEmpty(txtIMEI, device.getUniqueId());

        setTextOrEmpty(txtDeviceContact, "VTS: " + device.getPhone());
        setTextOrEmpty(txtDeviceModel, "Model: " + device.getModel());
        setTextOrEmpty(txtContact, "Contact: " + device.getContact());
        setTextOrEmpty(txtVehicleCategory, "Category: " + device.getCategory());

        boolean isOnline = device.getStatus() != null && device.getStatus().equals("online");
        onlineToggle.setImageResource(isOnline ? R.drawable.ic_device_online : R.drawable.ic_device_offline);
        if (!CollectionUtils.isEmpty(device.getCreationTime())) {
            makeViewVisible(txtCreation);
            setTextOrEmpty(txtCreation, "Creation Time: " + DateFormatter.format(user, device.getCreationTime()));
        } else
            makeViewGone(txtCreation);

        if (CollectionUtils.isNotEmpty(device.getExpirationTime())) {
            makeViewVisible(txtExpiration);
            setTextOrEmpty(txtExpiration, "Expiry: " + DateFormatter.format(user, device.getExpirationTime()));
        } else
            makeViewGone(txtExpiration);

        if (CollectionUtils.isNotEmpty(device.fetchPreExpiryTime())) {
            makeViewVisible(txtPreExpiration);
            setTextOrEmpty(txtPreExpiration, "Pre Expiry: " + DateFormatter.format(user, device.fetchPreExpiryTime()));
        } else
            makeViewGone(txtPreExpiration);
        if (device.getLastUpdate() != null)
            setTextOrEmpty(lastPingTime, "Last Ping: " + DateFormatter.format(user, device.getLastUpdate()));

        btnEdit.setOnClickListener(view -> openEditDevice(view));
        // Shown as Edit is, it opens the device's attributes and leaves this screen open.
        findViewById(R.id.btnAttributes).setOnClickListener(view -> startActivityWithGson(gson, device, null, FOXT_AttributeCollectionActivity.class, false));

        btnDelete.setOnClickListener(view -> showDeleteDialog(view));
        updateDeleteButton();
    }

    /**
     * Null expiration means no deletion. Otherwise deletion becomes possible once expiration plus
     * the restriction days lies in the past. With a setting of 30 days and an expiry 10 days ago,
     * the limit is still 20 days ahead, so this returns false.
     */
    private boolean canDeletePrepaid() {
        if (device.getExpirationTime() == null) return false;
        boolean flag = device.getExpirationTime().plusDays(AppConstants.getDeviceDeleteRestrictionDaysForPrepaidUser()).isBeforeNow();
        return flag;
    }

    /**
     * Admins always see Delete. Managers see it only when neither readonly flag is set and they
     * are either not prepaid or canDeletePrepaid allows it. Every other role has it hidden. This
     * only sets visibility.
     */
    private void updateDeleteButton() {
        if (UserRoles.isAdmin(user))
            makeViewVisible(btnDelete);
        else if (UserRoles.isManager(user)) {
            if (user.isDeviceReadonly() || user.isReadonly()) {
                makeViewGone(btnDelete);
                return;
            }
            if (!user.isPrepaid() || canDeletePrepaid())
                makeViewVisible(btnDelete);
            else
                makeViewGone(btnDelete);
        } else
            makeViewGone(btnDelete);
    }

    /**
     * Attached in onCreate and detached in onDestroy, in matching sets of seven.
     */
    private void attachPresenters() {
        devicePresenter.attachView(this);
        commandPresenter.attachView(this);
        permissionPresenter.attachView(this);
        attributePresenter.attachView(this);
        propertyPresenter.attachView(this);
        driverPresenter.attachView(this);
        geofencePresenter.attachView(this);
    }

    // 1st Lifecycle Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injected fields are needed by saveUser, and the parsed device is needed by
        // bindDevice and setupAttachButtons, so this order must hold. Presenters are attached
        // before any attach button can start a load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_show_device);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "", null, true);
        AppComponent appComponent = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent();
        DaggerDeviceShowComponent
                .builder()
                .appComponent(appComponent)
                .geofenceModule(new GeofenceModule())
                .deviceModule(new DeviceModule())
                .attributeModule(new AttributeModule())
                .commandModule(new CommandModule())
                .propertyModule(new PropertyModule())
                .permissionModule(new PermissionModule())
                .baseModule(new BaseModule())
                .driverModule(new DriverModule())
                .build()
                .inject(this);

        saveUser(appComponent, user);

        // parseExtraData reads the device JSON from the intent with gson; the result is cast to
        // Device.
        device = (Device) parseExtraData(gson, Device.class);

        bindDevice();

        attachPresenters();

        setupAttachButtons();
    }

    /**
     * Each button of userProperties loads every item of its kind; the attach dialog follows in
     * onAll*Loaded. Links made there belong to this device.
     */
    private void setupAttachButtons() {
        // Set once here, so every link or unlink made from the attach dialogs applies to this
        // device.
        permissionPresenter.setDevice(device);
        userProperties.findViewById(R.id.btnAttachGeofences).setOnClickListener(v -> {
            geofencePresenter.setFetchAll(true);
            geofencePresenter.load();
        });
        userProperties.findViewById(R.id.btnAttachCommands).setOnClickListener(v -> {
            commandPresenter.setFetchAll(true);
            commandPresenter.load();
        });
        userProperties.findViewById(R.id.btnAttachAttributes).setOnClickListener(v -> {
            attributePresenter.setFetchAll(true);
            attributePresenter.load();
        });
        userProperties.findViewById(R.id.btnAttachDrivers).setOnClickListener(v -> {
            driverPresenter.setFetchAll(true);
            driverPresenter.load();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        devicePresenter.detachView();
        commandPresenter.detachView();
        permissionPresenter.detachView();
        attributePresenter.detachView();
        propertyPresenter.detachView();
        driverPresenter.detachView();
        geofencePresenter.detachView();
    }

    @Override
    public void onAttributeListLoaded(List attributes) {
        showListFragment(listFragment, listState, attributes, this);
    }

    @Override
    public void onDeviceUpdated(Device device) {
        this.device = device;
    }

    @Override
    public void linkPermission(Permission permission) {
        permissionPresenter.link(permission);
    }

    @Override
    public void onAllUsersLoaded(List<User> users) {
    }

    @Override
    public void onUsersLoaded(List<User> usersList) {
    }

    @Override
    public void onDeviceLoaded(Device device) {
        this.device = device;
    }

    @Override
    public void onDeviceCreated(Device device) {

    }

    @Override
    public void unlinkPermission(Permission permission) {
        permissionPresenter.unlink(permission);
    }

    @Override
    public void onGeofenceListLoaded(List geofences) {
        showListFragment(listFragment, listState, geofences, this);
    }

    @Override
    public void onAttributesLoaded(List attributes) {
        showListFragment(listFragment, listState, attributes, this);
    }

    @Override
    public void onGeofencesLoaded(List geofences) {
        showListFragment(listFragment, listState, geofences, this);
    }

    @Override
    public void onEventsLoaded(List events) {

    }

    @Override
    public void onMaintenancesLoaded(List maintenanceList) {

    }

    @Override
    public void onDriversLoaded(List drivers) {
        showListFragment(listFragment, listState, drivers, this);
    }

    @Override
    public void onCommandsLoaded(List commands) {
        showListFragment(listFragment, listState, commands, this);
    }

    @Override
    public void onListLoaded(List items) {

    }

    @Override
    public void onLiveLocationShared(LiveLocationShareResponse liveLocationShareResponse) {

    }

    @Override
    public void onAllGeofencesLoaded(List geofences) {
        if (geofences.isEmpty()) {
            showWarningToast("You don't have Geofence!");
            return;
        }
        showAttachDialog(user, "Attach Geofences", geofences);
        geofencePresenter.setFetchAll(false);
        geofencePresenter.setDevice(device);
        geofencePresenter.load();
    }

    @Override
    public void onAllCommandsLoaded(List commandList) {

        if (commandList.isEmpty()) {
            showWarningToast("You don't have Commands!");
            return;
        }
        showAttachDialog(user, "Attach Commands", commandList);
        commandPresenter.setDevice(device);
        commandPresenter.setFetchAll(false);
        commandPresenter.load();
    }

    @Override
    public void onAllAttributesLoaded(List attributes) {
        if (attributes.isEmpty()) {
            showWarningToast("You don't have Attributes!");
            return;
        }
        showAttachDialog(user, "Attach Attributes", attributes);
        attributePresenter.setDevice(device);
        attributePresenter.setFetchAll(false);
        attributePresenter.load();
    }

    @Override
    public void onAllDriversLoaded(List driverList) {
        if (driverList.isEmpty()) {
            showWarningToast("You don't have Drivers!");
            return;
        }
        showAttachDialog(user, "Attach Drivers", driverList);
        driverPresenter.setFetchAll(false);
        driverPresenter.setDevice(device);
        driverPresenter.load();
    }

    @Override
    public void onPermissionsLoaded(Set<Permission> permissions) {
    }

    @Override
    public void onDeviceDeleted(Device device) {
        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.DELETE, device));
        showSuccessToast("Device deleted successfully!");
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void showMessage(String title, String message) {
        showAlertDialog(title, message, SweetAlertDialog.NORMAL_TYPE);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onPermissionUnlinked(Permission permissions) {
        if (listFragment != null)
            listFragment.deselectItem(permissions.getPropertyId());
    }


    @Override
    public void onPermissionLinked(Permission permissions) {
        if (listFragment != null)
            listFragment.selectItem(permissions.getPropertyId());
    }

    @Override
    public void onDeviceUsersLoaded(List<User> users) {
    }

}
