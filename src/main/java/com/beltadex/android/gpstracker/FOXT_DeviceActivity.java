package com.beltadex.android.gpstracker;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;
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

/**
 * Bare for now: device create (no extra) or edit ("data" = Device JSON);
 * FOXT_DeviceActivity_ViewBinding binds its views. Holds the fields DeviceActivityInjector sets;
 * written whole under its own issue.
 */
public class FOXT_DeviceActivity extends BaseActivity {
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
    EditText txtVehicleName;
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
}
