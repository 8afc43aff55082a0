package com.beltadex.android.gpstracker;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.beltadex.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DurationReport;
import com.beltadex.android.gpstracker.mvp.model.Event;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.ReportsConfig;
import com.beltadex.android.gpstracker.mvp.model.StopReport;
import com.beltadex.android.gpstracker.mvp.model.SummaryReport;
import com.beltadex.android.gpstracker.mvp.model.TripReport;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.DateConverter;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.ListJoiner;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import app.di.AppComponentImpl;
import in.beltadex.beltadex.gpstracker.R;
import pf.b_2;
import presenters.EventPresenter;
import presenters.PositionPresenter;
import presenters.ReportDataPresenter;
import presenters.ReportPresenter;
import presenters.SharePresenter;
import views.ErrorView;
import views.ProgressView;

/**
 * Reports (drawer, device menu and device map; "data" = the Device to report on, or none): a report
 * type the server offers, the devices (the user's, chosen in a list) and a time span (today so far,
 * or one from the range picker). View shows the rows, Download saves the xlsx into the downloads
 * folder, Email has the server mail it after the address is confirmed.
 */
public class FOXT_ReportActivity extends DialogBaseActivity implements ProgressView, ErrorView, BaseActivity.DateTimeRangeCallback {
    /** Label and path under reports/ of each report type. */
    static final String[][] TYPES = {{"Route", "route"}, {"Events", "events"}, {"Trips", "trips"}, {"Stops", "stops"},
            {"Summary", "summary"}, {"AC duration", "acDuration"}, {"Ignition duration", "ignitionDuration"},
            {"Offline duration", "offlineDuration"}};
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    AppStates appStates;
    PositionPresenter dataPresenter;
    ReportPresenter sharePresenter;
    Gson gson;
    ReportDataPresenter userDevicesPresenter;
    EventPresenter geofencePresenter;
    SharePresenter driverPresenter;
    ReportsConfig reportsConfig;
    User user;

    private Spinner spinnerReportType;
    private TextView txtDevices;
    private TextView txtTimeSpan;
    private ListView listRows;
    private List<Device> devices = new ArrayList<>();
    private final Set<Long> selectedIds = new LinkedHashSet<>();
    private b_2 fromDate;
    private b_2 toDate;

    /**
     * No component serves this screen, so its fields are filled here from the app graph and the
     * store.
     */
    private void inject(AppComponentImpl graph) {
        ReportActivityInjector.injectAppStates(this, ReportsConfigStore.getAppStates());
        ReportActivityInjector.injectDataPresenter(this, new PositionPresenter(graph.deviceApi()));
        ReportActivityInjector.injectSharePresenter(this, new ReportPresenter(graph.deviceApi()));
        ReportActivityInjector.injectGson(this, graph.gson());
        ReportActivityInjector.injectUserDevicesPresenter(this, new ReportDataPresenter(graph.deviceApi()));
        ReportActivityInjector.injectGeofencePresenter(this, new EventPresenter(graph.deviceApi()));
        ReportActivityInjector.injectDriverPresenter(this, new SharePresenter(graph.deviceApi()));
        ReportActivityInjector.injectReportsConfig(this, ReportsConfigStore.getReportsConfig());
        ReportActivityInjector.injectUser(this, ReportsConfigStore.getUser());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_report);
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        setupToolbar((Toolbar) findViewById(R.id.toolbar), "Reports", null, true);

