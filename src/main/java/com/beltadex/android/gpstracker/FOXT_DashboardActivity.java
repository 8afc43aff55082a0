/*
 * Drives the fleet dashboard screen: it attaches eight presenters to itself as their view, loads a
 * per-status device summary and draws it as a pie chart whose slices and centre button open
 * filtered device lists. A load starts in onResume and again every 40 seconds while resumed, and
 * the loading flag keeps loads from overlapping. The result arrives in showUserDevicesState, which
 * stores the user, updates the toolbar, asks Firebase for a push token and then calls
 * renderDashboard. The options menu is rebuilt after each load, because its contents depend on the
 * user's role, prepaid state and device count. Around the load it shows reminder dialogs for app
 * updates, device expiry, low points and background restriction, and it starts mailed report
 * exports.
 */
package com.beltadex.android.gpstracker;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltadex.android.gpstracker.adapters.HomeDeviceQuickAdapter;
import com.beltadex.android.gpstracker.holders.DialogAnnouncementHolder;
import com.beltadex.android.gpstracker.holders.DialogMyDevicePointsHolder;
import com.beltadex.android.gpstracker.holders.DialogMyPointsHolder;
import com.beltadex.android.gpstracker.mvp.model.AllDevicesMapState;
import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.beltadex.android.gpstracker.mvp.model.AppInfo;
import com.beltadex.android.gpstracker.mvp.model.BLADE_TYPES;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.DeviceStateWithIds;
import com.beltadex.android.gpstracker.mvp.model.FcmTokenData;
import com.beltadex.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.beltadex.android.gpstracker.mvp.model.LogoutData;
import com.beltadex.android.gpstracker.mvp.model.Server;
import com.beltadex.android.gpstracker.mvp.model.ThirdPartyUsefulLinks;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserDevicesState;
import com.beltadex.android.gpstracker.mvp.model.VendorAccount;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.ViewModelState;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.beltadex.android.gpstracker.mvp.model.utils.GoogleMapConfig;
import com.beltadex.android.gpstracker.utils.SessionInitializer;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.beltadex.android.gpstracker.utils.PercentValueFormatter;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import di.AppComponent;
import di.DaggerDashboardComponent;

import dialogs.PromptDialog;

import modules.AnalyticsModule;
import modules.ConfigModule;
import modules.DatabaseModule;
import modules.NetworkModule;
import modules.ResourceModule;
import modules.ServiceModule;
import modules.StorageModule;
import modules.UseCaseModule;
import modules.ViewModelModule;

import presenters.AlertPresenter;
import presenters.DashboardPresenter;
import presenters.DevicePresenter;
import presenters.FcmPresenter;
import presenters.PointsPresenter;
import presenters.ReportPresenter;
import presenters.UserPresenter;
import presenters.VendorPresenter;

import app.view.AppInfoView;
import app.view.DeviceListObserver;
import app.view.DeviceMapView;
import app.view.DeviceView;
import timber.log.Timber;
import views.ErrorView;
import app.view.FcmTokenView;
import views.ProgressView;
import app.view.UserVendorView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import org.joda.time.DateTime;

