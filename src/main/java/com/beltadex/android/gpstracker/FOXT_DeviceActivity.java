/*
 * Creates or edits a device through a form. onCreate binds the views, injects the fields and reads
 * the optional device. It then fills the model and category lists, sets what each role sees and
 * loads the groups. The Update button runs the Saripaar validator, and onValidationSucceeded
 * copies the form into the device (or a new one) and creates or updates it through
 * devicePresenter. Both results go to saved. If a manager was picked in the user search, saved
 * first changes the owner; otherwise it posts a DeviceEvent with OBJECT_OPERATION.EDIT, shows a
 * toast and finishes. Scans, manager picks and commands come back through onActivityResult and the
 * presenter callbacks.
 */
package com.beltadex.android.gpstracker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.DeviceEvent;
import com.beltadex.android.gpstracker.mvp.model.Group;
import com.beltadex.android.gpstracker.mvp.model.ModelWithPort;
import com.beltadex.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import in.beltadex.beltadex.gpstracker.R;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.di.AppComponentImpl;
import app.view.DeviceView;
import app.view.GroupListView;
import presenter.AttributePresenter;
import presenter.CommandPresenter;
import presenter.DeviceDetailsPresenter;
import presenter.DevicePresenter;
import presenter.DriverPresenter;
import presenter.GeofencePresenter;
import presenter.GroupPresenter;
import presenter.MaintenancePresenter;
import presenter.NotificationPresenter;
import presenter.PositionPresenter;
import presenter.ReportPresenter;
import presenter.SessionPresenter;
import views.CommandsView;
import views.ErrorView;

/**
 * Creates a device (no extra) or edits the one in "data": name, IMEI (typed or scanned), model from
 * the server's supported ports, category, phone, SIM, APN, contact, driver, address, remarks, group,
 * the expiry (administrators) and the manager it is handed over to (picked in the user search). An
 * edited device can be sent an SMS or a command. A save posts an EDIT DeviceEvent and closes.
 */
