/*
 * Extends ExportListActivity and supplies what it needs: the report types, the device choice, the
 * canFetch gate, fetch, the export URL and name, and the row text. The spinner position picks a
 * TYPES row. Selection is kept as ids in selectedIds, so it outlives the device list being
 * replaced when reportDataPresenter delivers the user's devices. A tap on an event row asks
 * positionPresenter for that single position. onPositionsLoaded then opens it with its device on
 * FOXT_MapPerEventActivity.
 */
package com.beltadex.android.gpstracker;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltadex.android.gpstracker.mvp.model.AppConstants;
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
import presenters.EventPresenter;
import presenters.PositionPresenter;
import presenters.ReportDataPresenter;
import presenters.ReportPresenter;
import presenters.SharePresenter;

/**
 * Reports (drawer, device menu and device map; "data" = the Device to report on, or none): a report
 * type the server offers, the devices (the user's, chosen in a list) and a time span; the rows are
 * viewed, downloaded or mailed as ExportListActivity does. An event row opens its position on the
 * event map.
 */
public class FOXT_ReportActivity extends ExportListActivity {
    /** Label and path under reports/ of each report type. */
    static final String[][] TYPES = {{"Route", "route"}, {"Events", "events"}, {"Trips", "trips"}, {"Stops", "stops"},
            {"Summary", "summary"}, {"AC duration", "acDuration"}, {"Ignition duration", "ignitionDuration"},
            {"Offline duration", "offlineDuration"}};

    AppStates appStates;
    PositionPresenter positionPresenter;
    ReportPresenter reportPresenter;
    Gson gson;
    ReportDataPresenter reportDataPresenter;
    EventPresenter eventPresenter;
    SharePresenter sharePresenter;
    ReportsConfig reportsConfig;
    User user;

    private TextView txtDevices;
    /**
     * The devices offered in the chooser. At first this holds only the device from the extra; it
     * is replaced in onDevicesLoaded.
     */
    private List<Device> devices = new ArrayList<>();
    /**
     * A LinkedHashSet, so each id is kept once and ids go to the presenter in the order they were
     * first chosen.
     */
    private final Set<Long> selectedIds = new LinkedHashSet<>();
    /**
     * Remembered so that onPositionsLoaded knows which device the loaded position belongs to.
     */
    private Event openedEvent;

    /**
     * No component serves this screen, so its fields are filled here from the app graph and the
     * store.
     */
    private void inject(AppComponentImpl graph) {
        ReportActivityInjector.injectAppStates(this, ReportsConfigStore.getAppStates());
        ReportActivityInjector.injectPositionPresenter(this, new PositionPresenter(graph.deviceApi()));
        ReportActivityInjector.injectReportPresenter(this, new ReportPresenter(graph.deviceApi()));
        ReportActivityInjector.injectGson(this, graph.gson());
        ReportActivityInjector.injectReportDataPresenter(this, new ReportDataPresenter(graph.deviceApi()));
        ReportActivityInjector.injectEventPresenter(this, new EventPresenter(graph.deviceApi()));
        ReportActivityInjector.injectSharePresenter(this, new SharePresenter(graph.deviceApi()));
        ReportActivityInjector.injectReportsConfig(this, ReportsConfigStore.getReportsConfig());
        ReportActivityInjector.injectUser(this, ReportsConfigStore.getUser());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before parseExtraData and the presenter calls, which use the injected fields.
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        // The labels keep TYPES order, so the spinner position also indexes TYPES in type().
        List<String> labels = new ArrayList<>();
        for (String[] type : TYPES) {
            labels.add(type[0]);
        }
        setupList(user, "Reports", labels);
        findViewById(R.id.devicesRow).setVisibility(View.VISIBLE);
        txtDevices = findViewById(R.id.txtDevices);
        txtDevices.setOnClickListener(v -> chooseDevices());

        // A device from the extra is preselected, and it is the only option until the full list
        // arrives.
        Device device = (Device) parseExtraData(gson, Device.class);
        if (device != null) {
            devices.add(device);
            selectedIds.add(device.getId());
            setToolbarSubtitle(device.getName());
        }
        // Before the list loads, this shows the extra device's name, or an empty label.
        showDevices();

        reportPresenter.attachView(this);
        reportDataPresenter.attachView(this);
        // The answer arrives in onDevicesLoaded.
        reportDataPresenter.loadDevices(user);
        positionPresenter.attachView(this);
        // rows is indexed like the list, so i gives the tapped row.
        listRows.setOnItemClickListener((parent, view, i, id) -> onRowClicked(rows.get(i)));
    }

