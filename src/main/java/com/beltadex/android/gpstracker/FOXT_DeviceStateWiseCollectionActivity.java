/*
 * Shows a searchable list of devices with their latest positions for one status label passed in
 * the launching intent, and lets the user download or email a device report for that status.
 * onCreate reads the label and an optional selected user, injects the presenters, then calls
 * loadDevices. loadDevices maps the label to a DEVICE_STATUS_ENUM and either shows a list prepared
 * by the dashboard or asks DevicePresenter for one, and onDevicesLoaded sorts that list and builds
 * the adapter. When a user was selected, that user replaces the current user for the request, the
 * report and the email address. The presenters attached in loadDevices are detached in onDestroy.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltadex.android.gpstracker.adapters.DeviceCumPositionQuickAdapter;
import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.beltadex.android.gpstracker.mvp.model.DEVICE_STATUS_ENUM;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPositionRequest;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.beltadex.android.gpstracker.mvp.model.Permission;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.DeviceComparator;
import com.beltadex.android.gpstracker.utils.DeviceDateComparator;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import in.beltadex.beltadex.gpstracker.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import components.AppComponent;
import components.DaggerDeviceStateWiseCollectionComponent;

import dialogs.ConfirmDialog;

import modules.AlertModule;
import modules.CommandModule;
import modules.DeviceModule;
import modules.LiveLocationModule;
import modules.PositionModule;
import modules.ReportModule;
import modules.UserModule;

import presenters.AlertPresenter;
import presenters.CommandPresenter;
import presenters.DevicePresenter;
import presenters.LiveLocationPresenter;
import presenters.PositionPresenter;
import presenters.ReportPresenter;
import presenters.StatusPresenter;

import views.CommandView;
import views.DeviceCumPositionView;
import app.view.DeviceListObserver;
import app.view.DeviceView;
import app.view.ListView;
import views.LiveLocationView;
import app.view.PermissionView;

/**
 * Implements many presenter view interfaces so the shared presenters can call back into it; only
 * the device list, billing, error, progress and device-created callbacks do anything here.
 */
public class FOXT_DeviceStateWiseCollectionActivity extends DialogBaseActivity implements DeviceCumPositionView, LiveLocationView, PermissionView, ListView, CommandView, DeviceView, DeviceListObserver {




    @BindView(R.id.searchView)
    MaterialSearchView searchView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    public Gson gson;

    @Inject
    public PositionPresenter positionPresenter;
    @Inject
    public AlertPresenter alertPresenter;
    @Inject
    public DevicePresenter devicePresenter;

    @Inject
    public CommandPresenter commandPresenter;
    Type collectionType = new TypeToken<List<DeviceCumPosition>>() {
    }.getType();

