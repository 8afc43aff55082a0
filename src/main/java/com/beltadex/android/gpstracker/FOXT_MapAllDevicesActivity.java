/*
 * Shows each of the user's devices as a clustered marker on a Google map and fills a bottom sheet
 * with one device's details when a marker is tapped. onCreate injects the presenters and asks for
 * the map. onMapReady sets up the map and attaches the presenters, and resetMapState then
 * refreshes the device list. Results come back through the view callbacks: showAllDevicesMapState
 * or showDevices rebuilds the cluster manager, markers and camera, and a tap then fills the sheet.
 * The map, cluster manager, renderer, selected item and last phone fix are fields shared by these
 * callbacks; onStop stops the presenters and onRestart restarts the dashboard feed.
 */
package com.beltadex.android.gpstracker;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import di.AppComponent;
import di.AppGraph;

import location.LocationHelper;

import modules.ApiModule;
import modules.ContextModule;
import modules.DatabaseModule;
import modules.MapModule;
import modules.NetworkModule;
import modules.PreferenceModule;
import modules.ServiceModule;
import modules.ViewModule;

import presenter.ClusterPresenter;
import presenter.DashboardPresenter;
import presenter.DeviceListPresenter;
import presenter.DevicePresenter;
import presenter.DevicesPresenter;
import presenter.GeofencePresenter;
import presenter.RoutePresenter;
import presenters.LocationPresenter;

import app.view.DeviceListObserver;
import app.view.DeviceMapView;
import app.view.LocationView;
import view.MapView;
import app.view.PlaybackView;
import app.view.PositionView;
import view.ReportView;

import com.beltadex.android.gpstracker.mvp.model.AllDevicesMapBasicData;
import com.beltadex.android.gpstracker.mvp.model.AllDevicesMapState;
import com.beltadex.android.gpstracker.mvp.model.BaseReport;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.MyClusterItem;
import com.beltadex.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.RouteForGeofence;
import com.beltadex.android.gpstracker.mvp.model.Server;
import com.beltadex.android.gpstracker.mvp.model.SummaryReport;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserDevicesState;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.BitmapUtils;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.DateConverter;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.DeviceClusterRenderer;
import com.beltadex.android.gpstracker.utils.MarkerImageUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Interface callbacks this screen has no use for have empty bodies, so only the marker, geofence,
 * location, fuel and sheet callbacks change what is shown.
 */
