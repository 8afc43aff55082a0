/*
 * Shows one user's devices as a pie chart of device states, for the user passed in the launch
 * extras. onCreate injects dependencies, swaps in that user and attaches the presenters. Each
 * onResume selects the second dashboard layout and asks the dashboard presenter for the user's
 * device states. The presenter answers through showUserDevicesState, showError or
 * showErrorDetails, and each of these clears the isLoading guard. Tapping a slice or the
 * total-devices image opens a state-wise device list for that same user.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.android.gpstracker.mvp.model.AllDevicesMapState;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceStateWithIds;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.beltadex.android.gpstracker.mvp.model.Server;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserDevicesState;
import com.beltadex.android.gpstracker.mvp.model.VendorAccount;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.ViewModelState;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.PercentValueFormatter;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import components.ApplicationComponent;
import app.di.DashboardComponentImpl;
import in.beltadex.beltadex.gpstracker.R;
import localization.LocaleHelper;
import views.CommandsView;
import views.DashboardView;
import app.view.DeviceListObserver;
import app.view.DeviceMapView;
import app.view.DeviceView;
import app.view.UserVendorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import modules.CommandModule;
import modules.ConfigModule;
import modules.DashboardModule;
import modules.DeviceListModule;
import modules.DeviceModule;
import modules.DeviceStateModule;
import modules.ShareModule;
import modules.UserModule;
import modules.VendorModule;

import presenters.DashboardPresenter;
import presenters.DeviceListPresenter;
import presenters.DevicePresenter;
import presenters.SharePresenter;
import presenters.StatePresenter;
import presenters.VendorPresenter;

public class FOXT_NestedUserDashboardActivity extends DeviceMenuActivity
        implements DeviceMapView, DeviceView, CommandsView, DashboardView, DeviceListObserver, UserVendorView {

    @BindView(R.id.swipeRefresh0)
    SwipeRefreshLayout swipeRefresh0;
    @BindView(R.id.swipeRefresh1)
    SwipeRefreshLayout swipeRefresh1;
    @BindView(R.id.devicesList)
    RecyclerView recyclerView;
    @BindView(R.id.totalDevices0)
    CircularImageView totalDevices0;
    @BindView(R.id.totalDevices1)
    CircularImageView totalDevices1;
    @BindView(R.id.chart0)
    PieChart pieChart0;
    @BindView(R.id.chart1)
    PieChart pieChart1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.progressRelativeLayout)
    ProgressRelativeLayout progressRelativeLayout;
    @BindView(R.id.onlyDashboard)
    RelativeLayout onlyDashboard;
    @BindView(R.id.defaultDashboard)
    RelativeLayout defaultDashboard;
    /**
     * These point at the second set of chart, refresh layout and total image once
     * initSecondaryDashboard runs, and are null before the first resume; all rendering and
     * refreshing go through them.
     */
    PieChart activePieChart;
    CircularImageView activeTotalDevices;
    SwipeRefreshLayout activeSwipeRefresh;
    public DashboardPresenter userDevicesPresenter;
    public StatePresenter statePresenter;
    public DeviceListPresenter deviceListPresenter;

    public DevicePresenter devicePresenter;
    public VendorPresenter vendorPresenter;
    public SharePresenter sharePresenter;

    public AppStates appStates;
    public Gson gson;
    public Picasso picasso;
    public User user;
    /**
     * The initial true is overwritten from preferences on every resume, before any chart is drawn.
     */
    private boolean usePercentValues = true;
    /**
     * Set when a load starts and cleared only by showUserDevicesState, showError and
     * showErrorDetails; while it is set, further load requests are dropped.
     */
    boolean isLoading = false;
    public CommandPinConfig commandPinConfig;
    /**
     * Holds the value the user field had before onCreate replaced it with the extras user;
     * onCreate hands it to saveUser.
     */
    public User pendingUser;
    /**
     * Device count from the last response, shown as the chart's centre text.
     */
    private int totalDevices = 0;

    private void initSecondaryDashboard() {

        // A missing preference reads as "without_percentage", so slices show raw counts unless the
        // stored value is exactly "default".
        String percentageType = PreferenceManager.getDefaultSharedPreferences(this).getString("dashboard_slicing", "without_percentage");

        usePercentValues = percentageType.equals("default");

        // Child 1 of the switcher holds the second set of views, so the active fields below are
        // pointed at set 1 to match.
        viewSwitcher.setDisplayedChild(1);

        activePieChart = pieChart1;
        activeSwipeRefresh = swipeRefresh1;
        activeTotalDevices = totalDevices1;

        // Runs on every resume; setOnRefreshListener replaces the previous listener rather than
        // adding another.
        activeSwipeRefresh.setOnRefreshListener(this::refreshDashboard);
    }

    private void loadDashboardData() {

        // A second call during a load, such as a swipe or a retry, does nothing, so a presenter
        // callback must clear the flag or no later load can start.
        if (!isLoading) {
            isLoading = true;
            // Clearing first keeps the previous counts from showing while the new ones load.
            activePieChart.clear();
            // Force refresh and user are set before the load call, so the request is made for the
            // viewed user.
            userDevicesPresenter.setForceRefresh(true);
            userDevicesPresenter.setUser(user);
            userDevicesPresenter.loadUserDevicesState();
            showProgressState(ViewModelState.LOADING);
        }
    }

    private void openDeviceStateList(String deviceState) {
        // The list then loads the viewed user's devices of that state, not the main dashboard's selection.
        FOXT_DashboardActivity.selectedPositions = new ArrayList();
        // Passes the state name and the user as JSON; chart slices pass names such as "Running",
        // and the total image passes "All Devices".
        startActivityWithData(deviceState, gson.toJson(user), FOXT_DeviceStateWiseCollectionActivity.class, false);
    }

    /**
     * Shows the given state on the progress layout with no custom title or message; Retry runs
     * loadDashboardData again.
     */
    private void showProgressState(ViewModelState viewModelState) {

        showProgressState(progressRelativeLayout, new RetryCallback() {
            @Override
            public void onRetry() {
                loadDashboardData();
            }
        }, viewModelState, null, null);
    }

    /**
     * Each presenter attached here is detached in onDestroy, in the same order.
     */
    private void attachPresenters() {
        userDevicesPresenter.attachView(this);
        statePresenter.attachView(this);
        deviceListPresenter.attachView(this);
        devicePresenter.attachView(this);
        vendorPresenter.attachView(this);
        sharePresenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_nested_dashboard);
        // Must follow setContentView so the bound views already exist in the inflated layout.
        ButterKnife.bind(this);

        ApplicationComponent applicationComponent = ((FOXT_GPSTrackerApplication)getApplication()).getApplicationComponent();

        // Fills this activity's injected fields; gson is used on the next steps, so injection must
        // come before the extras are parsed.
        DashboardComponentImpl
                .builder()
                .applicationComponent(applicationComponent)
                .userModule(new UserModule())
                .vendorModule(new VendorModule())
                .deviceModule(new DeviceModule())
                .deviceListModule(new DeviceListModule())
                .deviceStateModule(new DeviceStateModule())
                .shareModule(new ShareModule())
                .dashboardModule(new DashboardModule())
                .commandModule(new CommandModule())
                .configModule(new ConfigModule())
                .build()
                .inject(this);

        // The user comes from the launch extras. It must be present, because the next line
        // dereferences it. The logged-in user it replaces is kept and saved again below.
        pendingUser = user;
        user = (User) parseExtraData(gson, User.class);

        // The toolbar title is the viewed user's name, and its up arrow is handled in
        // onOptionsItemSelected.
        setupToolbar(toolbar, user.getUsername(), null, true);

        saveUser(applicationComponent, pendingUser);

        attachPresenters();
        LocaleHelper.init(this, getPackageName());
        // Any locale error is swallowed, so a failure here does not stop the screen from opening.
        try {
            LocaleHelper.getInstance().setLocale(Locale.getDefault());

        } catch (Exception e) {
        }
    }

    private void refreshDashboard() {
        loadDashboardData();
        // The swipe spinner stops at once, because load progress is shown on the progress layout
        // instead.
        activeSwipeRefresh.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        userDevicesPresenter.detachView();
        statePresenter.detachView();
        deviceListPresenter.detachView();
        devicePresenter.detachView();
        vendorPresenter.detachView();
        sharePresenter.detachView();
        // An IllegalStateException from release is ignored, so super.onDestroy still runs.
        try {
            LocaleHelper.getInstance().release();
        } catch (IllegalStateException ignore) { }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes this screen and returns to whatever launched it.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This is the only place in this class that assigns commandPinConfig. It is read again
        // after coming back from another activity, and showCommands passes it on.
        commandPinConfig = ReportsConfigStore.getCommandPinConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a state list reloads the counts; the isLoading
        // guard drops this load if one is still running.
        initSecondaryDashboard();
        loadDashboardData();
    }

    private void onAllDevicesClick(View view) {
        openDeviceStateList("All Devices");
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private static boolean onAllDevicesLongClick(View view) {
        return true;
    }

    private void renderDeviceStates(UserDevicesState userDevicesState) {

        // Slice tags run from 1 to 7 in entry order, and the selection listener below switches on
        // the same numbers.
        int i = 1;

        List<PieEntry> entries = new ArrayList<>();

        totalDevices = userDevicesState.getTotalDevices().getCount();
        // Asks for the options menu to be rebuilt now that the device count has changed.
        invalidateOptionsMenu();

        if (CollectionUtils.isNull(userDevicesState.getExpiringSoon())) {
            // Only expiring-soon is filled in when null, so the getCount calls below have an
            // object to read.
            userDevicesState.setExpiringSoon(new DeviceStateWithIds());
        }

        // Expiring-soon devices are counted on top of the device total
        int total = totalDevices + userDevicesState.getExpiringSoon().getCount();

        // Example: 10 devices with 2 expiring soon give a total of 12, so each entry is built
        // against 12 while the centre text still reads "Total 10".
        entries.add(createPieEntry(usePercentValues, userDevicesState.getIdle().getCount(), total, " Idle", i));
        i++;

        entries.add(createPieEntry(usePercentValues, userDevicesState.getNoData().getCount(), total, " No Data", i));
        i++;

        entries.add(createPieEntry(usePercentValues, userDevicesState.getRunning().getCount(), total, " Running", i));
        i++;

        entries.add(createPieEntry(usePercentValues, userDevicesState.getStopped().getCount(), total, " Stopped", i));
        i++;

        entries.add(createPieEntry(usePercentValues, userDevicesState.getInactive().getCount(), total, " Inactive", i));
        i++;

        entries.add(createPieEntry(usePercentValues, userDevicesState.getExpired().getCount(), total, " Expired", i));
        i++;

        entries.add(createPieEntry(usePercentValues, userDevicesState.getExpiringSoon().getCount(), total, " Exp. Soon", i));

        PieDataSet dataSet = new PieDataSet(entries, "My Devices");

        // setColors with a Context resolves these color resources, and their order must match the
        // seven entries above.
        dataSet.setColors(new int[]{
                R.color.dashboard_idle,
                R.color.dashboard_no_data,
                R.color.dashboard_running,
                R.color.dashboard_stopped,
                R.color.dashboard_inactive,
                R.color.dashboard_expired,
                R.color.dashboard_exp_soon
        }, this);

        PieData data = new PieData(dataSet);

        // A zero text size keeps slice values from being drawn, while the legend still names each
        // state.
        data.setValueTextSize(0);
        data.setValueFormatter(new PercentValueFormatter(activePieChart));

        activePieChart.invalidate();
        activePieChart.setHoleColor(getColorCompat(R.color.fg));
        activePieChart.setUsePercentValues(usePercentValues);
        activePieChart.setData(data);
        activePieChart.setCenterText("Total " + totalDevices);
        activePieChart.setCenterTextSize(14);
        activePieChart.setCenterTextColor(getColorCompat(R.color.header_accent_textview));
        activePieChart.setRotationEnabled(false);
        // The hole and translucent ring radii are percentages of the chart's radius.
        activePieChart.setHoleRadius(44);
        activePieChart.getLegend().setTextColor(getColorCompat(R.color.header_accent_textview));
        activePieChart.setTransparentCircleRadius(50);
        activePieChart.animateY(800, Easing.EaseInOutQuad);
        activePieChart.getLegend().setWordWrapEnabled(true);

        // These listeners are set again on every render, and each call replaces the previous one.
        activeTotalDevices.setOnClickListener(this::onAllDevicesClick);
        activeTotalDevices.setOnLongClickListener(FOXT_NestedUserDashboardActivity::onAllDevicesLongClick);

        activePieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                String state;
                // Turns the slice tag back into a state name; numbers outside 1 to 7 return
                // without opening anything.
                switch ((Integer) e.getData()) {
                    case 1:
                        state = "Idle";
                        break;
                    case 2:
                        state = "No Data";
                        break;
                    case 3:
                        state = "Running";
                        break;
                    case 4:
                        state = "Stopped";
                        break;
                    case 5:
                        state = "Inactive";
                        break;
                    case 6:
                        state = "Expired";
                        break;
                    case 7:
                        // The slice is labelled " Exp. Soon", but the list is opened with the full
                        // state name.
                        state = "Expiring Soon";
                        break;
                    default:
                        return;
                }
                openDeviceStateList(state);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * The view interfaces require all these callbacks, and this screen ignores the ones with empty
     * bodies.
     */
    @Override
    public void showUser(User model) {

    }

    @Override
    public void showVendors(List models) {

    }

    @Override
    public void showLiveLocationShare(LiveLocationShareResponse model) {

    }

    @Override
    public void showVendorAccount(VendorAccount vendorAccount) {

    }

    @Override
    public void showUsers(List models) {

    }

    @Override
    public void showDevices(List models) {

    }

    @Override
    public void showServer(Server server) {

    }

    @Override
    public void showCommands(List models) {
        // Builds the commands menu from the vendor presenter and the pin config that onRestart
        // last loaded.
        showCommandsMenu(vendorPresenter, models, commandPinConfig);
    }

    @Override
    public void showGroups(List deviceGroups) {

    }

    @Override
    public void showTrips(List tripsList) {

    }

    @Override
    public void showGeofences(List geofences) {

    }

    @Override
    public void showAlerts(List notifications) {

    }

    @Override
    public void showVendorError(String vendor) {

    }

    @Override
    public void showUserUpdate(User user) {

    }

    @Override
    public void showReports(List configuredReports) {

    }

    @Override
    public void showDrivers(List drivers) {

    }

    @Override
    public void showDevice(Device device) {

    }

    @Override
    public void showNotifications(List notifications) {

    }

    @Override
    public void showTemplates(List templates) {

    }

    @Override
    public void showPins(List pins) {

    }

    @Override
    public void showDeviceUpdate(Device device) {

    }

    @Override
    public void showUserDeleted(User user) {

    }

    @Override
    public void showError(String errorMessage) {
        // Clearing the guard lets Retry or a swipe start a new load.
        isLoading = false;
        showProgressState(ViewModelState.ERROR);
    }

    @Override
    public void showDeviceDeleted(Device device) {

    }

    @Override
    public void showTasks(List tasks) {

    }

    @Override
    public void showVendorAccountUpdate(VendorAccount vendorAccount) {

    }

    @Override
    public void showMessages(List messages) {

    }

    @Override
    public void showCategories(List categories) {

    }

    @Override
    public void showRegions(List regions) {

    }

    @Override
    public void showAllDevicesMapState(AllDevicesMapState allDevicesMapState) {

    }

    @Override
    public void showLabels(List tags) {

    }

    @Override
    public void showSet(Set set) {

    }

    @Override
    public void showProgress() {
        // Uses the dialog from the parent activity, which is separate from the progress layout
        // used for dashboard loads.
        progressDialog.show();
    }

    @Override
    public void showFleets(List fleets) {

    }

    @Override
    public void showGateways(List gateways) {

    }

    @Override
    public void showStops(List stopsList) {

    }

    @Override
    public void showUserCreated(User user) {

    }

    @Override
    public void showSchedules(List schedules) {

    }

    @Override
    public void showOrders(List orders) {

    }

    @Override
    public void showDeviceCreated(Device device) {

    }

    @Override
    public void showVendorPublicDetails(VendorPublicDetails publicDetails) {

    }

    @Override
    public void showRules(List configuredRules) {

    }

    @Override
    public void showVendorId(long vendorId) {

    }

    @Override
    public void showErrorDetails(String title, String message) {
        // Works like showError, but puts the given title and message on the error layout.
        isLoading = false;
        showProgressState(progressRelativeLayout, new RetryCallback() {
            @Override
            public void onRetry() {
                loadDashboardData();
            }
        }, ViewModelState.ERROR, title, message);
    }

    @Override
    public void showFilters(List filters) {

    }

    @Override
    public void showFences(List fences) {

    }

    @Override
    public void showTags(List tags) {

    }

    @Override
    public void showLogs(List commLogs) {

    }

    @Override
    public void showLists(List configuredLists) {

    }

    @Override
    public void showZones(List zones) {

    }

    @Override
    public void showSensors(List sensors) {

    }

    @Override
    public void showProgressMessage(String title, String message) {
        // Shows a dialog that hideProgress dismisses; it does not touch the dashboard's progress
        // layout.
        showProgressDialog(title, message);
    }

    @Override
    public void showRequests(List requests) {

    }

    @Override
    public void showSetDevices(Set deviceIds) {

    }

    @Override
    public void showEvents(List events) {

    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showUserDevicesState(UserDevicesState userDevicesState) {
        // The guard is cleared before rendering, so a refresh started afterwards is accepted.
        isLoading = false;
        showProgressState(ViewModelState.SUCCESS);
        renderDeviceStates(userDevicesState);
    }
}