public class FOXT_DashboardActivity extends NavigationDrawerActivity
        implements DeviceMapView, FcmTokenView, AppInfoView, DeviceView, ProgressView,
        ErrorView, DeviceListObserver, UserVendorView {

    /**
     * Static, so the list is shared across instances and outlives this activity. showDevices
     * replaces it, and showExpiryAlert reads it as DeviceCumPosition items.
     */
    public static List devicePositions = new ArrayList();
    /**
     * Holds the positions chosen by the last pie slice or centre button tap. renderDashboard
     * resets it to an empty list, and openDeviceStateList checks it before opening the list
     * screen.
     */
    public static List selectedPositions = new ArrayList();

    /**
     * Copied from each loaded UserDevicesState in renderDashboard. Because it is static, it keeps
     * the last loaded value across instances.
     */
    public static boolean managerDisabled = false;
    public DashboardPresenter dashboardPresenter;
    public VendorPresenter vendorPresenter;
    public DevicePresenter devicePresenter;
    public UserPresenter userPresenter;
    public PointsPresenter pointsPresenter;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.onlyDashboard)
    RelativeLayout onlyDashboard;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.defaultDashboard)
    RelativeLayout defaultDashboard;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.chart0)
    PieChart pieChart0;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.chart1)
    PieChart pieChart1;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.swipeRefresh0)
    SwipeRefreshLayout swipeRefresh0;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.swipeRefresh1)
    SwipeRefreshLayout swipeRefresh1;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.progressRelativeLayout)
    ProgressRelativeLayout progressRelativeLayout;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.devicesList)
    RecyclerView recyclerView;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.totalDevices0)
    CircularImageView totalDevices0;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.totalDevices1)
    CircularImageView totalDevices1;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.btnShowServiceProviderInfo)
    Button btnShowServiceProviderInfo;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    public FcmPresenter fcmPresenter;
    public ReportPresenter reportPresenter;
    public User user;
    public VendorPublicDetails vendorDetails;
    public VendorAccount vendorAccount;
    public CommandPinConfig commandPinConfig;
    public Gson gson;
    public Picasso picasso;
    public AppStates appStates;
    public FcmTokenData fcmTokenData;
    /**
     * currentChart, currentRefresh and currentTotalDevices point at either the set-0 or the set-1
     * views, as chosen by loadDashboardPreferences. They must be set before refreshData or
     * renderDashboard touch them, and onResume ensures this by calling loadDashboardPreferences
     * first.
     */
    PieChart currentChart;
    SwipeRefreshLayout currentRefresh;
    CircularImageView currentTotalDevices;
    /**
     * Subscription of the 40-second refresh timer. startPolling creates it on each resume and
     * onPause disposes it.
     */
    Disposable pollDisposable;
    HomeDeviceQuickAdapter deviceAdapter;
    /**
     * Device count from the last load. onCreateOptionsMenu compares it against a threshold for end
     * customers.
     */
    private int totalDeviceCount = 0;
    /**
     * True when the "dashboard" preference is anything other than "default". It selects view set 1
     * and skips building the filtered position list when a slice is tapped.
     */
    private boolean customDashboard = false;
    /**
     * Whether slice sizes are proportional to the counts. When false, createPieEntry gives every
     * slice the same size.
     */
    private boolean usePercentValues = true;
    /**
     * apkPath and apkLink are set only on the direct-download update path, and are read again when
     * a permission result arrives.
     */
    private String apkPath;
    private String apkLink;
    AppComponent appComponent;
    public AlertPresenter alertPresenter;
    /**
     * Guards showAnnouncement so each activity instance shows the server announcement at most
     * once.
     */
    private boolean announcementShown = false;
    /**
     * When true, load errors go to a dialog instead of the layout's error state. Each error
     * handler and onMessageShown reset it to false.
     */
    private boolean pendingErrorDialog = false;

    /**
     * Set by refreshData and cleared by each result or error callback of the load. While it is
     * true, further refreshData calls return at once, so timer ticks and swipes cannot stack
     * loads.
     */
    boolean loading = false;

    /**
     * Declared as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity is started. requestNotificationPermission launches it from
     * onStart.
     */
    private final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    granted -> handleNotificationPermission(granted));

    /**
     * Records the outcome of the runtime notification request in AppStates and persists it. A
     * refusal also shows a toast.
     */
    private void handleNotificationPermission(Boolean granted) {
        if (granted) {
            appStates.setNotificationPermissionNotGiven(false);
        } else {
            appStates.setNotificationPermissionNotGiven(true);
            showToast("Notifications permission not given!");
        }
        ReportsConfigStore.saveAppStates(appStates);
    }

    @Override
    public void showUser(User user) {
    }

    @Override
    public void onAccountsLoaded(List list) {
    }

    @Override
    public void showLiveLocationShare(LiveLocationShareResponse response) {
    }

    @Override
    public void showVendorAccount(VendorAccount vendorAccount) {
    }

    @Override
    public void onLoggedOut() {
        // Clears the login-displayed flag and the stored user before opening the login screen. The
        // true argument finishes this activity, so pressing back does not return to the dashboard.
        appStates.setLoginDisplayed(false);
        ReportsConfigStore.saveAppStates(appStates);
        ReportsConfigStore.saveUser(null);
        startActivityOptionalFinish(FOXT_LoginActivity.class, true);
    }

    @Override
    public void showAppInfo(AppInfo appInfo) {
        // Compares the installed version code with the server's minimum and current codes. For
        // example, with minimum 42 and current 45, installed 40 gives a forced prompt, installed
        // 43 gives only a recommended one, and installed 45 shows nothing. When the package named
        // by getUriCurrent is not installed at all, a forced install dialog for the new app is
        // shown instead.
        boolean installed = appversion.AppVersionUtils.isAppInstalled(this, appInfo.getUriCurrent());
        if (installed) {
            boolean forced = appversion.AppVersionUtils.getVersionCode(this)
                    .intValue() < appInfo.getVersionCodeMin().intValue();
            boolean recommended = appversion.AppVersionUtils.getVersionCode(this)
                    .intValue() < appInfo.getVersionCodeCurrent().intValue();
            if (forced || recommended) {
                showAppUpdateDialog(appInfo, forced, false);
            }
        } else {
            showAppUpdateDialog(appInfo, true, true);
        }
    }

    @Override
    public void onDevicesCounted(List list) {
    }

    @Override
    public void showDevices(List devicePositions) {
        // Assigns the static field through this, so the list is shared with every other instance
        // and with showExpiryAlert.
        this.devicePositions = devicePositions;
        deviceAdapter = new HomeDeviceQuickAdapter(FOXT_DashboardActivity.this, user, devicePositions);
        deviceAdapter.openLoadAnimation();
        // The sort runs in place on the same list the click handlers index into, so a tapped
        // position maps to the sorted order the adapter shows.
        Collections.sort(devicePositions, new com.beltadex.android.gpstracker.utils.DeviceComparator());
        recyclerView.setAdapter(deviceAdapter);

        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            onDeviceItemClicked(devicePositions, adapter, view, position);
        });

        deviceAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            return onDeviceItemLongClicked(devicePositions, adapter, view, position);
        });
    }

    @Override
    public void showServer(Server server) {
        // Persists whether the map should use the old renderer, taken from the server's "gmoRdr"
        // flag. It then stores the server globally and offers its announcement.
        GoogleMapConfig googleMapConfig = new GoogleMapConfig();
        googleMapConfig.setUseOldRenderer(server.getBoolean("gmoRdr"));
        ReportsConfigStore.saveGoogleMapConfig(googleMapConfig);
        AppConstants.setServer(server);
        showAnnouncement(server);
    }

    private void showAnnouncement(Server server) {
        // There are three early exits: no announcement text, nothing left after
        // AnnouncementFormatter, or the announcement was already shown in this instance.
        if (CollectionUtils.isNullOrEmpty(server.getAnnouncement())) {
            return;
        }

        String parsedAnnouncement = com.beltadex.android.gpstracker.utils.AnnouncementFormatter.format(server.getAnnouncement());
        if (CollectionUtils.isNullOrEmpty(parsedAnnouncement)) {
            return;
        }

        // the announcement is shown only once per activity instance
        if (announcementShown) {
            return;
        }

        View dialogView = getLayoutInflater().inflate(in.beltadex.beltadex.gpstracker.R.layout.foxt_dialog_announcement, null);
        DialogAnnouncementHolder holder = new DialogAnnouncementHolder(dialogView);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        holder.getTxtAnnouncement().setText(server.getAnnouncement());
        // Html.fromHtml with a mode flag exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.getTxtAnnouncement().setText(Html.fromHtml(parsedAnnouncement, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.getTxtAnnouncement().setText(Html.fromHtml(parsedAnnouncement));
        }
        // LinkMovementMethod makes the links in the HTML clickable inside the dialog text.
        holder.getTxtAnnouncement().setMovementMethod(LinkMovementMethod.getInstance());

        holder.getBtnClose().setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
        // The flag is set only after show, so an early return above leaves the announcement
        // eligible on the next showServer call.
        announcementShown = true;
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onDevicesForBilling(List list) {
        // Passes the device list returned for billing, together with the vendor presenter and the
        // command PIN config, to the base class's commands menu.
        showCommandsMenu(vendorPresenter, list, commandPinConfig);
    }

    @Override
    public void showServerCreated(Server server) {
        AppConstants.setServer(server);
    }

    @Override
    public void onGroupsLoaded(List list) {
    }

    @Override
    public void onGeofencesLoaded(List list) {
    }

    @Override
    public void onUsersLoaded(List list) {
    }

    @Override
    public void showFcmTokenUpdated(User user, FcmTokenUpdateData fcmTokenUpdateData) {
        // Keeps the token data and user from the update in memory and in storage, then redraws the
        // user header without dashboard state.
        this.fcmTokenData = fcmTokenUpdateData.getFcmTokenData();
        this.user = user;
        ReportsConfigStore.saveFcmTokenData(this.fcmTokenData);
        ReportsConfigStore.saveUser(user);
        updateUserUi(picasso, null, user, vendorDetails);
    }

    @Override
    public void onAlertsLoaded(List list) {
    }

    @Override
    public void showVendorError(String error) {
    }

    @Override
    public void showUserUpdate(User user) {
    }

    @Override
    public void onReportsLoaded(List list) {
    }

    @Override
    public void onPointsLoaded(List list) {
    }

    @Override
    public void showDevice(Device device) {
    }

    @Override
    public void onModelsLoaded(List list) {
        // Stores the loaded model list globally in AppConstants.
        AppConstants.setModelWithPortList(list);
    }


    @Override
    public void onCommandsLoaded(List list) {
    }

    @Override
    public void onNotificationsLoaded(List list) {
    }

    @Override
    public void onSearchLoaded(List list) {
    }

    @Override
    public void showDeviceUpdate(Device device) {
    }

    @Override
    public void showUserDeleted(User user) {
    }

    @Override
    public void showUsefulLinkCreated(ThirdPartyUsefulLinks thirdPartyUsefulLinks) {
        // Asks whether to open the link returned by getDlValidationLink. Yes dismisses the dialog
        // and opens the link; No only dismisses it.
        showConfirmDialog(thirdPartyUsefulLinks.getDlValidationTitle(),
                thirdPartyUsefulLinks.getDlValidationMessage(),
                "Yes",
                "No",
                dialog -> openDlValidationLink(thirdPartyUsefulLinks, dialog),
                dialog -> dismissOnly(dialog));
    }

    @Override
    public void onFetchError(String error) {
        // Ends the load so refreshData can run again. The error then goes either to a dialog or to
        // the layout's error view.
        loading = false;
        if (pendingErrorDialog) {
            showErrorDialog("Error", error);
        } else {
            showState(ViewModelState.ERROR);
        }
        pendingErrorDialog = false;
    }

    @Override
    public void showDeviceDeleted(Device device) {
    }

    @Override
    public void showUsefulLinkUpdated(ThirdPartyUsefulLinks thirdPartyUsefulLinks) {
        // Same prompt as showUsefulLinkCreated, using the Rc title, message and link instead.
        showConfirmDialog(thirdPartyUsefulLinks.getRcValidationTitle(),
                thirdPartyUsefulLinks.getRcValidationMessage(),
                "Yes",
                "No",
                dialog -> openRcValidationLink(thirdPartyUsefulLinks, dialog),
                dialog -> dismissRcOnly(dialog));
    }

    @Override
    public void onVehiclesLoaded(List list) {
    }

    @Override
    public void showVendorAccountUpdate(VendorAccount vendorAccount) {
    }

    @Override
    public void onTokenSaved(String token) {
        ReportsConfigStore.saveToken(token);
    }

    @Override
    public void onTripsLoaded(List list) {
    }

    @Override
    public void onFuelLoaded(List list) {
    }

    @Override
    public void onFcmDisabledChanged(boolean disabled) {
        // Creates token data when none exists yet, so the disabled flag can still be stored. Both
        // the token data and AppStates are saved.
        if (fcmTokenData == null) {
            fcmTokenData = new FcmTokenData();
        }
        fcmTokenData.setDisabled(disabled);
        appStates.setFcmDisabled(disabled);
        ReportsConfigStore.saveFcmTokenData(fcmTokenData);
        ReportsConfigStore.saveAppStates(appStates);
    }

    @Override
    public void onAnnouncementsLoaded(List list) {
    }

    /**
     * Forwards the text to dialPhoneNumber from the base class. The Call button of the service
     * provider dialog reaches this method with the helpline number.
     */
    protected void copyText(String text) {
        dialPhoneNumber(text);
    }

    @Override
    public void showAllDevicesMapState(AllDevicesMapState allDevicesMapState) {
    }

    @Override
    public void onZonesLoaded(List list) {
    }

    @Override
    public void showSet(Set set) {
        // Puts the set's toString form on the clipboard under the label "User Ids" and reports the
        // count. For standard sets that form is a bracketed, comma-separated list.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("User Ids", set.toString());
        clipboard.setPrimaryClip(clip);
        showToast("Total " + set.size() + " User Ids Copied!");
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    protected void onNotificationsSelected() {
        // The On/Off prompt needs a stored push token, because both answers send that token to
        // setNotificationsEnabled.
        if (fcmTokenData != null && fcmTokenData.getToken() != null) {
            showConfirmDialog(getString(in.beltadex.beltadex.gpstracker.R.string.foxt_prompt_push_notifications),
                    null,
                    getString(in.beltadex.beltadex.gpstracker.R.string.foxt_prompt_On),
                    getString(in.beltadex.beltadex.gpstracker.R.string.foxt_prompt_Off),
                    dialog -> enableNotifications(dialog),
                    dialog -> disableNotifications(dialog));
        } else {
            showToast("Notifications not enabled!");
        }
    }

    @Override
    public void onRoutesLoaded(List list) {
    }

    @Override
    public void onEventsLoaded(List list) {
    }

    @Override
    protected void onDlCheckSelected() {
        fcmPresenter.fetchDlValidationLinks();
    }

    @Override
    public void onTagsLoaded(List list) {
    }

    @Override
    public void showUserCreated(User user) {
    }

    @Override
    protected void onCallUsSelected() {
        // Fetches support details for this user. The reply arrives in onMessageReceived, which
        // stores the number and dials it.
        fcmPresenter.fetchSupportDetails(user.getId(), true);
    }

    @Override
    public void onCustomersLoaded(List list) {
    }

    @Override
    protected void onRcCheckSelected() {
        fcmPresenter.fetchRcValidationLinks();
    }

    @Override
    public void onEntriesLoaded(List list) {
    }

    @Override
    public void showDeviceCreated(Device device) {
        // Copies parkingMode from the created device onto the device of the inherited
        // deviceCumPosition, when that position holds one.
        if (deviceCumPosition.getDevice() != null) {
            deviceCumPosition.getDevice().set("parkingMode", device.getBoolean("parkingMode"));
        }
    }

    @Override
    protected void initLayoutResource() {
        setLayoutResId(in.beltadex.beltadex.gpstracker.R.layout.foxt_activity_dashboard);
    }


    @Override
    public void showVendorPublicDetails(VendorPublicDetails vendorPublicDetails) {
    }

    @Override
    public void onDealersLoaded(List list) {
    }

    @Override
    protected void onLogoutSelected() {
        // Logout runs only after the user confirms in the cancel dialog.
        showCancelDialog("Are you sure?", null, "Logout!", dialog -> logout(dialog));
    }

    @Override
    public void showVendorId(long vendorId) {
    }

    @Override
    public void onError(String error, String details) {
        // Clears the loading guard first, so the retry callback's refreshData is not ignored.
        loading = false;
        if (pendingErrorDialog) {
            showErrorDialog(error, details);
        } else {
            showProgressState(progressRelativeLayout, new RetryCallback() {
                @Override
                public void onRetry() {
                    refreshData();
                }
            }, ViewModelState.ERROR, error, details);
        }
        pendingErrorDialog = false;
    }

    @Override
    public void onSubUsersLoaded(List list) {
    }

    @Override
    protected void onReportSelected() {
        startActivityOptionalFinish(FOXT_ReportActivity.class, false);
    }

    @Override
    public void onInvoicesLoaded(List list) {
    }

    @Override
    public void onLogsLoaded(List list) {
    }

    @Override
    public void onSchedulesLoaded(List list) {
    }

    @Override
    protected void onDeleteAccountSelected() {
        // Only shows information; no account deletion is requested from here.
        showAlertDialog("Account Delete?",
                "Please contact your Service provider to delete your account via Contact Service Provider option from Menu or Help and Support from Home Page",
                SweetAlertDialog.NORMAL_TYPE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Dagger component built here injects this activity. Injection must come before
        // saveUser, updateUserUi and initPresenters, which read the user, picasso and presenter
        // fields.
        appComponent = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent();
        DaggerDashboardComponent.newBuilder()
                .appComponent(appComponent)
                .networkModule(new NetworkModule())
                .storageModule(new StorageModule())
                .serviceModule(new ServiceModule())
                .viewModelModule(new ViewModelModule())
                .useCaseModule(new UseCaseModule())
                .configModule(new ConfigModule())
                .analyticsModule(new AnalyticsModule())
                .resourceModule(new ResourceModule())
                .databaseModule(new DatabaseModule())
                .build()
                .inject(this);
        saveUser(appComponent, user);
        updateUserUi(picasso, null, user, vendorDetails);
        initPresenters();
        // Shows the vendor name as the subtitle until a load replaces it.
        if (vendorDetails != null && vendorDetails.getName() != null) {
            setToolbarSubtitle(vendorDetails.getName());
        }
        // LocaleManager is set up for this activity and released in onDestroy. Failures from
        // setLocale are ignored, so a locale problem does not stop the screen from opening.
        locale.LocaleManager.init(FOXT_DashboardActivity.this, getPackageName());
        try {
            locale.LocaleManager.getInstance().setLocale(Locale.getDefault());
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Admins get the full menu without the points and vendor account entries. Vendors get the
        // full menu with items toggled by prepaid state and restrictions. Anyone else gets the
        // end-customer menu only when the device count exceeds the threshold from
        // getMinDevicesForMenu, and no menu otherwise.
        if (user.isAdministrator()) {
            inflater.inflate(in.beltadex.beltadex.gpstracker.R.menu.foxt_dashboard_menu, menu);
            MenuItem itemMyPoints = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_my_points);
            MenuItem itemMyDevicePoints = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_my_device_points);
            MenuItem itemAccount = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_vendorAccount);
            itemMyPoints.setVisible(false);
            itemMyDevicePoints.setVisible(false);
            itemAccount.setVisible(false);
        } else if (UserRoles.isVendor(user)) {
            inflater.inflate(in.beltadex.beltadex.gpstracker.R.menu.foxt_dashboard_menu, menu);
            MenuItem itemBillingTransactions = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_billing_transactions);
            MenuItem itemVendorBillingTransactions = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_vendor_billing_transactions);
            MenuItem itemAccount = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_vendorAccount);
            MenuItem itemAccountTransactions = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_account_transactions);
            MenuItem itemMyPoints = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_my_points);
            MenuItem itemMyDevicePoints = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_my_device_points);
            MenuItem itemTransactions = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_transactions);
            MenuItem itemServer = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_server);
            MenuItem itemCsvOperations = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_csv_operations);
            itemBillingTransactions.setVisible(false);
            itemServer.setVisible(false);
            itemCsvOperations.setVisible(false);
            // Prepaid vendors see point balances and point transactions. Postpaid vendors see the
            // vendor account, its transactions and billing transactions instead.
            if (user.isPrepaid()) {
                itemMyPoints.setVisible(true);
                itemMyDevicePoints.setVisible(true);
                itemTransactions.setVisible(true);
                itemVendorBillingTransactions.setVisible(false);
                itemAccount.setVisible(false);
                itemAccountTransactions.setVisible(false);
            } else {
                itemMyPoints.setVisible(false);
                itemMyDevicePoints.setVisible(false);
                itemTransactions.setVisible(false);
                itemVendorBillingTransactions.setVisible(true);
                itemAccount.setVisible(true);
                itemAccountTransactions.setVisible(true);
            }
            MenuItem itemFuelReadings = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_fuel_readings);
            itemFuelReadings.setVisible(false);
            MenuItem itemPush = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_notifications);
            itemPush.setVisible(false);
            MenuItem itemMailUserDeviceReport = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_mail_user_device_report);
            MenuItem itemMailDeviceReport = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_mail_device_report);
            MenuItem itemMailAllDevicesReport = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_mail_all_device_report);
            MenuItem itemMailUserBasicReport = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_mail_user_basic_report);
            MenuItem itemMailDeviceStatusGroupReport = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_mail_device_status_group_report);
            MenuItem itemMailDeviceInactiveGroupReport = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_mail_device_inactive_group_report);
            MenuItem itemDeleteExpiredUsers = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_delete_all_expired_users);
            MenuItem itemDeleteExpiredDevices = menu.findItem(in.beltadex.beltadex.gpstracker.R.id.action_delete_all_expired_devices);
            itemMailUserBasicReport.setVisible(false);
            itemDeleteExpiredUsers.setVisible(false);
            itemDeleteExpiredDevices.setVisible(false);
            // Read-only or restricted vendors lose all mailed device reports.
            // canMailAllDeviceReport then separately controls the all-devices report for everyone
            // else.
            if (user.isDeviceReadonly() ||
                    user.isReadonly() ||
                    UserRoles.isRestricted(user)) {
                itemMailUserDeviceReport.setVisible(false);
                itemMailDeviceReport.setVisible(false);
                itemMailAllDevicesReport.setVisible(false);
                itemMailDeviceStatusGroupReport.setVisible(false);
                itemMailDeviceInactiveGroupReport.setVisible(false);
            }
            if (!UserRoles.canMailAllDeviceReport(user)) {
                itemMailAllDevicesReport.setVisible(false);
            }
        } else {
            // totalDeviceCount is 0 until renderDashboard runs. renderDashboard calls
            // invalidateOptionsMenu, so this comparison is repeated with the loaded count.
            if (totalDeviceCount > DateFormatter.getMinDevicesForMenu(user)) {
                inflater.inflate(in.beltadex.beltadex.gpstracker.R.menu.foxt_dashboard_menu_end_customer, menu);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    public void onAllDevicesClicked(UserDevicesState userDevicesState, View v) {
        // The list is copied only when it is non-empty. Otherwise selectedPositions keeps its
        // current value, which renderDashboard has reset to empty.
        if (CollectionUtils.isNotEmptyList(userDevicesState.getDeviceCumPositionList())) {
            selectedPositions = new ArrayList(userDevicesState.getDeviceCumPositionList());
            openDeviceStateList("All Devices");
        } else {
            openDeviceStateList("All Devices");
        }
    }

    public boolean onAllDevicesLongClicked(UserDevicesState userDevicesState, View v) {
        // A long press opens the all-devices map only when more than one device exists, and it
        // always consumes the event.
        if (userDevicesState.getTotalDevices().getCount() > 1) {
            startActivityOptionalFinish(FOXT_MapAllDevicesActivity.class, false);
        }
        return true;
    }

    private void onUpdateConfirmed(AppInfo appInfo, PromptDialog dialog) {
        dialog.dismiss();
        // Chooses one of three routes: direct APK download, the Play Store details page for
        // getUriCurrent, or opening getLink in a browser. A null type falls back to the Play
        // Store. A missing handler for the intent is swallowed, so the dialog simply closes.
        if (appInfo.getType() != null) {
            if (appInfo.getType().equals(BLADE_TYPES.ANDROID_DIRECT)) {
                // Records the link and target path, then downloads at once with storage
                // permission, or in onRequestPermissionsResult once it is granted.
                apkPath = getDownloadPath("apks", "apk");
                apkLink = appInfo.getLink();
                if (storagePermissionGranted) {
                    downloadFile(apkLink, apkPath, "application/vnd.android.package-archive", null);
                } else {
                    requestStoragePermission();
                }
            } else if (appInfo.getType().equals(BLADE_TYPES.ANDROID_PLAY_STORE)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appInfo.getUriCurrent()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(appInfo.getLink()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appInfo.getUriCurrent()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    private void onUpdateDismissed(boolean forced, com.beltadex.android.gpstracker.utils.ReminderState sharedPrefs, PromptDialog dialog) {
        // Dismissing a forced update finishes the activity, so the prompt cannot be bypassed. A
        // non-forced dismissal sets "dontshowagain" on the reminder and commits it.
        if (forced) {
            dialog.dismiss();
            finish();
        } else {
            if (CollectionUtils.isNotNull(sharedPrefs)) {
                sharedPrefs.getEditor().putBoolean("dontshowagain", true);
                sharedPrefs.getEditor().commit();
            }
            dialog.dismiss();
        }
    }

    private void openDlValidationLink(ThirdPartyUsefulLinks thirdPartyUsefulLinks, PromptDialog dialog) {
        dialog.dismiss();
        openUrl(thirdPartyUsefulLinks.getDlValidationLink());
    }

    private static void dismissOnly(PromptDialog dialog) {
        dialog.dismiss();
    }

    private void openExpiredDevices(List expiringDevices, List expiredDevices, PromptDialog dialog) {
        dialog.dismiss();
        // The list shown starts with the expiring devices, followed by the expired ones, and is
        // passed to the next screen through Gson.
        List finalList = new ArrayList(expiringDevices);
        finalList.addAll(expiredDevices);
        startActivityWithGson(gson, finalList, null, FOXT_DeviceExpiredOrToExpireActivity.class, false);
    }

    private void onExpiryCallClicked(PromptDialog dialog) {
        dialog.dismiss();
        // Reuses the Call us menu action, so the support details are fetched again.
        onCallUsSelected();
    }

    private static void onExpiryDialogDismissed(com.beltadex.android.gpstracker.utils.ReminderState sharedPrefs, PromptDialog dialog) {
        // Suppresses the expiry reminder by setting "dontshowagain" on its editor, when a reminder
        // exists, before closing.
        if (CollectionUtils.isNotNull(sharedPrefs)) {
            sharedPrefs.getEditor().putBoolean("dontshowagain", true);
            sharedPrefs.getEditor().commit();
        }
        dialog.dismiss();
    }

    private static void onLowBalanceDismissed(com.beltadex.android.gpstracker.utils.ReminderState sharedPrefs, PromptDialog dialog) {
        // Suppresses the low points reminder in the same way, under its own reminder key.
        if (CollectionUtils.isNotNull(sharedPrefs)) {
            sharedPrefs.getEditor().putBoolean("dontshowagain", true);
            sharedPrefs.getEditor().commit();
        }
        dialog.dismiss();
    }

    private static void dismissMyDevicePointsDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissMyPointsDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void openRcValidationLink(ThirdPartyUsefulLinks thirdPartyUsefulLinks, PromptDialog dialog) {
        dialog.dismiss();
        openUrl(thirdPartyUsefulLinks.getRcValidationLink());
    }

    private static void dismissRcOnly(PromptDialog dialog) {
        dialog.dismiss();
    }

    private void onDeviceItemClicked(List deviceList, BaseQuickAdapter adapter, View view, int position) {
        // position indexes the list given to showDevices, which was sorted in place before the
        // adapter was set.
        DeviceCumPosition devicePosition = (DeviceCumPosition) deviceList.get(position);
        openDeviceScreen(alertPresenter, dashboardPresenter, devicePosition, user, gson);
    }

    public boolean onDeviceItemLongClicked(List deviceList, BaseQuickAdapter adapter, View view, int position) {
        DeviceCumPosition devicePosition = (DeviceCumPosition) deviceList.get(position);
        // Returns whatever openDefaultScreen reports, which tells the adapter whether the long
        // press was consumed.
        return openDefaultScreen(devicePosition, user, gson, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true, and unknown ids fall through to the base class. The two
        // create entries check UserRoles first and only show a toast when the user lacks points or
        // is read-only.
        switch (item.getItemId()) {
            case in.beltadex.beltadex.gpstracker.R.id.action_mail_user_device_report:
                // Arguments are (includeUser, active). This item mails the user-device report, the
                // all-devices item sends active false, and the device report item sends active
                // true.
                confirmEmailForDeviceReport(true, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_fuel_readings:
                startActivityOptionalFinish(FOXT_FuelCalculationActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_server:
                startActivityOptionalFinish(FOXT_ServerActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_all_users:
                startActivityOptionalFinish(FOXT_UserCollectionActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_all_devices:
                startActivityOptionalFinish(FOXT_DeviceCollectionActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_all_groups:
                startActivityOptionalFinish(FOXT_GroupCollectionActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_geofences:
                startActivityOptionalFinish(FOXT_GeofenceCollectionActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_drivers:
                startActivityOptionalFinish(FOXT_DriverCollectionActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_account_transactions:
                startActivityOptionalFinish(FOXT_VendorAccountTransactionActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_transactions:
                startActivityOptionalFinish(FOXT_PointsTransactionActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_mail_all_device_report:
                confirmEmailForDeviceReport(false, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_mail_device_report:
                confirmEmailForDeviceReport(false, true);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_mail_user_basic_report:
                confirmEmailForUserReport();
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_vendor_billing_transactions:
                startActivityOptionalFinish(FOXT_VendorBillingSchedulerTransactionActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_billing_transactions:
                startActivityOptionalFinish(FOXT_VendorBillingSchedulerActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_search_users:
                startActivityOptionalFinish(FOXT_UserSearchActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_search_devices:
                startActivityOptionalFinish(FOXT_DeviceSearchActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_search_devices_cum_positions:
                startActivityOptionalFinish(FOXT_DeviceCumPositionSearchActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_create_user:
                if (UserRoles.cannotCreateUser(user)) {
                    showToast("Either you don't have points or read only.");
                } else {
                    startActivityOptionalFinish(FOXT_UserActivity.class, false);
                }
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_create_device:
                if (UserRoles.cannotCreateDevice(user)) {
                    showToast("Either you don't have points or read only.");
                } else {
                    startActivityOptionalFinish(FOXT_DeviceActivity.class, false);
                }
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_vendorAccount:
                startActivityWithGson(gson, vendorAccount, null, FOXT_VendorAccountActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_csv_operations:
                startActivityOptionalFinish(FOXT_CsvOperationsActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_mail_device_status_group_report:
                confirmEmailForStatusReport(true);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_mail_device_inactive_group_report:
                confirmEmailForStatusReport(false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_notifications:
                startActivityOptionalFinish(FOXT_NotificationCollectionActivity.class, false);
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_delete_all_expired_users:
                showDeleteExpiredUsersDialog();
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_delete_all_expired_devices:
                showDeleteExpiredDevicesDialog();
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_my_points:
                showMyPointsDialog();
                return true;
            case in.beltadex.beltadex.gpstracker.R.id.action_my_device_points:
                showMyDevicePointsDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onFcmTokenFetched(Task task) {
        // A failed token fetch is only logged, and the stored token data stays as it was.
        if (!task.isSuccessful()) {
            Timber.tag("FCM").e(task.getException(), "Fetching FCM registration token failed");
            return;
        }

        // Get new FCM registration token
        String token = (String) task.getResult();
        // The token goes to updateFcmToken with the current token data and app states. A
        // successful update arrives in showFcmTokenUpdated.
        if (token != null) {
            userPresenter.updateFcmToken(gson,
                    fcmTokenData,
                    token,
                    appStates);
        }
    }

    private void renderDashboard(UserDevicesState userDevicesState) {
        // Clears the previous selection, so a tap after a reload cannot open stale positions.
        selectedPositions = new ArrayList();
        managerDisabled = userDevicesState.isManagerDisabled();
        List<PieEntry> yValues = new ArrayList<PieEntry>();
        int total = userDevicesState.getTotalDevices().getCount();
        // Stored before invalidateOptionsMenu, so the rebuilt menu sees the new count.
        totalDeviceCount = total;
        invalidateOptionsMenu();
        // A missing expiring-soon bucket is replaced by an empty one, so the counts and the slice
        // listener below can read it without null checks.
        if (CollectionUtils.isNull(userDevicesState.getExpiringSoon())) {
            userDevicesState.setExpiringSoon(new DeviceStateWithIds());
        }
        // The percentage base adds the expiring-soon devices to the total, while the centre text
        // shows only the original total. For example, 10 devices with 2 expiring soon give a base
        // of 12, so 3 idle devices form a 25% slice and the centre reads "Total 10".
        total = total + userDevicesState.getExpiringSoon().getCount();

        // The last argument, 1 to 7, is stored as entry data and read back by the switch in
        // onValueSelected. The order here, the colour array below and the switch cases must stay
        // aligned.
        yValues.add(createPieEntry(userDevicesState.getIdle().getCount(), total, " Idle", 1));
        yValues.add(createPieEntry(userDevicesState.getNoData().getCount(), total, " No Data", 2));
        yValues.add(createPieEntry(userDevicesState.getRunning().getCount(), total, " Running", 3));
        yValues.add(createPieEntry(userDevicesState.getStopped().getCount(), total, " Stopped", 4));
        yValues.add(createPieEntry(userDevicesState.getInactive().getCount(), total, " Inactive", 5));
        yValues.add(createPieEntry(userDevicesState.getExpired().getCount(), total, " Expired", 6));
        yValues.add(createPieEntry(userDevicesState.getExpiringSoon().getCount(), total, " Exp. Soon", 7));

        PieDataSet dataSet = new PieDataSet(yValues, "My Devices");
        // This overload takes colour resource ids and resolves them through the given context.
        dataSet.setColors(new int[]{
                in.beltadex.beltadex.gpstracker.R.color.dashboard_idle,
                in.beltadex.beltadex.gpstracker.R.color.dashboard_no_data,
                in.beltadex.beltadex.gpstracker.R.color.dashboard_running,
                in.beltadex.beltadex.gpstracker.R.color.dashboard_stopped,
                in.beltadex.beltadex.gpstracker.R.color.dashboard_inactive,
                in.beltadex.beltadex.gpstracker.R.color.dashboard_expired,
                in.beltadex.beltadex.gpstracker.R.color.dashboard_exp_soon},
                FOXT_DashboardActivity.this);
        PieData pieData = new PieData(dataSet);
        // A value text size of zero hides the slice values, leaving only the labels built in
        // createPieEntry.
        pieData.setValueTextSize(0f);
        pieData.setValueFormatter(new PercentValueFormatter(currentChart));
        currentChart.invalidate();
        currentChart.setHoleColor(getColorCompat(in.beltadex.beltadex.gpstracker.R.color.fg));
        currentChart.setUsePercentValues(usePercentValues);
        currentChart.setData(pieData);
        currentChart.setCenterText("Total " + totalDeviceCount);
        currentChart.setCenterTextSize(14.0f);
        currentChart.setCenterTextColor(getColorCompat(in.beltadex.beltadex.gpstracker.R.color.header_accent_textview));
        currentChart.setRotationEnabled(false);
        // Hole and transparent circle radii are percentages of the chart radius, so 44 and 50
        // leave a thin translucent ring around the hole.
        currentChart.setHoleRadius(44f);
        currentChart.getLegend().setTextColor(getColorCompat(in.beltadex.beltadex.gpstracker.R.color.header_accent_textview));
        currentChart.setTransparentCircleRadius(50f);
        // animateY takes milliseconds, so the slices sweep in over 0.8 seconds.
        currentChart.animateY(800, Easing.EaseInOutQuad);
        currentChart.getLegend().setWordWrapEnabled(true);

        // These listeners capture this load's UserDevicesState and are replaced on every render,
        // so taps act on the latest loaded data.
        currentTotalDevices.setOnClickListener(view -> {
            onAllDevicesClicked(userDevicesState, view);
        });

        currentTotalDevices.setOnLongClickListener(view -> {
            return onAllDevicesLongClicked(userDevicesState, view);
        });

        currentChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry pieEntry, Highlight highlight) {
                // Reads back the status code set in createPieEntry. An unknown code returns
                // without opening anything.
                int selectedStatus = (int) pieEntry.getData();
                List<DeviceCumPosition> filteredList = new ArrayList<>();
                selectedPositions = new ArrayList();
                String title;
                List<Long> deviceIds;
                switch (selectedStatus) {
                    case 1:
                        title = "Idle";
                        deviceIds = userDevicesState.getIdle().getDeviceIds();
                        break;
                    case 2:
                        title = "No Data";
                        deviceIds = userDevicesState.getNoData().getDeviceIds();
                        break;
                    case 3:
                        title = "Running";
                        deviceIds = userDevicesState.getRunning().getDeviceIds();
                        break;
                    case 4:
                        title = "Stopped";
                        deviceIds = userDevicesState.getStopped().getDeviceIds();
                        break;
                    case 5:
                        title = "Inactive";
                        deviceIds = userDevicesState.getInactive().getDeviceIds();
                        break;
                    case 6:
                        title = "Expired";
                        deviceIds = userDevicesState.getExpired().getDeviceIds();
                        break;
                    case 7:
                        title = "Expiring Soon";
                        deviceIds = userDevicesState.getExpiringSoon().getDeviceIds();
                        break;
                    default:
                        return;
                }
                // With the custom dashboard, no list is built here and selectedPositions stays
                // empty, and openDeviceStateList still opens the screen. Otherwise each id is
                // matched against the loaded positions, keeping the first match and the order of
                // the ids.
                if (!customDashboard) {
                    for (Long deviceId : deviceIds) {
                        for (DeviceCumPosition devicePosition : userDevicesState.getDeviceCumPositionList()) {
                            if (deviceId.equals(devicePosition.getDevice().getId())) {
                                filteredList.add(devicePosition);
                                break;
                            }
                        }
                    }
                    selectedPositions = new ArrayList(filteredList);
                }
                openDeviceStateList(title);
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // Both alerts run after every render, so their reminder intervals, not the number of
        // loads, limit how often they appear.
        showLowBalanceAlert();
        showExpiryAlert();
    }

    @Override
    protected void onDestroy() {
        // Detaches the eight presenters attached in initPresenters before the activity is torn
        // down.
        devicePresenter.detachView();
        userPresenter.detachView();
        fcmPresenter.detachView();
        pointsPresenter.detachView();
        alertPresenter.detachView();
        dashboardPresenter.detachView();
        vendorPresenter.detachView();
        reportPresenter.detachView();
        try {
            // An IllegalStateException from release is ignored, so destruction still reaches
            // super.onDestroy.
            locale.LocaleManager.getInstance().release();
        } catch (java.lang.IllegalStateException ignored) {
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops the timer while the activity is paused. onResume starts a new one.
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the APK download deferred in onUpdateConfirmed. apkLink and apkPath are set only
        // there, so permission results arriving while they are null start nothing.
        if (storagePermissionGranted && apkLink != null && apkPath != null) {
            downloadFile(apkLink, apkPath, "application/vnd.android.package-archive", null);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the command PIN config when the user returns to this screen, because it is
        // passed to showCommandsMenu.
        commandPinConfig = ReportsConfigStore.getCommandPinConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preferences must be loaded first, because refreshData clears currentChart and the swipe
        // listener is attached in loadDashboardPreferences.
        loadDashboardPreferences();
        refreshData();
        userPresenter.loadUserConfig(user);
        checkBackgroundRestriction();
        startPolling();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. On API 33 and above, the system request is launched only while the
        // permission is missing.
        requestNotificationPermission();
    }



    @Override
    public void onMessageReceived(String text) {
        ReportsConfigStore.saveSupportDetails(text);
        // The support number is kept for the next start and handed to dialPhoneNumber.
        dialPhoneNumber(text);
    }

    @Override
    public void onPlansLoaded(List list) {
    }

    @Override
    public void onTransactionsLoaded(List list) {
    }

    @Override
    public void onProfilesLoaded(List list) {
    }

    @Override
    public void onMessageShown(String message, String error) {
        // A message from a presenter cancels any pending error dialog and shows the progress
        // dialog with that message.
        pendingErrorDialog = false;
        showProgressDialog(message, error);
    }

    @Override
    public void onAlarmsLoaded(List list) {
    }

    @Override
    public void showDeviceIds(Set set) {
        // Same as showSet, but labelled "Device Ids".
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Device Ids", set.toString());
        clipboard.setPrimaryClip(clip);
        showToast("Total " + set.size() + " Device Ids Copied!");
    }

    @Override
    public void onWidgetsLoaded(List widgets) {
    }

    @Override
    public void onRetry() {
        dismissProgressDialog();
    }

    @Override
    public void showServerUpdated(Server server) {
        AppConstants.setServer(server);
    }

    @Override
    public void showUserDevicesState(UserDevicesState userDevicesState) {
        // Order matters here. The loading guard is cleared first, and the user is stored before
        // SessionInitializer and the UI updates read it. showServiceProvider may set the provider
        // name as the subtitle before the credit or points subtitle below replaces it.
        loading = false;
        user = userDevicesState.getUser();
        ReportsConfigStore.saveUser(user);
        SessionInitializer.init(this, appComponent, userDevicesState.getNsublnk());
        updateUserUi(picasso, userDevicesState, user, vendorDetails);
        showServiceProvider(userDevicesState.getServiceProvider());
        vendorAccount = userDevicesState.getVendorAccount();
        // A vendor account shows its balance as "Cr.". Without one, vendors who are not admins see
        // their device points as "Pts.", and other users keep whatever subtitle was set.
        if (CollectionUtils.isNotNull(vendorAccount)) {
            setToolbarSubtitle("Cr. " + DateFormatter.formatAmount(vendorAccount.getAccountBalance()));
        } else {
            if (!UserRoles.isAdmin(user)) {
                if (UserRoles.isVendor(user)) {
                    setToolbarSubtitle("Pts. " + DateFormatter.formatAmount(user.getDevicePoints()));
                }
            }
        }
        userPresenter.loadUserConfig(user);

        // The token request is asynchronous. onFcmTokenFetched runs when it completes and may send
        // the token to the server.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onFcmTokenFetched(task));

        // Switches the layout out of the loading state, then draws the chart from this state.
        showState(ViewModelState.SUCCESS);
        renderDashboard(userDevicesState);
    }

    private void startPolling() {
        // Ticks every 40 seconds after an initial 40-second delay, delivered on the main thread.
        // Each resume creates a fresh subscription, and onPause disposes it.
        pollDisposable = Observable
                .interval(40L, 40L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(time -> onPollTick(time)).subscribe();
    }

    private void onPollTick(Long time) {
        // A tick refreshes only when the user has auto-refresh enabled. The loading guard in
        // refreshData skips ticks that land during a load.
        if (UserRoles.isAutoRefreshEnabled(user)) {
            refreshData();
        }
    }

    private void showServiceProvider(final VendorPublicDetails vendorPublicDetails) {
        // Without provider details the info button is hidden. Otherwise its click opens the
        // details dialog for this provider.
        if (CollectionUtils.isNull(vendorPublicDetails)) {
            btnShowServiceProviderInfo.setVisibility(View.GONE);
        } else {
            if (vendorPublicDetails.getName() != null) {
                setToolbarSubtitle(vendorPublicDetails.getName());
            }
            btnShowServiceProviderInfo.setVisibility(View.VISIBLE);
            btnShowServiceProviderInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showServiceProviderDetails(vendorPublicDetails);
                }
            });
        }
    }

    private void showServiceProviderDetails(final VendorPublicDetails vendorPublicDetails) {
        // Name and email are always listed. Website and address are added only when they are
        // non-empty.
        StringBuilder details = new StringBuilder();
        details.append("Company Name: ").append(vendorPublicDetails.getName()).append("\n");
        details.append("Email: ").append(vendorPublicDetails.getEmail());
        if (CollectionUtils.isNotEmpty(vendorPublicDetails.getWebsite())) {
            details.append("\nWebsite: ").append(vendorPublicDetails.getWebsite());
        }
        if (CollectionUtils.isNotEmpty(vendorPublicDetails.getAddress())) {
            details.append("\nAddress: ").append(vendorPublicDetails.getAddress());
        }
        CFAlertDialog.Builder builder = new CFAlertDialog.Builder(FOXT_DashboardActivity.this);
        builder.setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTitle(getString(in.beltadex.beltadex.gpstracker.R.string.foxt_service_provider_details))
                .setBackgroundColor(
                        ContextCompat
                                .getColor(FOXT_DashboardActivity.this,
                                        in.beltadex.beltadex.gpstracker.R.color.cfdialog_default_background_color))
                .setTextColor(
                        ContextCompat.getColor(FOXT_DashboardActivity.this,
                                in.beltadex.beltadex.gpstracker.R.color.header_accent_textview))
                .setMessage(details.toString())
                .addButton(
                        "Call: " + vendorPublicDetails.getHelpline(),
                        getColorCompat(in.beltadex.beltadex.gpstracker.R.color.white),
                        getColorCompat(in.beltadex.beltadex.gpstracker.R.color.green_dark),
                        CFAlertDialog.CFAlertActionStyle.POSITIVE,
                        CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The Call button hands the helpline to copyText, which passes it
                                // on to dialPhoneNumber.
                                copyText(vendorPublicDetails.getHelpline());
                                dialog.dismiss();
                            }
                        }
                )
                .addButton(
                        "Cancel",
                        getColorCompat(in.beltadex.beltadex.gpstracker.R.color.white),
                        getColorCompat(in.beltadex.beltadex.gpstracker.R.color.red),
                        CFAlertDialog.CFAlertActionStyle.NEGATIVE,
                        CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                )
                .show();
    }

    private void checkBackgroundRestriction() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // isBackgroundRestricted exists only from API 28, so older devices skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (manager.isBackgroundRestricted()) {
                // The reminder under the key "backgroundRestricted" is given 12 * 4, that is 48,
                // as its interval. When shouldShow is false, nothing appears.
                com.beltadex.android.gpstracker.utils.ReminderState sharedPrefs = com.beltadex.android.gpstracker.utils.ReminderPrefs.forKey(this, "backgroundRestricted", 12 * 4);
                if (!sharedPrefs.shouldShow()) {
                    return;
                }
                showConfirmDialog("Notifications disabled in Background!",
                        "Your phone has disabled notifications for this app, To enable, kindly go into Setting -> Apps and Notification -> " + getApplicationInfo().loadLabel(getPackageManager()) + " -> Battery ",
                        "OK",
                        "Don't show again",
                        dialog -> dismissBackgroundWarning(dialog),
                        dialog -> dismissBackgroundWarningForever(sharedPrefs, dialog));
            }
        }
    }

    private void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. On older devices nothing is
        // checked or stored here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int ret = ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS);
            if (ret == PackageManager.PERMISSION_GRANTED) {
                appStates.setNotificationPermissionNotGiven(false);
                ReportsConfigStore.saveAppStates(appStates);
            } else {
                notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    private static void dismissBackgroundWarning(PromptDialog dialog) {
        dialog.dismiss();
    }

    private static void dismissBackgroundWarningForever(com.beltadex.android.gpstracker.utils.ReminderState sharedPrefs, PromptDialog dialog) {
        // "Don't show again" writes dontshowagain on the reminder's editor and commits it before
        // closing.
        if (CollectionUtils.isNotNull(sharedPrefs)) {
            sharedPrefs.getEditor().putBoolean("dontshowagain", true);
            sharedPrefs.getEditor().commit();
        }
        dialog.dismiss();
    }

    private void loadDashboardPreferences() {
        // Reads two default preferences. A "dashboard" value other than "default" selects the
        // custom view set 1, and a "dashboard_slicing" value of "default" turns on proportional
        // slices. When neither is set, the fallbacks give the standard view with equal slices.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String dashboardPref = sharedPref.getString("dashboard", "default");
        String dashboardSlicing = sharedPref.getString("dashboard_slicing", "without_percentage");
        customDashboard = !dashboardPref.equals("default");
        usePercentValues = dashboardSlicing.equals("default");

        if (customDashboard) {
            viewSwitcher.setDisplayedChild(1);
            currentChart = pieChart1;
            currentRefresh = swipeRefresh1;
            currentTotalDevices = totalDevices1;
        } else {
            viewSwitcher.setDisplayedChild(0);
            currentChart = pieChart0;
            currentRefresh = swipeRefresh0;
            currentTotalDevices = totalDevices0;
        }

        // The swipe listener is attached to whichever set is active, so only the visible refresh
        // layout triggers loads.
        currentRefresh.setOnRefreshListener(() -> onRefresh());
    }

    private void confirmEmailForStatusReport(final boolean active) {
        // Each report is mailed to the user's stored email, so the address is shown for
        // confirmation first.
        showCancelDialog("Confirm Email Id?",
                "Your email: " + user.getEmail() + " (If it's wrong then contact your service provider.)",
                "Confirm",
                dialog -> exportStatusReport(active, dialog));
    }

    /**
     * The boolean parameter user shadows the user field, which is why the email is read through
     * this.user.
     */
    private void confirmEmailForDeviceReport(final boolean user, final boolean active) {
        showCancelDialog("Confirm Email Id?",
                "Your email: " + this.user.getEmail() + " (If it's wrong then contact your service provider.)",
                "Confirm",
                dialog -> exportDeviceReport(user, active, dialog));
    }

    private void confirmEmailForUserReport() {
        showCancelDialog("Confirm Email Id?",
                "Your email: " + user.getEmail() + " (If it's wrong then contact your service provider.)",
                "Confirm",
                dialog -> exportUserReport(dialog));
    }

    /**
     * Percent mode divides by the combined total: a count of 3 out of 12 gives 25f. Zero counts
     * get an empty label, so no text sits on an empty slice. Otherwise every slice is 20f, so all
     * seven look equal and only the labels show the counts, zeros included.
     */
    private PieEntry createPieEntry(int count, int total, String status, int data) {
        if (usePercentValues) {
            return new PieEntry(
                    ((float) count / total) * 100,
                    count == 0 ? "" : count + "\n" + status,
                    data);
        } else {
            return new PieEntry(
                    20f,
                    count + "\n" + status,
                    data);
        }
    }

    private void showAppUpdateDialog(final AppInfo appInfo, final boolean forced, final boolean newApp) {

        // A forced prompt ignores the reminder. A non-forced one appears only when the "appUpdate"
        // reminder, with interval 6, allows it.
        final com.beltadex.android.gpstracker.utils.ReminderState sharedPrefs = com.beltadex.android.gpstracker.utils.ReminderPrefs.forKey(this, "appUpdate", 6);
        if (!forced && !sharedPrefs.shouldShow()) {
            return;
        }
        String msg = "Please ";
        // The new-app text takes precedence over the forced text, because showAppInfo passes
        // forced true for every new app.
        if (newApp) {
            msg = msg + "install new app as this app is outdated.";
        } else if (forced) {
            msg = msg + "update your app as this app will not work.";
        } else {
            msg = msg + "update your app.";
        }

        // The negative label is "Cancel" for forced prompts, which onUpdateDismissed answers by
        // finishing the activity, and "Later" otherwise.
        showConfirmDialog(
                newApp ? "New App available" : "Update app",
                msg,
                newApp ? "Install" : "Update",
                forced ? "Cancel" : "Later",
                dialog -> {
                    onUpdateConfirmed(appInfo, dialog);
                    return;
                },
                dialog -> onUpdateDismissed(forced, sharedPrefs, dialog));
    }

    private void showDeleteExpiredDevicesDialog() {
        // Both delete dialogs reuse the days layout. The entered text is passed to the presenter
        // trimmed but unparsed.
        View dialogView = getLayoutInflater().inflate(in.beltadex.beltadex.gpstracker.R.layout.foxt_dialog_days, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        EditText txtDays = (EditText) dialogView.findViewById(in.beltadex.beltadex.gpstracker.R.id.txtDays);
        Button btnUpdate = (Button) dialogView.findViewById(in.beltadex.beltadex.gpstracker.R.id.btnUpdate);
        btnUpdate.setOnClickListener(v -> deleteExpiredDevices(txtDays, dialog, v));
        dialog.show();
    }

    private void showDeleteExpiredUsersDialog() {
        View dialogView = getLayoutInflater().inflate(in.beltadex.beltadex.gpstracker.R.layout.foxt_dialog_days, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        EditText txtDays = (EditText) dialogView.findViewById(in.beltadex.beltadex.gpstracker.R.id.txtDays);
        Button btnUpdate = (Button) dialogView.findViewById(in.beltadex.beltadex.gpstracker.R.id.btnUpdate);
        btnUpdate.setOnClickListener(v -> deleteExpiredUsers(txtDays, dialog, v));
        dialog.show();
    }

    private void showExpiryAlert() {
        // The reminder interval depends on the user's role; 0 means no reminder.
        int intervalDays = 0;
        if (!UserRoles.isAdmin(user)) {
            if (UserRoles.isVendor(user)) {
                intervalDays = 6;
            } else {
                intervalDays = 12;
            }
        }
        if (intervalDays == 0) {
            return;
        }

        final com.beltadex.android.gpstracker.utils.ReminderState sharedPrefs =
                com.beltadex.android.gpstracker.utils.ReminderPrefs.forKey(this, "expiryPopUp", intervalDays);
        // Admins and vendors also return here, so only other users get this alert, and only with
        // the interval of 12 chosen above.
        if (!sharedPrefs.shouldShow() || UserRoles.isAdmin(user) || UserRoles.isVendor(user)) {
            return;
        }
        // Uses the static list from the last showDevices call. Without that list, nothing is
        // checked.
        if (devicePositions == null || devicePositions.size() <= 0) {
            return;
        }

        List<Long> expiredIds = new ArrayList();
        List<Long> expiringIds = new ArrayList();
        DateTime time = new DateTime();

        for (DeviceCumPosition item : (List<DeviceCumPosition>) devicePositions) {
            if (item.getDevice() == null) {
                continue;
            }

            // Devices whose getExpiryTimeIncludingPreExpiry is null are skipped.
            if (!CollectionUtils.isNotNull(item.getDevice().getExpiryTimeIncludingPreExpiry())) {
                continue;
            }

            DateTime expiryTime = new DateTime(item.getDevice().getExpiryTimeIncludingPreExpiry());
            // Expired means the expiry lies within the last 10 days, and expiring means it lies
            // within the next 10 days. For example, an expiry 3 days ago counts as expired, one in
            // 4 days as expiring, and one 15 days ago as neither. An expiry exactly at the current
            // instant matches neither test.
            if (expiryTime.isBefore(time) && expiryTime.plusDays(10).isAfter(time)) {
                expiredIds.add(item.getDevice().getId());
            }
            if (expiryTime.isAfter(time) && time.plusDays(10).isAfter(expiryTime)) {
                expiringIds.add(item.getDevice().getId());
            }
        }

        // With nothing to report no dialog is shown, and the reminder is not suppressed.
        if (expiringIds.size() <= 0 && expiredIds.size() <= 0) {
            return;
        }

        String msg = null;
        // For example, 2 expired and 3 expiring devices give "Devices Expired : 2" and "Devices
        // Expiring soon : 3" on two lines.
        if (expiredIds.size() > 0) {
            msg = "Devices Expired : " + expiredIds.size();
        }
        if (expiringIds.size() > 0) {
            if (msg == null) {
                msg = "Devices Expiring soon : " + expiringIds.size();
            } else {
                msg += "\n" + "Devices Expiring soon : " + expiringIds.size();
            }
        }


        // View opens the combined list, Call fetches the support details, and Cancel suppresses
        // the reminder.
        showCustomDialog("Device Expiry Alert!",
                msg,
                "View",
                "Call",
                "Cancel",
                dialog -> openExpiredDevices(expiringIds, expiredIds, dialog),
                dialog -> onExpiryCallClicked(dialog),
                dialog -> onExpiryDialogDismissed(sharedPrefs, dialog));
    }

    private void showLowBalanceAlert() {
        // Showing popup for customer with prepaid policy.
        if (user.isPrepaid() && UserRoles.isVendor(user)) {
            // If points are not enough.
            if (user.getDeviceMaidenPoints() < 10 && user.getDeviceRevivalPoints() < 10 && (user.getDevicePoints() < 10)) {
                // Prepaid vendors who are not admins use interval 6 under "lowBalancePopUp". An
                // admin returns here.
                int intervalDays = 0;
                if (!UserRoles.isAdmin(user)) {
                    intervalDays = 6;
                }
                if (intervalDays == 0) {
                    return;
                }

                final com.beltadex.android.gpstracker.utils.ReminderState sharedPrefs =
                        com.beltadex.android.gpstracker.utils.ReminderPrefs.forKey(this, "lowBalancePopUp", intervalDays);
                if (!sharedPrefs.shouldShow()) {
                    return;
                }
                // Reached only when all three balances are under 10, for example device points 5,
                // new device points 0 and renewal points 9. A single balance of 10 or more skips
                // the alert.
                String msg = "You have left only Device Points: " + user.getDevicePoints() + ", New Device Points: " + user.getDeviceMaidenPoints() + ", Device Renewal Points: " + user.getDeviceRevivalPoints();
                showInfoDialog("Low Points Alert",
                        msg,
                        dialog -> onLowBalanceDismissed(sharedPrefs, dialog));
            }
        }
    }

    private void showMyPointsDialog() {
        View dialogView = getLayoutInflater().inflate(in.beltadex.beltadex.gpstracker.R.layout.foxt_dialog_my_points, null);
        DialogMyPointsHolder holder = new DialogMyPointsHolder(dialogView);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        // setTextOrEmpty from the base class fills each field. The counts come from the cached
        // user, so they reflect the last load.
        setTextOrEmpty(holder.getTxtTitle(), "My Points");
        setTextOrEmpty(holder.getTxtUserMaidenPoints(), user.getUserMaidenPoints() + "");
        setTextOrEmpty(holder.getTxtDeviceMaidenPoints(), user.getDeviceMaidenPoints() + "");
        setTextOrEmpty(holder.getTxtUserRevivalPoints(), user.getUserRevivalPoints() + "");
        setTextOrEmpty(holder.getTxtDeviceRevivalPoints(), user.getDeviceRevivalPoints() + "");
        holder.getBtnClose().setOnClickListener(v -> dismissMyPointsDialog(dialog, v));
        dialog.show();
    }

    private void showMyDevicePointsDialog() {
        View dialogView = getLayoutInflater().inflate(in.beltadex.beltadex.gpstracker.R.layout.foxt_dialog_my_device_points, null);
        DialogMyDevicePointsHolder holder = new DialogMyDevicePointsHolder(dialogView);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        setTextOrEmpty(holder.getTxtTitle(), "My Points");
        // Shows only the device point balance, also taken from the cached user.
        setTextOrEmpty(holder.getTxtDevicePoints(), user.getDevicePoints() + "");
        holder.getBtnClose().setOnClickListener(v -> dismissMyDevicePointsDialog(dialog, v));
        dialog.show();
    }

    private void exportStatusReport(final boolean active, PromptDialog dialog) {
        dialog.dismiss();
        // resetExport and setMailReport(true) run before each mail call, as in the other two
        // export methods.
        reportPresenter.resetExport();
        reportPresenter.setMailReport(true);
        List<String> statuses = null;
        // The active report passes no status filter. The inactive one limits it to "NO DATA" and
        // "IN_ACTIVE".
        if (!active) {
            statuses = new ArrayList();
            statuses.add("NO DATA");
            statuses.add("IN_ACTIVE");
        }
        reportPresenter.mailDeviceStatusGroupReport(
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                user.getId(),
                true,
                false,
                statuses
        );
    }

    private void exportDeviceReport(final boolean includeUser, final boolean active, PromptDialog dialog) {
        dialog.dismiss();
        reportPresenter.resetExport();
        reportPresenter.setMailReport(true);
        // includeUser picks the user-device report. Otherwise active is forwarded to
        // mailDeviceReport.
        if (includeUser) {
            reportPresenter.mailUserDeviceReport(
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    user.getId(),
                    true
            );
        } else {
            reportPresenter.mailDeviceReport(
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    user.getId(),
                    active,
                    true,
                    null
            );
        }
    }

    private void exportUserReport(PromptDialog dialog) {
        dialog.dismiss();
        reportPresenter.resetExport();
        reportPresenter.setMailReport(true);
        reportPresenter.mailUserBasicReport(
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                user.getId(),
                true
        );
    }

    private void deleteExpiredDevices(EditText txtDays, AlertDialog dialog, View v) {
        // The presenter receives the trimmed text as entered; no number is parsed here.
        alertPresenter.deleteExpiredDevices(getTrimmedText(txtDays), false);
        dialog.dismiss();
    }

    private void deleteExpiredUsers(EditText txtDays, AlertDialog dialog, View v) {
        pointsPresenter.deleteExpiredUsers(getTrimmedText(txtDays), false);
        dialog.dismiss();
    }

    private void enableNotifications(PromptDialog dialog) {
        dialog.dismiss();
        // Reached only from onNotificationsSelected, which checked that the token is non-null.
        fcmPresenter.setNotificationsEnabled(fcmTokenData.getToken(), true);
    }

    private void disableNotifications(PromptDialog dialog) {
        dialog.dismiss();
        fcmPresenter.setNotificationsEnabled(fcmTokenData.getToken(), false);
    }

    private void logout(PromptDialog dialog) {
        LogoutData logoutData = new LogoutData();
        // A token is attached only when token data exists.
        if (fcmTokenData != null) {
            logoutData.setFcmToken(fcmTokenData.getToken());
        }
        fcmPresenter.logout(logoutData);
        dialog.dismiss();
    }

    private void initPresenters() {
        // Every presenter is attached before the first request below, because results are
        // delivered to this activity's view methods.
        devicePresenter.attachView(this);
        userPresenter.attachView(this);
        fcmPresenter.attachView(this);
        pointsPresenter.attachView(this);
        alertPresenter.attachView(this);
        dashboardPresenter.attachView(this);
        vendorPresenter.attachView(this);
        reportPresenter.attachView(this);

        // Loads server info, fetches support details only when none are stored, and checks the app
        // version, whose result arrives in showAppInfo.
        fcmPresenter.loadServerInfo();
        if (ReportsConfigStore.getSupportDetails() == null) {
            fcmPresenter.fetchSupportDetails(user.getId(), false);
        }
        fcmPresenter.checkAppVersion(appversion.AppVersionUtils.getAppVersionInfo(this));
    }

    private void refreshData() {
        // Skips while a load is running. The flag is cleared by showUserDevicesState, onError or
        // onFetchError.
        if (loading) {
            return;
        }
        loading = true;

        // Clears the previous chart and passes the current dashboard mode and user to the
        // presenter before loading.
        currentChart.clear();
        devicePresenter.setCustomDashboard(customDashboard);
        devicePresenter.setUser(user);
        devicePresenter.loadDashboard();
        showState(ViewModelState.LOADING);
    }

    private void openDeviceStateList(String item) {
        // With the custom dashboard the screen opens even with an empty selection. Otherwise an
        // empty selection gives a toast naming the status, such as "0 devices of Idle type!".
        if (CollectionUtils.isEmptyList(selectedPositions) && !customDashboard) {
            showToast("0 devices of " + item + " type!");
        } else {
            startActivityWithData(item,
                    null,
                    FOXT_DeviceStateWiseCollectionActivity.class,
                    false);
        }
    }

    private void onRefresh() {
        refreshData();
        // The swipe spinner stops at once, and loading progress is shown through the progress
        // layout instead.
        currentRefresh.setRefreshing(false);
    }

    private void showState(ViewModelState state) {
        // Every state shown here retries with refreshData, and the loading guard keeps a retry
        // from starting a second load.
        showProgressState(progressRelativeLayout, new RetryCallback() {
            @Override
            public void onRetry() {
                refreshData();
            }
        }, state, null, null);
    }
}