public class FOXT_MapAllDevicesActivity extends MapBottomDetailsActivity implements LocationView, PlaybackView, PositionView, DeviceMapView,
        MapView, DeviceListObserver, ReportView {
    @BindView(R.id.devicesList)
    MultiSnapRecyclerView recyclerView;
    @BindView(R.id.backButton)
    FloatingActionButton backButton;
    @BindView(R.id.currentButton)
    FloatingActionButton currentButton;
    @BindView(R.id.mapTypeButton)
    FloatingActionButton mapTypeButton;
    @BindView(R.id.mapStyleButton)
    FloatingActionButton mapStyleButton;
    @BindView(R.id.trafficButton)
    FloatingActionButton trafficButton;
    @BindView(R.id.geofenceButton)
    FloatingActionButton geofenceButton;
    /**
     * Item last tapped in the all-devices view; onLastPositionLoaded only touches the marker when
     * the reply's device id matches this item's device id.
     */
    private MyClusterItem selectedItem;
    /**
     * Set by showAllDevicesMapState and used afterwards to find the selected item's marker and to
     * write the header.
     */
    private DeviceClusterRenderer clusterRenderer;
    List deviceList = new ArrayList<>();
    @Inject
    public Gson gson;

    /**
     * Injected, then saved to the app graph and handed to the base class in onCreate; it is also
     * passed to the presenters, the info-window helper and the formatters.
     */
    @Inject
    public User user;
    @Inject
    public DevicePresenter devicePresenter;
    @Inject
    public DashboardPresenter dashboardPresenter;
    @Inject
    public GeofencePresenter geofencePresenter;
    @Inject
    public DeviceListPresenter deviceListPresenter;
    @Inject
    public RoutePresenter routePresenter;
    @Inject
    public ClusterPresenter clusterPresenter;

    @Inject
    public DevicesPresenter devicesPresenter;
    @Inject
    public AppStates appStates;
    /**
     * Phone location source. It is started in onLocationEnabled and stopped only in onDestroy, so
     * it keeps running while the screen is stopped.
     */
    @Inject
    public LocationPresenter locationTracker;

    /**
     * Info-window adapter, made anew on every marker rebuild from the latest phone fix;
     * showLocation pushes later fixes into the current one.
     */
    LocationHelper locationHelper;
    private ClusterManager clusterManager;
    private GoogleMap googleMap;
    /**
     * Latest phone fix, null until showLocation gets one; each new LocationHelper starts from it.
     */
    Location lastLocation;

    /**
     * True until the first marker rebuild. Only then does a result with several devices animate
     * the camera to fit them all, so later refreshes keep the user's pan and zoom, while a single
     * placed device is still centred each time.
     */
    boolean firstFit = true;


    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void showMessage(String title, String content) {
        showAlertDialog(title, content, SweetAlertDialog.NORMAL_TYPE);
    }

    /**
     * Shows the same normal-type dialog as showMessage.
     */
    @Override
    public void showMessage2(String title, String content) {
        showAlertDialog(title, content, SweetAlertDialog.NORMAL_TYPE);
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void showAddress(Address address) {

    }

    @Override
    public void showMyLocation() {
        // googleMap stays null until onMapReady runs, which calls this again when the permission is held.
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    /**
     * The phone's fixes go to showLocation, for the info window's distance, until the screen ends.
     */
    @Override
    public void onLocationEnabled() {
        locationTracker.attachView(this);
        locationTracker.startUpdates();
    }

    /**
     * A null fix keeps the previous lastLocation and only prompts the user. A real fix is stored
     * for the next rebuild and, once markers exist, given to the current info-window helper.
     */
    @Override
    public void showLocation(Location location) {
        if (location != null) {
            this.lastLocation = location;
            if (locationHelper != null) {
                locationHelper.setLocation(location);
            }
        } else {
            showToast("Current location not available, enable GPS!");
        }
    }

    @Override
    public void showPosition(Position position) {

    }

    @Override
    public void onDataRefreshed() {

    }

    @Override
    public void onDevicesLoaded(List devices) {

    }

    /**
     * An empty list leaves geofence state and the button as they were. Otherwise the list is
     * stored, drawn and the button icon switched to the visible state.
     */
    @Override
    public void onGeofencesLoaded(List geofences) {
        if (geofences.isEmpty()) {
            showToast("You don't have Geofence!");
            return;
        }

        setGeofences(geofences);
        showGeofences(googleMap);
        setupGeofenceButton();
    }


    /**
     * Only the first report is read, and its spent fuel is formatted through
     * DateFormatter.formatFuel for the user's settings.
     */
    @Override
    public void onSummaryLoaded(List summary) {
        if (CollectionUtils.isEmpty(summary)) {
            showInfoToast("No data found");
            return;
        }
        BaseReport report = (SummaryReport) summary.get(0);
        showToast("Today Fuel: ~ " + DateFormatter.formatFuel(user, report.getSpentFuel(), false));
    }

    @Override
    public void showDevices(List devices) {
        // Every call builds a new ClusterManager on a cleared map. Earlier items are not carried
        // over. The map's marker-click and camera-idle listeners must point at it so taps and
        // re-clustering on zoom go through the manager.
        clearMapOverlays(googleMap);
        clusterManager = new ClusterManager(this, googleMap);
        googleMap.setOnMarkerClickListener(clusterManager);
        googleMap.setOnCameraIdleListener(clusterManager);
        DeviceClusterRenderer renderer = new DeviceClusterRenderer(this, googleMap, clusterManager);
        clusterManager.setRenderer(renderer);
        // A tap opens the sheet from the device and position stored in the item, with no request.
        // Returning false does not consume the click, so the marker's default handling still runs.
        clusterManager.setOnClusterItemClickListener(item -> onIdleItemSelected((MyClusterItem) item));
        locationHelper = new LocationHelper(this, lastLocation, user);
        googleMap.setInfoWindowAdapter(locationHelper);
        // Tapping the info window closes the sheet.
        googleMap.setOnInfoWindowClickListener(this::onPerDeviceItemTapped);
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // Counts only devices that have a position. For example, 3 devices with one lacking a
        // position give 2 markers, and the fit covers those 2.
        int validPartCount = 0;
        Position placed = null;
        // Devices without a position get no marker and add nothing to the bounds. Each item keeps
        // its device and position so a tap can fill the sheet.
        for (DeviceCumPosition deviceCumPosition : (List<DeviceCumPosition>) devices) {
            Position position = deviceCumPosition.getPosition();
            Device device = deviceCumPosition.getDevice();
            if (position != null) {
                MyClusterItem infoWindowItem = new MyClusterItem(position.getLatitude(), position.getLongitude(),
                        device.getName(), position.getAddress());
                infoWindowItem.setDevice(device);
                infoWindowItem.setDevicePosition(position);
                infoWindowItem.setCourse((float) position.getCourse());
                infoWindowItem.setImageName(MarkerImageUtils.getImageName(user, position, null, device, true, false));
                clusterManager.addItem(infoWindowItem);
                boundsBuilder.include(infoWindowItem.getPosition());
                validPartCount++;
                placed = position;
            }
        }
        // Clustering runs once, after all items are added.
        clusterManager.cluster();

        // With one placed device the bounds are a single point, so the camera zooms to level 15 on
        // it, wherever that device is in the list.
        if (validPartCount == 1) {
            Position location = placed;
            if (location != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                        location.getLongitude()), 15));
            }
        } else if (validPartCount > 1 && firstFit) {
            LatLngBounds bounds = boundsBuilder.build();
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
        // Cleared after the first rebuild whatever its count, so a first result with no placed
        // device also uses up the one fit.
        firstFit = false;
        // Clearing the overlays removed the geofence shapes, so they are drawn again if they were
        // shown.
        if (hasGeofences() && areGeofencesVisible()) {
            showGeofences(googleMap);
        }

    }

    @Override
    public void showFavourites(List favourites) {

    }

    @Override
    public void showStatus(List devices) {

    }

    @Override
    public void showEvents(List events) {

    }

    @Override
    public void showAlerts(List alerts) {

    }

    @Override
    public void showReports(List reports) {
    }

    @Override
    public void showServer(Server server) {
    }

    @Override
    public void showHistory(List positions) {

    }

    @Override
    public void showAddress(String customText, Position position, boolean navigate) {

    }

    @Override
    public void showPlaybackHistory(PlayBackHistoryData playBackHistoryData) {

    }


    /**
     * Rebuilds the map the same way as showDevices, with these differences: the renderer is kept
     * in clusterRenderer, snippets start empty, the header gets a count, and a tap loads the
     * device's latest position instead of opening the sheet at once.
     */
    @Override
    public void showAllDevicesMapState(AllDevicesMapState allDevicesMapState) {
        clearMapOverlays(googleMap);
        clusterManager = new ClusterManager(this, googleMap);
        googleMap.setOnMarkerClickListener(clusterManager);
        googleMap.setOnCameraIdleListener(clusterManager);
        clusterRenderer = new DeviceClusterRenderer(this, googleMap, clusterManager);
        clusterManager.setRenderer(clusterRenderer);
        // A tap records the item and asks clusterPresenter for that one device's data. The reply
        // arrives in onLastPositionLoaded, which fills the snippet and the sheet.
        clusterManager.setOnClusterItemClickListener(item -> onDeviceItemSelected((MyClusterItem) item));

        locationHelper = new LocationHelper(this, lastLocation, user);
        googleMap.setInfoWindowAdapter(locationHelper);
        googleMap.setOnInfoWindowClickListener(this::onAllDevicesItemTapped);
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        int validPartCount = 0;
        Position placed = null;
        for (AllDevicesMapBasicData allDeviceData : allDevicesMapState.getDevicesMapBasicDataList()) {

            Position tempDevicePosition = allDeviceData.getPosition();
            Device tempDevice = allDeviceData.getDevice();

            if (tempDevicePosition != null) {

                // The snippet starts empty, and no position is stored on the item.
                // onLastPositionLoaded fills the address once the reply for this device comes.
                MyClusterItem infoWindowItem = new MyClusterItem(tempDevicePosition.getLatitude(),
                        tempDevicePosition.getLongitude(), tempDevice.getName(), "");
                infoWindowItem.setDevice(tempDevice);
                infoWindowItem.setCourse((float) tempDevicePosition.getCourse());
                infoWindowItem.setImageName(MarkerImageUtils.getImageName(user, tempDevicePosition, null,
                        tempDevice, true, false));
                clusterManager.addItem(infoWindowItem);
                boundsBuilder.include(infoWindowItem.getPosition());
                validPartCount++;
                placed = tempDevicePosition;

            }
        }

        // The count is the number of placed markers. For example, 4 devices where one has no
        // position show 3. The time is formatted for the user.
        clusterRenderer.updateHeader(validPartCount,
                DateFormatter.formatUserTime(user));

        // Cluster Here.
        clusterManager.cluster();

        if (validPartCount == 1) {
            // The position is the placed device's, wherever it is in the list.
            Position location = placed;
            if (location != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                        location.getLongitude()), 15));
            }
        } else if (validPartCount > 1 && firstFit) {
            LatLngBounds bounds = boundsBuilder.build();
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
        firstFit = false;
        if (hasGeofences() && areGeofencesVisible()) {
            showGeofences(googleMap);
        }

    }

    @Override
    public void showUserDevicesState(UserDevicesState userDevicesState) {

    }

    @Override
    public void showEmptyPlayback() {

    }

    @Override
    public void onRetry() {
        dismissProgressDialog();
    }

    @Override
    public void showGeofenceRoute(RouteForGeofence geofenceRoute) {

    }

    @Override
    public void stopTracking() {
        dashboardPresenter.stop();
    }

    @Override
    protected void setMapControlsVisible(boolean visible) {

    }


    @Override
    protected void setupComponent() {
        setLayoutId(R.layout.foxt_activity_map_all_devices);
    }

    /**
     * Sets up routePresenter for this one device through requestDeviceRoute.
     */
    @Override
    protected void requestFuelValue(Device device) {
        requestDeviceRoute(device);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and uses the application's graph. The injected user
        // is then saved back and given to the base class.
        AppGraph appGraph = ((FOXT_GPSTrackerApplication) getApplication()).getAppGraph();
        AppComponent.builder().appGraph(appGraph).mapModule(new MapModule()).networkModule(new NetworkModule())
                .preferenceModule(new PreferenceModule()).apiModule(new ApiModule()).
                databaseModule(new DatabaseModule()).contextModule(new ContextModule())
                .serviceModule(new ServiceModule()).viewModule(new ViewModule()).build().inject(this);
        saveUser(appGraph, user);
        setUser(user);
        applySheetConfig(true, 5, 0);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // Map setup goes on in onMapReady. Until then googleMap stays null, which several
            // handlers check before they use it.
            mapFragment.getMapAsync(this::onMapReady);
        }
        backButton.setOnClickListener(this::onBackClicked);
        currentButton.setOnClickListener(this::onCurrentClicked);
        // Sets the icon from the stored map type before any tap.
        updateMapTypeIcon();
        mapTypeButton.setOnClickListener(this::onMapTypeClicked);
        mapStyleButton.setOnClickListener(this::onMapStyleClicked);
        setupTrafficButton();
        setupGeofenceButton();
    }

    /**
     * Location updates stop here and not in onStop, so fixes keep arriving while the screen is in
     * the background.
     */
    @Override
    protected void onDestroy() {
        locationTracker.stopUpdates();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The live feed stopped in onStop starts again once the map has been drawn.
        if (googleMap != null) {
            startDashboardUpdates();
        }
    }

    @Override
    protected void onStop() {
        // All presenters are stopped before super.onStop(). The dashboard presenter is attached
        // and restarted only through startDashboardUpdates, here and in onRestart.
        dashboardPresenter.stop();
        clusterPresenter.stop();
        geofencePresenter.stop();
        devicePresenter.stop();
        devicesPresenter.stop();
        routePresenter.stop();
        super.onStop();
    }

    /**
     * Toggles the stored style first, then applies it if the map exists. Without a map, onMapReady
     * picks up the new style.
     */
    protected void resetMapView() {
        toggleMapStyle();
        if (googleMap != null) {
            googleMap.setMapStyle(getMapStyle());
        }
    }
    @Override
    public void stopDashboardUpdates() {
        dashboardPresenter.stop();
    }

    @Override
    public void startDashboardUpdates() {
        // The activity is attached again on each start so the results reach this screen.
        dashboardPresenter.attachView(this);
        dashboardPresenter.start();

    }

    // Cycles between the normal and the hybrid map type
    private void toggleMapType() {
        // Any stored type other than normal or hybrid, such as satellite, falls back to normal.
        // Trace: normal goes to hybrid with the normal_map icon, and hybrid goes to normal with
        // the satellite_map icon. The icon shows the type the next tap picks.
        if (getMapType() != GoogleMap.MAP_TYPE_NORMAL && getMapType() != GoogleMap.MAP_TYPE_HYBRID) {
            setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        } else if (getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            setMapType(GoogleMap.MAP_TYPE_HYBRID);
            mapTypeButton.setImageResource(R.drawable.normal_map);
        } else if (getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
            setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        }
        // The stored type changes even without a map, and onMapReady applies it later.
        if (googleMap != null) {
            googleMap.setMapType(getMapType());
        }
    }

    /**
     * Any type other than normal shows the normal_map icon. This matches toggleMapType, where
     * every non-normal type goes back to normal on the next tap.
     */
    private void updateMapTypeIcon() {
        if (getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        } else {
            mapTypeButton.setImageResource(R.drawable.normal_map);
        }
    }

    /**
     * Drops the cluster manager and map contents, then reloads the device list in single-select
     * mode for the user. Runs on create and from the current-location button.
     */
    private void resetMapState() {
        // Items are cleared before the reference is dropped. The next showDevices or
        // showAllDevicesMapState builds a fresh manager.
        if (clusterManager != null) {
            clusterManager.clearItems();
            clusterManager = null;
        }
        clearMapOverlays(googleMap);
        clusterPresenter.clear();
        deviceListPresenter.clear();
        deviceListPresenter.setMultiSelect(false);
        deviceListPresenter.setUser(user);
        deviceListPresenter.refresh();
    }

    /**
     * The presenter is cleared first so that no earlier ids, dates or filter remain. The list
     * holds only this device's id, and the dates are formatted with DateConverter.
     */
    private void requestDeviceRoute(Device device) {
        List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(device.getId());
        routePresenter.clear();
        routePresenter.setDeviceIds(deviceIds);
        routePresenter.setFromDate(DateConverter.format(nowDateTime()));
        routePresenter.setToDate(DateConverter.format(currentMinuteDateTime()));
        routePresenter.setFilter(null);
        routePresenter.setShowMarkers(false);
        routePresenter.setContentType("application/json");
    }



    /**
     * Loads device info with auto refresh on. It is reached from the geofence button when no
     * geofences are held yet.
     */
    private void refreshDeviceInfo() {
        devicePresenter.setUser(user);
        devicePresenter.setAutoRefresh(true);
        devicePresenter.load();
    }

    /**
     * Every presenter here is attached before resetMapState refreshes the device list, so the
     * replies have a view. dashboardPresenter is attached in startDashboardUpdates and
     * locationTracker in onLocationEnabled.
     */
    private void attachPresenters() {
        geofencePresenter.attachView(this);
        devicesPresenter.attachView(this);
        deviceListPresenter.attachView(this);
        devicePresenter.attachView(this);
        clusterPresenter.attachView(this);
        routePresenter.attachView(this);
        resetMapState();
    }

    @Override
    public void onParkingLoaded(List parkingData) {

    }

    @Override
    public void onNotificationsLoaded(List notifications) {

    }

    @Override
    public void onCommandsLoaded(List commands) {

    }

    @Override
    public void onUsersLoaded(List users) {

    }

    @Override
    public void onEventsLoaded(List events) {

    }

    @Override
    public void onStatusLoaded(List statuses) {

    }

    @Override
    public void onRoutesLoaded(List positions) {
    }

    @Override
    public void onTripsLoaded(List trips) {

    }

    @Override
    public void onDriversLoaded(List drivers) {

    }

    @Override
    public void onGroupsLoaded(List groups) {

    }

    @Override
    public void onFavouritesLoaded(List devices) {

    }

    @Override
    public void onTagsLoaded(List tags) {

    }

    /**
     * Handles the reply to the load started in onDeviceItemSelected, and only the first entry is
     * used.
     */
    @Override
    public void onLastPositionLoaded(List devices) {
        if (CollectionUtils.isEmpty(devices)) {
            showToast("Data not found!");
            return;
        }
        DeviceCumPosition deviceCumPosition = (DeviceCumPosition) devices.get(0);

        // The marker is only updated when the reply is for the device still selected, but the
        // sheet below is filled for whichever device replied.
        if (selectedItem != null && selectedItem.getDevice().getId() == deviceCumPosition.getDevice().getId()) {
            Position position = deviceCumPosition.getPosition();
            // A marker redrawn by a newer batch since the tap is not found, and is left alone.
            if (position != null && clusterRenderer.findMarker(selectedItem) != null) {
                selectedItem.setmSnippet(position.getAddress());
                clusterRenderer.findMarker(selectedItem).setSnippet(position.getAddress());
                // The icon is the item's image scaled to 24 by 42 and rotated by the item's
                // course.
                clusterRenderer.findMarker(selectedItem).setIcon(BitmapUtils.getScaledBitmap(this,
                        selectedItem.getImageName(), 24, 42));
                clusterRenderer.findMarker(selectedItem).setRotation(MarkerImageUtils.getRotatedIcon(selectedItem.
                        getImageName(), selectedItem.getCourse()));
            }
        }
        updateDetails(user, deviceCumPosition.getDevice(), "Idle Time", deviceCumPosition.getPosition(),
                false);
        expandSheet(sheet.SheetCallback.forMap(googleMap));
    }

    protected void onMapReady(GoogleMap map) {
        googleMap = map;
        if (map != null) {
            // Padding is given in dp and converted to pixels. The map's own controls and camera
            // fits keep clear of the padded edges, 78dp at the top.
            map.setPadding(dpToPx(4), dpToPx(78), dpToPx(5), dpToPx(5));
            map.getUiSettings().setCompassEnabled(true);
            map.getUiSettings().setZoomControlsEnabled(true);
            map.getUiSettings().setMapToolbarEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            // Style, type and traffic come from the stored settings, so changes made before the
            // map was ready take effect here.
            map.setMapStyle(getMapStyle());
            map.setMapType(getMapType());
            map.setTrafficEnabled(isTrafficEnabled());
            if (locationGranted) {
                showMyLocation();
            }
            setupSheetCallbacks(sheet.SheetCallback.forMap(googleMap));
            // The devices are asked for once there is a map to draw them on.
            attachPresenters();
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onCurrentClicked(View v) {
        resetMapState();
    }

    private void onMapTypeClicked(View v) {
        toggleMapType();
    }

    private void onMapStyleClicked(View v) {
        resetMapView();
    }

    /**
     * With geofences held, a tap toggles their visibility and the icon. With none, it loads device
     * info instead.
     */
    private void onGeofenceClicked(View v) {
        if (hasGeofences()) {
            if (areGeofencesVisible()) {
                hideGeofences();
            } else {
                showGeofences(googleMap);
            }
            setupGeofenceButton();
        } else {
            refreshDeviceInfo();
        }
    }

    /**
     * The stored setting flips even without a map. The icon then shows what the next tap will do.
     */
    private void onTrafficClicked(View v) {
        setTrafficEnabled(!isTrafficEnabled());
        if (googleMap != null) {
            googleMap.setTrafficEnabled(isTrafficEnabled());
        }
        setupTrafficButton();
    }

    private boolean onDeviceItemSelected(MyClusterItem clusterItem) {
        // Remembered so that onLastPositionLoaded can match the reply to this marker.
        selectedItem = clusterItem;
        List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(clusterItem.getDevice().getId());
        clusterPresenter.setDeviceIds(deviceIds);
        clusterPresenter.load();
        return false;
    }

    private void onAllDevicesItemTapped(Marker marker) {
        hideSheet(sheet.SheetCallback.forMap(googleMap));
    }

    /**
     * Uses the position stored on the item, so the sheet opens without a request.
     */
    private boolean onIdleItemSelected(MyClusterItem clusterItem) {
        updateDetails(user, clusterItem.getDevice(), "Idle Time", clusterItem.getDevicePosition(), false);
        expandSheet(sheet.SheetCallback.forMap(googleMap));
        return false;
    }

    private void onPerDeviceItemTapped(Marker marker) {
        hideSheet(sheet.SheetCallback.forMap(googleMap));
    }

    /**
     * Sets the click listener again on each call. The icon shows the state a tap would switch to.
     */
    private void setupGeofenceButton() {
        int icon = areGeofencesVisible() ? R.drawable.geofence_off : R.drawable.geofence_on;
        geofenceButton.setImageResource(icon);
        geofenceButton.setOnClickListener(v -> onGeofenceClicked(v));
    }

    private void setupTrafficButton() {
        int icon = isTrafficEnabled() ? R.drawable.ic_traffic_mode_off_24dp : R.drawable.ic_traffic_mode_on_24dp;
        trafficButton.setImageResource(icon);
        trafficButton.setOnClickListener(v -> onTrafficClicked(v));
    }

}
