/*
 * Calibrates a fuel sensor against known fuel amounts. onCreate injects the fields, attaches the
 * presenter, wires the three buttons, shows the empty reading list and asks for the devices.
 * addReading builds up the readings one at a time. Calculate and update both pass through
 * readyToSend: calculate sends the key, the filter flag and the readings, and onFuelLoaded
 * replaces the readings with the server's answer. Update saves them on the selected device, and
 * onDeviceUpdated confirms.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.adapters.StringQuickAdapter;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceFuelReading;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import app.di.AppComponentImpl;
import app.view.DeviceView;
import presenter.FuelCalculationPresenter;
import views.ProgressView;

/**
 * Calibrates a device's fuel sensor (dashboard menu "Fuel Readings"): the sensor's attribute key and
 * reading-to-fuel pairs, which the server calculates (optionally dropping random readings) and which
 * are then saved on the device.
 */
public class FOXT_FuelCalculationActivity extends BaseActivity implements ProgressView, DeviceView {
    AppStates appStates;
    Gson gson;
    FuelCalculationPresenter fuelCalculationPresenter;
    User user;

    MaterialSpinner spinnerDevice;
    EditText txtKey;
    EditText txtReading;
    EditText txtFuel;
    CheckBox chkFilterRandom;
    RecyclerView recyclerView;
    /**
     * Starts empty so readyToSend refuses before the devices load; onDevicesLoaded replaces it
     * with the loaded list.
     */
    List<Device> devices = new ArrayList<>();
    /**
     * Holds the pairs in the order typed or as returned by the server; calculate and update both
     * send this list.
     */
    List<DeviceFuelReading> readings = new ArrayList<>();

    /** No component serves this screen, so its fields are filled here from the app graph and the store. */
    private void inject(AppComponentImpl graph) {
        FuelCalculationActivityInjector.setAppStates(this, ReportsConfigStore.getAppStates());
        FuelCalculationActivityInjector.setGson(this, graph.gson());
        FuelCalculationActivityInjector.setFuelService(this, new FuelCalculationPresenter(graph.deviceApi()));
        FuelCalculationActivityInjector.setUser(this, ReportsConfigStore.getUser());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_fuel_calculation);
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        setupToolbar(findViewById(R.id.toolbar), "Fuel Readings", null, true);
        spinnerDevice = findViewById(R.id.spinnerDevice);
        txtKey = findViewById(R.id.txtKey);
        txtReading = findViewById(R.id.txtReading);
        txtFuel = findViewById(R.id.txtFuel);
        chkFilterRandom = findViewById(R.id.chkFilterRandom);
        recyclerView = findViewById(R.id.recyclerView);
        fuelCalculationPresenter.attachView(this);
        findViewById(R.id.btnAddReading).setOnClickListener(v -> addReading());
        findViewById(R.id.btnCalculate).setOnClickListener(v -> {
            if (readyToSend()) {
                fuelCalculationPresenter.calculate(getTrimmedText(txtKey), chkFilterRandom.isChecked(), readings);
            }
        });
        findViewById(R.id.btnUpdate).setOnClickListener(v -> {
            if (readyToSend()) {
                // The spinner's index maps directly into devices because the names were built from
                // this list in the same order.
                fuelCalculationPresenter.save(devices.get(spinnerDevice.getSelectedIndex()), getTrimmedText(txtKey), readings);
            }
        });
        // Shows the empty list before any reading is added.
        showReadings();
        fuelCalculationPresenter.loadDevices();
    }

    @Override
    public void onDevicesLoaded(List devices) {
        // The raw list is kept as it is and each element is read as a Device.
        this.devices = devices;
        List<String> names = new ArrayList<>();
        for (Device device : this.devices) {
            names.add(device.getName());
        }
        spinnerDevice.setItems(names);
    }

    private void addReading() {
        String reading = getTrimmedText(txtReading);
        String fuel = getTrimmedText(txtFuel);
        // The reading may be negative, the fuel may not. Both need digits with an optional
        // fraction, so "-3.5" and "40" pass while "3.", ".5" and "1e3" fail.
        if (!reading.matches("-?\\d+(\\.\\d+)?") || !fuel.matches("\\d+(\\.\\d+)?")) {
            showErrorToast("Enter the reading and its fuel");
            return;
        }
        // After the pattern check, parseDouble cannot fail on either field.
        readings.add(new DeviceFuelReading(Double.parseDouble(reading), Double.parseDouble(fuel)));
        // The fields are cleared only after a valid pair is added; rejected input stays for
        // correction.
        txtReading.setText("");
        txtFuel.setText("");
        showReadings();
    }

    private boolean readyToSend() {
        // The checks run in order, so only the first failure's toast is shown.
        if (devices.isEmpty()) {
            showErrorToast("No device to calibrate");
            return false;
        }
        if (getTrimmedText(txtKey).isEmpty()) {
            showErrorToast("Enter the sensor attribute key");
            return false;
        }
        // A single pair is refused; two or more are needed.
        if (readings.size() < 2) {
            showErrorToast("Add at least two readings");
            return false;
        }
        return true;
    }

    private void showReadings() {
        List<String> rows = new ArrayList<>();
        for (DeviceFuelReading reading : readings) {
            // Each row joins reading and fuel with " = " and appends " L".
            rows.add(reading.getReading() + " = " + reading.getFuel() + " L");
        }
        // A new adapter is built on every change instead of updating the old one.
        recyclerView.setAdapter(new StringQuickAdapter(rows));
    }

    /** The server's calculated readings replace the typed ones. */
    @Override
    public void onFuelLoaded(List readings) {
        // The answer is copied into a new ArrayList, so addReading can keep adding to it whatever
        // list type the presenter returned.
        this.readings = new ArrayList<>(readings);
        showReadings();
    }

    @Override
    public void onDeviceUpdated(Device device) {
        showSuccessToast("Fuel readings saved on " + device.getName());
    }

    @Override
    protected void onDestroy() {
        fuelCalculationPresenter.detachView();
        super.onDestroy();
    }
}