public class FOXT_DeviceActivity extends DeviceMenuActivity implements Validator.ValidationListener, DeviceView,
        GroupListView, CommandsView, ErrorView {
    /**
     * onActivityResult tells the user search result and the barcode scanner result apart by these
     * codes.
     */
    private static final int PICK_MANAGER = 1;
    private static final int SCAN_IMEI = 2;

    AppStates appStates;
    DevicePresenter devicePresenter;
    DeviceDetailsPresenter deviceDetailsPresenter;
    CommandPresenter commandPresenter;
    PositionPresenter positionPresenter;
    GroupPresenter groupPresenter;
    NotificationPresenter notificationPresenter;
    GeofencePresenter geofencePresenter;
    DriverPresenter driverPresenter;
    MaintenancePresenter maintenancePresenter;
    Gson gson;
    AttributePresenter attributePresenter;
    SessionPresenter sessionPresenter;
    ReportPresenter reportPresenter;
    User user;

    // Bound by FOXT_DeviceActivity_ViewBinding.
    Toolbar toolbar;
    EditText txtMobileNumber;
    EditText txtDeviceContact;
    @NotEmpty(trim = true, message = "Enter the device name")
    EditText txtVehicleName;
    @NotEmpty(trim = true, message = "Enter the IMEI")
    EditText txtIMEI;
    EditText txtDeviceRemarks;
    EditText txtAddress;
    EditText txtDriverName;
    EditText txtDeviceSim;
    EditText txtDeviceApn;
    MaterialSpinner spinnerCategory;
    SmartMaterialSpinner spinnerDeviceModel;
    MaterialSpinner spinnerGroup;
    LinearLayout groupLayout;
    LinearLayout chooseManagerLayout;
    TextView textExpirationTime;
    TextView txtManager;
    TextView chooseManagerTextView;
    DatePickerEditText txtExpirationTime;
    Button btnUpdate;
    ImageView barcodeScan;
    ImageView chooseManager;
    ImageView sendSMS;
    ImageView sendCommand;

    /** The edited device; null while creating. */
    Device device;
    /** The user picked to hand the device over to, until the hand-over is sent. */
    User manager;
    /**
     * Copied from AppConstants; spinner positions index straight into it.
     */
    List<ModelWithPort> models;
    List<String> categories;
    List<Group> groups = new ArrayList<>();
    /** The model and category positions shown for the edited device: a save keeps its own unless another is picked. */
    int shownModel;
    int shownCategory;
    Validator validator;
    /** What the save says once done: created or updated. */
    String savedMessage;

    /** No component serves this screen, so its fields are filled here from the app graph and the store. */
    private void inject(AppComponentImpl graph) {
        DeviceActivityInjector.injectAppStates(this, ReportsConfigStore.getAppStates());
        DeviceActivityInjector.injectUser(this, ReportsConfigStore.getUser());
        DeviceActivityInjector.injectGson(this, graph.gson());
        DeviceActivityInjector.injectDevicePresenter(this, new DevicePresenter(graph.deviceApi()));
        DeviceActivityInjector.injectGroupPresenter(this, new GroupPresenter(graph.deviceApi()));
        DeviceActivityInjector.injectCommandPresenter(this, new CommandPresenter(graph.deviceApi()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_device);
        // Views are bound right after the layout is set, before anything below touches them.
        ButterKnife.bind(this);
        // Injection comes before parseExtraData, which needs gson, and before the role checks,
        // which need user.
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        // A missing extra leaves device null, which switches the whole screen to creation.
        device = (Device) parseExtraData(gson, Device.class);
        setupToolbar(toolbar, device == null ? "Create Device" : "Edit Device", null, true);
        validator = new Validator(this);
        validator.setValidationListener(this);
        devicePresenter.attachView(this);
        groupPresenter.attachView(this);
        commandPresenter.attachView(this);

        models = new ArrayList<>(AppConstants.getModelWithPortList());
        List<String> modelNames = new ArrayList<>();
        for (ModelWithPort model : models) {
            // Each entry reads as model then port, so a model X on port 5001 shows as X (5001).
            // The entries keep the order of models, so spinner positions match list indices.
            modelNames.add(model.getModel() + " (" + model.getPort() + ")");
        }
        spinnerDeviceModel.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, modelNames));
        categories = Arrays.asList(getResources().getStringArray(R.array.foxt_device_categories));
        spinnerCategory.setItems(categories);

        // Administrators alone see the expiry, administrators and managers see the manager
        // chooser, and SMS and command buttons appear only when editing.
        textExpirationTime.setVisibility(UserRoles.isAdmin(user) ? View.VISIBLE : View.GONE);
        txtExpirationTime.setVisibility(UserRoles.isAdmin(user) ? View.VISIBLE : View.GONE);
        chooseManagerLayout.setVisibility(UserRoles.isAdmin(user) || UserRoles.isManager(user) ? View.VISIBLE : View.GONE);
        sendSMS.setVisibility(device == null ? View.GONE : View.VISIBLE);
        sendCommand.setVisibility(device == null ? View.GONE : View.VISIBLE);
        // The group section stays hidden until showGroups finds at least one group.
        groupLayout.setVisibility(View.GONE);
        if (device != null) {
            bindDevice();
        }

        btnUpdate.setOnClickListener(v -> validator.validate());
        chooseManager.setOnClickListener(v -> startActivityForResult(FOXT_UserSearchActivity.class, PICK_MANAGER));
        barcodeScan.setOnClickListener(v -> scanImei());
        sendSMS.setOnClickListener(v -> sendSms());
        sendCommand.setOnClickListener(v -> loadCommands());
        // Groups load after bindDevice, so showGroups can preselect the device's group.
        groupPresenter.loadGroups();
    }

    private void bindDevice() {
        setTextOrEmpty(txtVehicleName, device.getName());
        setTextOrEmpty(txtIMEI, device.getUniqueId());
        setTextOrEmpty(txtMobileNumber, device.getPhone());
        setTextOrEmpty(txtDeviceContact, device.getContact());
        setTextOrEmpty(txtDriverName, device.getString("driverName"));
        setTextOrEmpty(txtAddress, device.getString("address"));
        setTextOrEmpty(txtDeviceRemarks, device.getString("remarks"));
        setTextOrEmpty(txtDeviceSim, device.getString("sim"));
        setTextOrEmpty(txtDeviceApn, device.getString("apn"));
        // The loop has no break, so when two ports share a model name the later entry stays
        // selected.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getModel().equals(device.getModel())) {
                spinnerDeviceModel.setSelection(i);
            }
        }
        if (categories.contains(device.getCategory())) {
            spinnerCategory.setSelectedIndex(categories.indexOf(device.getCategory()));
        }
        // Recorded after the spinners are set, so a save can tell whether the user moved them. A
        // device whose model or category is not in the lists keeps its value unless another one is
        // picked.
        shownModel = spinnerDeviceModel.getSelectedItemPosition();
        shownCategory = spinnerCategory.getSelectedIndex();
        if (device.getExpirationTime() != null) {
            // The expiry DateTime reaches the date field through a Calendar.
            Calendar expiry = Calendar.getInstance();
            expiry.setTime(device.getExpirationTime().toDate());
            txtExpirationTime.setDate(expiry);
        }
    }

    /** The first entry, "None", leaves the device out of any group. */
    @Override
    public void showGroups(List groups) {
        // Takes the presenter's raw list as the groups.
        this.groups = groups;
        List<String> names = new ArrayList<>();
        names.add("None");
        int selected = 0;
        for (int i = 0; i < this.groups.size(); i++) {
            names.add(this.groups.get(i).getName());
            if (device != null && this.groups.get(i).getId() == device.getGroupId()) {
                // Positions shift by one because "None" comes first. With groups A (id 7) and B
                // (id 9) and a device in group 9, the spinner selects 2.
                selected = i + 1;
            }
        }
        spinnerGroup.setItems(names);
        spinnerGroup.setSelectedIndex(selected);
        groupLayout.setVisibility(this.groups.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onValidationSucceeded() {
        // When editing, the fields are written into the same device object that was bound, not a
        // copy.
        Device edited = device == null ? new Device() : device;
        edited.setName(getTrimmedText(txtVehicleName));
        edited.setUniqueId(getTrimmedText(txtIMEI));
        edited.setPhone(getTrimmedText(txtMobileNumber));
        edited.setContact(getTrimmedText(txtDeviceContact));
        // A new device always takes the spinner's category and model. An edited one takes them
        // only when the position differs from the one shown.
        if (device == null || spinnerCategory.getSelectedIndex() != shownCategory) {
            edited.setCategory(categories.get(spinnerCategory.getSelectedIndex()));
        }
        // An empty model list leaves the model unset.
        if (!models.isEmpty() && (device == null || spinnerDeviceModel.getSelectedItemPosition() != shownModel)) {
            edited.setModel(models.get(spinnerDeviceModel.getSelectedItemPosition()).getModel());
        }
        if (!groups.isEmpty()) {
            // Index 0 ("None") stores group id 0, and index 2 in the example above maps back to
            // groups.get(1), id 9. With no groups the group id is left alone.
            edited.setGroupId(spinnerGroup.getSelectedIndex() == 0 ? 0 : groups.get(spinnerGroup.getSelectedIndex() - 1).getId());
        }
        edited.set("driverName", getTrimmedText(txtDriverName));
        edited.set("address", getTrimmedText(txtAddress));
        edited.set("remarks", getTrimmedText(txtDeviceRemarks));
        edited.set("sim", getTrimmedText(txtDeviceSim));
        edited.set("apn", getTrimmedText(txtDeviceApn));
        // Only administrators with a date set change the expiry; for everyone else the device
        // keeps its value.
        if (UserRoles.isAdmin(user) && txtExpirationTime.getDate() != null) {
            edited.setExpirationTime(toDateTime(txtExpirationTime.getDate()));
        }
        devicePresenter.setDevice(edited);
        // Chosen before the request, because the reply arrives later in saved.
        savedMessage = device == null ? "Device created successfully!" : "Device updated successfully!";
        if (device == null) {
            devicePresenter.createDevice();
        } else {
            devicePresenter.updateDevice();
        }
    }

    @Override
    public void onDeviceCreated(Device created) {
        saved(created);
    }

    @Override
    public void onDeviceUpdated(Device updated) {
        saved(updated);
    }

    /** A picked manager gets the saved device first; the screen closes once nothing is left to send. */
    private void saved(Device saved) {
        device = saved;
        // manager is cleared before changeDeviceOwner. When saved runs again, it then takes the
        // closing path instead of sending the hand-over a second time.
        if (manager != null) {
            long managerId = manager.getId();
            manager = null;
            devicePresenter.setDevice(saved);
            devicePresenter.changeDeviceOwner(managerId);
            return;
        }
        // Creations are posted as EDIT too.
        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.EDIT, saved));
        showSuccessToast(savedMessage);
        finish();
    }

    private void scanImei() {
        try {
            // Sends the zxing scan intent. With no app to handle it, startActivityForResult throws
            // ActivityNotFoundException, which shows as a toast.
            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), SCAN_IMEI);
        } catch (ActivityNotFoundException e) {
            showErrorToast("No barcode scanner found");
        }
    }

    private void sendSms() {
        // Uses the number as typed, whether saved or not.
        String phone = getTrimmedText(txtMobileNumber);
        if (phone.isEmpty()) {
            showErrorToast("Device Phone Number is Empty");
            return;
        }
        // The smsto URI opens a messaging app addressed to that number.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
    }

    private void loadCommands() {
        // The inherited deviceCumPosition wraps this device before the request, so it is set when
        // showCommands opens the commands menu.
        deviceCumPosition = new DeviceCumPosition();
        deviceCumPosition.setDevice(device);
        commandPresenter.loadCommands(device);
    }

    @Override
    public void showCommands(List commands) {
        // An empty list only warns. Otherwise the menu opens with the stored command PIN settings.
        if (commands.isEmpty()) {
            showWarningToast("You don't have Commands!");
            return;
        }
        showCommandsMenu(commandPresenter, commands, ReportsConfigStore.getCommandPinConfig());
    }

    @Override
    public void onMessageShown(String title, String message) {
        showSuccessToast(message);
    }

    @Override
    public void onError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or scan, or missing data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_MANAGER) {
            // The picked user arrives as JSON in result_data. It is only held and shown until the
            // next save hands the device over.
            manager = gson.fromJson(data.getStringExtra("result_data"), User.class);
            chooseManagerTextView.setText(manager.getName());
        } else if (requestCode == SCAN_IMEI) {
            // The scanner's SCAN_RESULT extra replaces whatever IMEI was typed.
            txtIMEI.setText(data.getStringExtra("SCAN_RESULT"));
        }
    }

    @Override
    protected void onDestroy() {
        // All three attached presenters are detached before super.
        devicePresenter.detachView();
        groupPresenter.detachView();
        commandPresenter.detachView();
        super.onDestroy();
    }
}