        spinnerReportType = findViewById(R.id.spinnerReportType);
        txtDevices = findViewById(R.id.txtDevices);
        txtTimeSpan = findViewById(R.id.txtTimeSpan);
        listRows = findViewById(R.id.listRows);
        List<String> labels = new ArrayList<>();
        for (String[] type : TYPES) {
            labels.add(type[0]);
        }
        spinnerReportType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, labels));

        Device device = (Device) parseExtraData(gson, Device.class);
        if (device != null) {
            devices.add(device);
            selectedIds.add(device.getId());
            setToolbarSubtitle(device.getName());
        }
        CustomDateTimeInterval today = DateFormatter.getDateRangeConfig(user);
        fromDate = today.getFrom();
        toDate = today.getTo();
        showChoices();

        txtDevices.setOnClickListener(v -> chooseDevices());
        txtTimeSpan.setOnClickListener(v -> openDateTimeRangePicker(null));
        findViewById(R.id.view).setOnClickListener(v -> runReport(false));
        findViewById(R.id.email).setOnClickListener(v -> confirmEmail());
        findViewById(R.id.download).setOnClickListener(v -> download());

        sharePresenter.attachView(this);
        userDevicesPresenter.attachView(this);
        userDevicesPresenter.loadDevices(user);
        requestStoragePermission();
    }

    private String type() {
        return TYPES[spinnerReportType.getSelectedItemPosition()][1];
    }

    private void showChoices() {
        List<String> names = new ArrayList<>();
        for (Device device : devices) {
            if (selectedIds.contains(device.getId())) {
                names.add(device.getName());
            }
        }
        txtDevices.setText(ListJoiner.join(names, ", "));
        TimeZone zone = DateFormatter.getTimeZone(user);
        txtTimeSpan.setText(DateFormatter.formatDateTime(zone, fromDate) + " - " + DateFormatter.formatDateTime(zone, toDate));
    }

    private void chooseDevices() {
        String[] names = new String[devices.size()];
        boolean[] checked = new boolean[devices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = devices.get(i).getName();
            checked[i] = selectedIds.contains(devices.get(i).getId());
        }
        new AlertDialog.Builder(this)
                .setTitle("Devices")
                .setMultiChoiceItems(names, checked, (dialog, i, isChecked) -> {
                    if (isChecked) {
                        selectedIds.add(devices.get(i).getId());
                    } else {
                        selectedIds.remove(devices.get(i).getId());
                    }
                })
                .setPositiveButton("OK", (dialog, i) -> showChoices())
                .show();
    }

    /** False, with a warning, while no device is chosen. */
    private boolean hasDevices() {
        if (selectedIds.isEmpty()) {
            showWarningToast("Choose at least one device");
            return false;
        }
        return true;
    }

    private void runReport(boolean mail) {
        if (!hasDevices()) {
            return;
        }
        sharePresenter.reset();
        sharePresenter.setDeviceIds(new ArrayList<>(selectedIds));
        sharePresenter.setFrom(fromDate);
        sharePresenter.setTo(toDate);
        sharePresenter.setTimeZone(DateFormatter.getTimeZone(user).getID());
        sharePresenter.setReportsConfig(reportsConfig);
        sharePresenter.setMailReport(mail);
        progressDialog.show();
        sharePresenter.fetchReport(type(), mail ? XLSX : "application/json");
    }

    private void confirmEmail() {
        if (hasDevices()) {
            showCancelDialog("Confirm Email Id?", "Your email: " + user.getEmail() + " (If it's wrong then contact your service provider.)",
                    "Confirm", dialog -> {
                        dialog.dismiss();
                        runReport(true);
                    });
        }
    }

    private void download() {
        if (!storagePermissionGranted) {
            showWarningToast("File permission not granted");
        } else if (hasDevices()) {
            String url = AppConstants.SERVER_URL + "reports/" + type() + "?" + ListJoiner.join(new ArrayList<>(selectedIds), "deviceId", "&")
                    + "&from=" + DateConverter.toServerFormat(fromDate) + "&to=" + DateConverter.toServerFormat(toDate)
                    + "&timeSlot=" + DateFormatter.getTimeZone(user).getID();
            downloadFile(url, getDownloadPath(type() + "_report", "xlsx"), XLSX, user);
        }
    }

    @Override
    public void onDevicesLoaded(List list) {
        devices = new ArrayList<>(list);
        showChoices();
    }

    @Override
    public void onReportsLoaded(List list) {
        dismissProgressDialog();
        List<String> rows = new ArrayList<>();
        for (Object row : list) {
            rows.add(describe(row));
        }
        listRows.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        if (rows.isEmpty()) {
            showInfoToast("No data in this time span");
        }
    }

    /** One line of a report row, in the user's zone and units. */
    private String describe(Object row) {
        TimeZone zone = DateFormatter.getTimeZone(user);
        String unit = DateFormatter.getDistanceUnit(user);
        if (row instanceof Position) {
            Position position = (Position) row;
            return DateFormatter.formatDateTime(zone, position.getFixTime()) + "  "
                    + DateFormatter.formatSpeedValue(user, position.getSpeed(), false) + "  " + position.getAddress();
        } else if (row instanceof Event) {
            Event event = (Event) row;
            return DateFormatter.formatDateTime(zone, event.getEventTime()) + "  " + event.getType();
        } else if (row instanceof TripReport) {
            TripReport trip = (TripReport) row;
            return trip.getDeviceName() + ": " + DateFormatter.formatDateTime(zone, trip.getStartTime()) + " - "
                    + DateFormatter.formatDateTime(zone, trip.getEndTime()) + ", " + DateFormatter.formatDistance(unit, trip.getDistance(), false);
        } else if (row instanceof StopReport) {
            StopReport stop = (StopReport) row;
            return DateFormatter.formatDateTime(zone, stop.getStartTime()) + "  " + DateFormatter.formatDuration(stop.getDuration())
                    + "  " + stop.getAddress();
        } else if (row instanceof SummaryReport) {
            SummaryReport summary = (SummaryReport) row;
            return summary.getDeviceName() + ": " + DateFormatter.formatDistance(unit, summary.getDistance(), false)
                    + ", max " + DateFormatter.formatSpeedValue(user, summary.getMaxSpeed(), false);
        } else if (row instanceof DurationReport) {
            DurationReport duration = (DurationReport) row;
            return duration.getDeviceName() + ": " + DateFormatter.formatDuration(duration.getDuration());
        }
        return String.valueOf(row);
    }

    @Override
    public void onMessageShown(String title, String message) {
        dismissProgressDialog();
        showInfoToast(message);
    }

    @Override
    public void showError(String title, String message) {
        dismissProgressDialog();
        showErrorDialog(title, message);
    }

    /** Refuses a start after the end; otherwise the span shows and the next report covers it. */
    @Override
    public void onDateTimeRangeSelected(CustomDateTimeInterval interval) {
        if (interval.getFrom().a() > interval.getTo().a()) {
            showErrorToast("From date is larger than To date!");
            return;
        }
        fromDate = interval.getFrom();
        toDate = interval.getTo();
        showChoices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleDateTimeResult(requestCode, resultCode, data, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        sharePresenter.detachView();
        userDevicesPresenter.detachView();
        super.onDestroy();
    }
}