    Type deviceListType = new TypeToken<ArrayList<Device>>() {
    }.getType();
    @Inject
    public ReportPresenter reportPresenter;
    @Inject
    public LiveLocationPresenter liveLocationPresenter;
    @Inject
    public User currentUser;
    @Inject
    public CommandPinConfig commandPinConfig;
    /**
     * Injected, then overwritten in onCreate by the user parsed from the secondary intent extra;
     * null there means the current user's own devices are shown.
     */
    @Inject
    public User selectedUser;
    @Inject
    public AppStates appStates;
    DeviceCumPositionQuickAdapter deviceAdapter;
    /**
     * Raw list of DeviceCumPosition entries; it holds the dashboard's selectedPositions only when
     * no user was selected.
     */
    private List devices;
    @Inject
    public StatusPresenter statusPresenter;
    /**
     * Status label from the intent extra; it becomes the toolbar title, chooses the sort order and
     * is mapped to statusFilter.
     */
    private String deviceStatusFilter;
    /**
     * True only for Expired, No Data and Expiring Soon, whose lists are sorted with
     * DeviceDateComparator instead of DeviceComparator; it is also passed on when a row is
     * long-pressed.
     */
    private boolean sortDescending = false;
    /**
     * Excel workbook MIME type, used both for the downloaded file and for the emailed report
     * request.
     */
    private final String reportMimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    /**
     * Stays ALL when the label is null or matches none of the cases in resolveStatusFilter.
     */
    DEVICE_STATUS_ENUM statusFilter = DEVICE_STATUS_ENUM.ALL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_collection_with_search);

        ButterKnife.bind(this);
        deviceStatusFilter = getExtraData();
        // Comparisons are exact, so a label such as "expired" keeps the ascending sort.
        if (deviceStatusFilter != null && (deviceStatusFilter.equals("Expired")
                || deviceStatusFilter.equals("No Data")
                || deviceStatusFilter.equals("Expiring Soon"))) {
            sortDescending = true;
        }
        setupToolbar(toolbar, deviceStatusFilter, null, true);
        AppComponent appComponent = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection must finish before gson, currentUser and the presenters are used below.
        DaggerDeviceStateWiseCollectionComponent.builder().appComponent(appComponent)
                .deviceModule(new DeviceModule())
                .alertModule(new AlertModule())
                .liveLocationModule(new LiveLocationModule())
                .reportModule(new ReportModule())
                .userModule(new UserModule())
                .commandModule(new CommandModule())
                .positionModule(new PositionModule())
                .build()
                .inject(this);


        new TypeToken<ArrayList<Long>>() {
        }.getType();
        // Needs the injected Gson, so it runs after injection; the parsed value replaces the
        // injected selectedUser.
        selectedUser = (User) parseSecondaryExtraData(gson, User.class);
        // A non-empty list prepared by the dashboard is shown as is, without a server request;
        // a selected user's devices are always requested. onDevicesLoaded sorts it in place.
        devices = selectedUser == null ? FOXT_DashboardActivity.selectedPositions : null;
        saveUser(appComponent, currentUser);
        // loadDevices needs devices and selectedUser set above; the storage permission request
        // decides whether the download action can run later.
        loadDevices();
        requestStoragePermission();
        setupSearchView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Administrators get every item of this menu; managers get it with download and mail
        // hidden when they are read-only, device read-only or restricted; any other role gets no
        // items from it.
        if (currentUser.isAdministrator()) {
            menuInflater.inflate(R.menu.foxt_device_state_wise_collection_menu, menu);
        } else if (UserRoles.isManager(currentUser)) {
            menuInflater.inflate(R.menu.foxt_device_state_wise_collection_menu, menu);
            MenuItem downloadItem = menu.findItem(R.id.action_download_device_report);
            MenuItem mailItem = menu.findItem(R.id.action_mail_device_report);
            if (currentUser.isDeviceReadonly() || currentUser.isReadonly() || UserRoles.isRestricted(currentUser)) {
                downloadItem.setVisible(false);
                mailItem.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_download_device_report:
                // storagePermissionGranted is the base activity's flag, set as a result of the
                // request made in onCreate.
                if (storagePermissionGranted) {
                    String deviceReportName = "deviceBaseReport";
                    // A timestamp goes into the name, for example
                    // /deviceBaseReport_<timestamp>.xlsx, so repeated downloads get different
                    // names.
                    String reportName = "/" + deviceReportName + "_" +
                            DateFormatter.getFileTimestamp()
                            + ".xlsx";

                    // The report is for the selected user if one was passed, else the current
                    // user, filtered by the string form of statusFilter and limited with
                    // selfOnly=true.
                    String urlStr = AppConstants.SERVER_URL +
                            "reports/" + deviceReportName +
                            "?userId=" + (selectedUser == null ? currentUser.getId() : selectedUser.getId());

                    if (statusFilter != null) {
                        urlStr += "&deviceStatus=" + statusFilter;
                    }
                    urlStr += "&selfOnly=true";
                    downloadFile(urlStr,
                            reportName, reportMimeType, selectedUser == null ? currentUser : selectedUser);

                } else {
                    showToast("File permission not granted");
                }
                return true;
            case R.id.action_mail_device_report:
                // The mail action asks the user to confirm the address first; the request itself
                // is sent from onEmailConfirmed.
                showEmailConfirmDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with the attachView calls in loadDevices: all seven presenters attached there are
        // detached here.
        super.onDestroy();
        devicePresenter.detachView();
        liveLocationPresenter.detachView();
        statusPresenter.detachView();
        reportPresenter.detachView();
        alertPresenter.detachView();
        commandPresenter.detachView();
        positionPresenter.detachView();
    }


    @Override
    public void onVehiclesLoaded(List list) {

    }

    @Override
    public void onUserLoaded(List list) {

    }

    @Override
    public void onAccountsLoaded(List list) {

    }

    @Override
    public void onAllLoaded(List list) {

    }

    @Override
    public void onLocationsLoaded(List list) {

    }

    @Override
    public void onCountsLoaded(List list) {

    }

    @Override
    public void onDevicesCounted(List list) {

    }

    @Override
    public void onTripsLoaded(List list) {

    }

    @Override
    public void onFuelLoaded(List list) {

    }

    @Override
    public void onAnnouncementsLoaded(List list) {

    }

    @Override
    public void onGeofencesLoaded(List list) {

    }

    @Override
    public void onGroupsLoaded(List list) {

    }

    @Override
    public void onAlertsLoaded(List list) {

    }

    @Override
    public void onStatusesLoaded(List list) {

    }

    @Override
    public void onReportsLoaded(List list) {

    }

    @Override
    public void onZonesLoaded(List list) {

    }

    @Override
    public void onSchedulesLoaded(List list) {

    }

    @Override
    public void onPointsLoaded(List list) {

    }

    @Override
    public void onPointsCounted(List list) {

    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onCommandsLoaded(List commands) {

    }

    @Override
    public void onCustomersLoaded(List list) {

    }

    @Override
    public void onSubscriptionsLoaded(List list) {

    }

    @Override
    public void onPlansLoaded(List list) {

    }

    @Override
    public void onNotificationsLoaded(List list) {

    }

    @Override
    public void onTransactionsLoaded(List list) {

    }

    @Override
    public void showPermissionCreated(Permission permission) {

    }

    @Override
    public void onLogsLoaded(List list) {

    }

    @Override
    public void onMessageLoaded(List list) {

    }

    @Override
    public void onDataLoaded(List list) {

    }

    @Override
    public void showPermissionUpdated(Permission permission) {

    }

    @Override
    public void onFetchCompleted(List list) {

    }

    @Override
    public void onDevicesForBilling(List list) {
        // The billing device list becomes the commands menu, which works through commandPresenter
        // with the injected PIN configuration.
        showCommandsMenu(commandPresenter, list, commandPinConfig);
    }

    @Override
    public void onError(String title, String error) {
        showErrorDialog(title, error);
    }

    @Override
    public void onProfilesLoaded(List list) {

    }

    @Override
    public void onAlarmsLoaded(List list) {

    }

    @Override
    public void onTokenCounted(List list) {

    }

    @Override
    public void onDraftsLoaded(List list) {

    }

    @Override
    public void onMessageShown(String title, String message) {
        // Presenter progress messages open the base activity's progress dialog; onRetry closes it
        // again.
        showProgressDialog(title, message);
    }



    @Override
    public void onDealersLoaded(List items) {

    }

    @Override
    public void onWidgetsLoaded(List items) {

    }

    @Override
    public void onRetry() {
        dismissProgressDialog();
    }

    @Override
    public void onSearchLoaded(List collection) {

    }


    @Override
    public void onStatusMessage(String message) {

    }

    @Override
    public void showDeviceDeleted(Device device) {

    }

    @Override
    public void showDeviceUpdate(Device device) {

    }

    @Override
    public void showDeviceLoaded(Device device) {

    }

    @Override
    public void showDeviceCreated(Device device) {
        // Copies only the parkingMode flag of the returned device onto the device of the current
        // deviceCumPosition, and does nothing when that entry has no device.
        if (deviceCumPosition.getDevice() != null) {
            deviceCumPosition.getDevice().set("parkingMode", device.getBoolean("parkingMode"));
        }
    }

    /**
     * Shows the address the report will go to, the selected user's when one was passed, else the
     * current user's; only Confirm goes on to onEmailConfirmed.
     */
    private void showEmailConfirmDialog() {


        FOXT_DeviceStateWiseCollectionActivity startActivity = this;
        showCancelDialog("Confirm Email Id?",
                "Your email: " + ((selectedUser == null) ? currentUser.getEmail() : selectedUser.getEmail()) +
                        " (If it's wrong then contact your service provider.)",
                "Confirm", dialog -> {
                    startActivity.onEmailConfirmed(dialog);
                });

    }


    /**
     * Maps the exact label to a status, for example "Running" to RUNNING; a null or unknown label
     * leaves statusFilter as it was. It runs in loadDevices before the request is built, and the
     * download and email actions read its result later.
     */
    private void resolveStatusFilter() {
        if (deviceStatusFilter != null) {
            switch (deviceStatusFilter) {
                case "Idle":
                    statusFilter = DEVICE_STATUS_ENUM.IDLE;
                    break;
                case "Running":
                    statusFilter = DEVICE_STATUS_ENUM.RUNNING;
                    break;
                case "Stopped":
                    statusFilter = DEVICE_STATUS_ENUM.STOPPED;
                    break;
                case "Inactive":
                    statusFilter = DEVICE_STATUS_ENUM.INACTIVE;
                    break;
                case "No Data":
                    statusFilter = DEVICE_STATUS_ENUM.NO_DATA;
                    break;
                case "Expired":
                    statusFilter = DEVICE_STATUS_ENUM.EXPIRED;
                    break;
                case "Expiring Soon":
                    statusFilter = DEVICE_STATUS_ENUM.EXPIRING_SOON;
                    break;
            }
        }
    }

    /**
     * Resets the presenter's report state and turns on email mode before requesting the report for
     * statusFilter, using the same selected-or-current user rule as the download.
     */
    private void onEmailConfirmed(ConfirmDialog dialog) {
        dialog.dismiss();
        reportPresenter.resetReport();
        reportPresenter.setEmailReport(true);
        reportPresenter.requestDeviceReport(reportMimeType, selectedUser == null ? currentUser.getId() : selectedUser.getId(), true, true, statusFilter);

    }


    /**
     * Opens the search bar and drops its focus so it stays visible without taking input; an
     * IllegalStateException thrown by the search view is ignored.
     */
    private void clearSearchFocus() {
        try {
            searchView.showSearch();
            searchView.clearFocus();
        } catch (IllegalStateException ise) {
        }
    }

    private void loadDevices() {
        // devicePresenter is attached before the load so its result can reach onDevicesLoaded; the
        // other six presenters are attached afterwards.
        devicePresenter.attachView(this);
        resolveStatusFilter();
        // Devices handed over by the dashboard are shown directly; otherwise they are requested by status
        if (!CollectionUtils.isEmpty(devices)) {
            onDevicesLoaded(devices);
        } else {
            // The request carries the resolved status and the selected user's id, or the current
            // user's id when none was selected.
            DeviceCumPositionRequest deviceRequest = new DeviceCumPositionRequest();
            deviceRequest.setStatus(statusFilter);
            if (selectedUser != null) {
                deviceRequest.setUserId(selectedUser.getId());
            } else {
                deviceRequest.setUserId(currentUser.getId());
            }

            devicePresenter.loadDeviceCumPositions(deviceRequest);
        }
        liveLocationPresenter.attachView(this);
        statusPresenter.attachView(this);
        reportPresenter.attachView(this);
        alertPresenter.attachView(this);
        commandPresenter.attachView(this);
        positionPresenter.attachView(this);

    }

    /**
     * Sorts the given list in place, so a list taken from the dashboard is reordered there as
     * well, then builds a new adapter around that same list. Both click handlers look entries up
     * in this list by adapter position: a tap opens the device screen and a long press opens the
     * default screen.
     */
    @Override
    public void onDevicesLoaded(List collection) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (sortDescending) {
            Collections.sort(collection, new DeviceDateComparator());
        } else {
            Collections.sort(collection, new DeviceComparator());
        }
        deviceAdapter = new DeviceCumPositionQuickAdapter(this, currentUser, collection);
        deviceAdapter.openLoadAnimation();
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.onDeviceItemClick(collection, adapter, view, position);
        });

        deviceAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            return this.onDeviceItemLongClick(collection, adapter, view, position);
        });

    }


    @Override
    public void onDeviceLocated(List response) {

    }

    @Override
    public void onDeviceIdsLoaded(Set set) {

    }

    @Override
    public void showLiveLocationShare(LiveLocationShareResponse items) {

    }

    @Override
    public void onRefresh(List response) {

    }

    private void onDeviceItemClick(List collection, BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the sorted collection; the entry, the presenters and the current
        // user go to the base activity's device screen.
        DeviceCumPosition entity = (DeviceCumPosition) collection.get(position);
        this.openDeviceScreen(positionPresenter, liveLocationPresenter, entity, currentUser, gson);
    }

    private boolean onDeviceItemLongClick(List collection, BaseQuickAdapter adapter, View view, int position) {
        // Returns what openDefaultScreen returns, which tells the adapter whether the long press
        // was consumed.
        return this.openDefaultScreen((DeviceCumPosition) collection.get(position), currentUser, gson, sortDescending);
    }

    private void setupSearchView() {
        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        searchView.setHint(getString(R.string.foxt_search_hint_device_end_user));
        findViewById(R.id.action_up_btn).setOnClickListener(null);
        FOXT_DeviceStateWiseCollectionActivity startActivity = this;
        // Clearing focus is deferred by 100 ms rather than done at once.
        new Handler().postDelayed(() -> {
            startActivity.clearSearchFocus();
        }, 100);

        // Submitting and every text change both filter the current adapter; before the first list
        // arrives there is no adapter, so the query is ignored.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (CollectionUtils.isNotNull(deviceAdapter)) {
                    deviceAdapter.filter(s);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (CollectionUtils.isNotNull(deviceAdapter)) {
                    deviceAdapter.filter(s);
                }
                return true;
            }
        });
    }

    @Override
    public void onRoutesCounted(List response) {

    }

    @Override
    public void onSearchCompleted(List response) {

    }
}