    private void onRowClicked(Object row) {
        // Only event rows react; other row types ignore taps.
        if (row instanceof Event) {
            openedEvent = (Event) row;
            // Asks only for the event's own position, by id; the result comes back in
            // onPositionsLoaded.
            positionPresenter.loadPositions(openedEvent.getDeviceId(), java.util.Collections.singletonList(openedEvent.getPositionId()), null, null);
        }
    }

    /** The opened event's position, shown with its device on the event map. */
    @Override
    public void onPositionsLoaded(List list) {
        Device eventDevice = null;
        // The device is found by id in the current list; if it is missing, or no position came
        // back, the user only gets a toast.
        for (Device device : devices) {
            if (device.getId() == openedEvent.getDeviceId()) {
                eventDevice = device;
            }
        }
        if (list.isEmpty() || eventDevice == null) {
            showInfoToast("Position not found");
        } else {
            // Only the first position is used, since only one id was asked for.
            startActivityWithGson(gson, list.get(0), eventDevice, FOXT_MapPerEventActivity.class, false);
        }
    }

    private String type() {
        // Spinner position 2 gives TYPES[2][1], "trips".
        return TYPES[spinnerFilter.getSelectedItemPosition()][1];
    }

    private void showDevices() {
        List<String> names = new ArrayList<>();
        for (Device device : devices) {
            if (selectedIds.contains(device.getId())) {
                names.add(device.getName());
            }
        }
        // Only selected devices are named, in the order of the device list rather than the order
        // of selection.
        txtDevices.setText(ListJoiner.join(names, ", "));
    }

    private void chooseDevices() {
        String[] names = new String[devices.size()];
        boolean[] checked = new boolean[devices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = devices.get(i).getName();
            // Ticks are read from ids rather than indexes, so they stay right after the device
            // list is replaced.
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
                .setPositiveButton("OK", (dialog, i) -> showDevices())
                .show();
    }

    /** False, with a warning, while no device is chosen. */
    @Override
    protected boolean canFetch() {
        // Blocks the fetch until at least one device is chosen, so the presenter never gets an
        // empty id list.
        if (selectedIds.isEmpty()) {
            showWarningToast("Choose at least one device");
            return false;
        }
        return true;
    }

    @Override
    protected void fetch(boolean mail, String contentType) {
        // Reset first so that nothing from an earlier fetch carries over into this one.
        reportPresenter.reset();
        // A copy of the set is passed, so later changes to the selection do not alter the request.
        reportPresenter.setDeviceIds(new ArrayList<>(selectedIds));
        reportPresenter.setFrom(fromDate);
        reportPresenter.setTo(toDate);
        reportPresenter.setTimeZone(timeZone().getID());
        reportPresenter.setReportsConfig(reportsConfig);
        reportPresenter.setMailReport(mail);
        reportPresenter.fetchReport(type(), contentType);
    }

    @Override
    protected String exportUrl() {
        // The selected ids are written as "deviceId" parameters joined by ListJoiner with "&", and
        // the zone id is added as timeSlot.
        return AppConstants.SERVER_URL + "reports/" + type() + "?" + ListJoiner.join(new ArrayList<>(selectedIds), "deviceId", "&")
                + "&timeSlot=" + timeZone().getID();
    }

    @Override
    protected String exportName() {
        // For example, "acDuration_report" for AC duration.
        return type() + "_report";
    }

    @Override
    public void onDevicesLoaded(List list) {
        // The selection is kept across the new list because it is stored by id; showDevices then
        // redraws the label.
        devices = new ArrayList<>(list);
        showDevices();
    }

    /** One line of a report row, in the user's zone and units. */
    @Override
    protected String describe(Object row) {
        // The zone and distance unit come from the user's settings and are read again for every
        // row.
        TimeZone zone = timeZone();
        String unit = DateFormatter.getDistanceUnit(user);
        // The row's class chooses its format; an unknown class falls through to String.valueOf,
        // which gives "null" for a null row.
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
    protected void onDestroy() {
        // Detaches the three presenters that onCreate attached, before super.onDestroy.
        reportPresenter.detachView();
        reportDataPresenter.detachView();
        positionPresenter.detachView();
        super.onDestroy();
    }
}
