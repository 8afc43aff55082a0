/*
 * Shows one device's recorded position on a Google Map and lets the user open its details in a
 * bottom sheet. onCreate injects dependencies, attaches the presenters and reads a Position and a
 * Device from the JSON intent extras "data" and "ex_data". It then requests the map; onMapReady
 * configures it and places a single green-flag cluster item, and clicking that item fills and
 * expands the sheet. Buttons switch between map types and turn traffic on and off. The base class
 * asks for a fuel value, which becomes a one-day summary report shown as a toast, and location
 * fixes are forwarded to the info-window overlay. onStop halts location updates and the
 * presenters.
 */
package com.beltadex.android.gpstracker;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beltadex.android.gpstracker.mvp.model.AllDevicesMapState;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.MyClusterItem;
import com.beltadex.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.RouteForGeofence;
import com.beltadex.android.gpstracker.mvp.model.Server;
import com.beltadex.android.gpstracker.mvp.model.SummaryReport;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserDevicesState;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.DateConverter;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.DeviceClusterRenderer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;

import di.ApplicationComponent;
import di.DaggerAppComponent;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import overlay.LocationOverlay;

import modules.ApiModule;
import modules.AppModule;
import modules.GsonModule;
import modules.LocationModule;
import modules.NetworkModule;
import modules.ReportModule;
import modules.StorageModule;

import presenters.DevicePresenter;
import presenters.GeofencePresenter;
import presenters.MapPresenter;
import presenters.PlaybackPresenter;
import presenters.ReportPresenter;
import presenters.UserDevicesPresenter;

import app.view.DeviceListObserver;
import app.view.DeviceMapView;
import app.view.LocationView;
import app.view.PlaybackView;
import app.view.PositionView;
import views.ReportView;

public class FOXT_MapPerEventActivity extends MapBottomDetailsActivity implements LocationView, PlaybackView, PositionView, DeviceMapView,
        ReportView, DeviceListObserver {

    public MapPresenter mapPresenter;
    LocationOverlay locationUpdater;
    /**
     * Latest non-null fix from onCurrentLocation; its value at the time setupMapClusters runs is
     * handed to the overlay.
     */
    Location lastLocation;
    List items = new ArrayList();
    @BindView(R.id.backButton)
    FloatingActionButton backButton;
    @BindView(R.id.trafficButton)
    FloatingActionButton trafficButton;
    private GoogleMap googleMap;
    private Device device;
    private Position position;
    /**
     * Created in setupMapClusters once the map is ready, so it is null before onMapReady.
     */
    private ClusterManager clusterManager;
    public DevicePresenter devicePresenter;
    public GeofencePresenter geofencePresenter;
    public ReportPresenter reportPresenter;
    public User user;
    public Gson gson;
    public AppStates appStates;
    public PlaybackPresenter playbackPresenter;
    public UserDevicesPresenter userDevicesPresenter;
    @BindView(R.id.mapTypeButton)
    FloatingActionButton mapTypeButton;

    /**
     * The stored flag is flipped first, so both the map and the button icon read the new state
     * afterwards.
     */
    private void onTrafficClicked(View v) {
        // Toggle traffic state
        setTrafficEnabled(!isTrafficEnabled());
        
        // UI Update
        if (googleMap != null) {
            googleMap.setTrafficEnabled(isTrafficEnabled());
        }
        updateTrafficButton();
    }

    /**
     * Fills the sheet with the clicked item's device and position, then expands it. Returning
     * false leaves the click unconsumed, so the cluster library's default marker handling still
     * runs, including the info window drawn by the LocationOverlay adapter.
     */
    private boolean onClusterItemClicked(MyClusterItem item) {
        updateDetails(user, item.getDevice(), "Idle Time", item.getDevicePosition(), false);
        expandSheet(sheet.SheetCallback.forMap(googleMap));
        return false;
    }

    /**
     * Closing that info window collapses the sheet again, so the sheet follows the window opened
     * by an item click.
     */
    private void onInfoWindowClosed(Marker marker) {
        hideSheet(sheet.SheetCallback.forMap(googleMap));
    }

    /**
     * The ClusterManager becomes the camera-idle and marker-click listener, so it re-clusters
     * after camera moves and sends marker clicks to the item listener. At most one item is added,
     * and only for a non-null position; in that case the device field is dereferenced for its
     * name.
     */
    private void setupMapClusters(Position position) {
        clusterManager = new ClusterManager(this, googleMap);
        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);

        DeviceClusterRenderer deviceClusterRenderer = new DeviceClusterRenderer(this, googleMap, clusterManager);
        clusterManager.setRenderer(deviceClusterRenderer);
        clusterManager.setOnClusterItemClickListener(clusterItem -> onClusterItemClicked((MyClusterItem) clusterItem));
        locationUpdater = new LocationOverlay(this, lastLocation, user);
        googleMap.setInfoWindowAdapter(locationUpdater);

        googleMap.setOnInfoWindowCloseListener(marker -> onInfoWindowClosed(marker));

        boolean atleastOneTimeMarkerAdded = false;
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        if (position != null) {
            MyClusterItem item = new MyClusterItem(position.getLatitude(), position.getLongitude(), device.getName(), position.getAddress());
            item.setDevice(device);
            item.setDevicePosition(position);
            item.setImageName("flag_green");
            clusterManager.addItem(item);
            boundsBuilder.include(item.getPosition());
            atleastOneTimeMarkerAdded = true;
        }

        // Items are drawn only once cluster() runs, so this must follow addItem.
        clusterManager.cluster();

        if (atleastOneTimeMarkerAdded == true) {
            // Centres on the single event position at street-level zoom 15. With a null position
            // no item is added and the camera stays where it is.
            if (position != null)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(position.getLatitude(), position.getLongitude()), 15));
        }
        
    }

    // Map type 1 is the normal map, 4 the hybrid one
    private void toggleMapType() {
        // Normal switches to hybrid and hybrid to normal. Any other type, for example satellite,
        // falls back to normal. The icon shows the type the next press will select.
        if (getMapType() == GoogleMap.MAP_TYPE_NORMAL || getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
            if (getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                setMapType(GoogleMap.MAP_TYPE_HYBRID);
                mapTypeButton.setImageResource(R.drawable.normal_map);
            } else if (getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
                setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mapTypeButton.setImageResource(R.drawable.satellite_map);
            }
        } else {
            setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        }
        // The stored type changes even before the map exists; onMapReady applies it later.
        if (googleMap != null) {
            googleMap.setMapType(getMapType());
        }
    }

    @Override
    protected void setMapControlsVisible(boolean status) {
    }

    /**
     * Uses the same icon rule as toggleMapType: the satellite icon only while the map is normal.
     */
    private void updateMapTypeIcon() {
        if (getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        } else {
            mapTypeButton.setImageResource(R.drawable.normal_map);
        }
    }

    private void updateTrafficButton() {
        // When traffic is on, the icon offers to turn it off, and the reverse. The click listener
        // is set again on every call, which replaces the earlier one.
        int trafficIcon = isTrafficEnabled() ? R.drawable.ic_traffic_mode_off_24dp : R.drawable.ic_traffic_mode_on_24dp;
        trafficButton.setImageResource(trafficIcon);
        trafficButton.setOnClickListener(this::onTrafficClicked);
    }

    /**
     * Summary Report
     */

    private void requestDeviceData(Device device) {
        // Asks for a non-daily summary for this one device and no groups, covering nowDateTime()
        // up to currentMinuteDateTime(). The result arrives asynchronously in onSummaryReport.
        List<Long> deviceIds = new ArrayList();
        deviceIds.add(device.getId());
        // Clearing old filters first keeps settings from a previous request out of this one.
        reportPresenter.reset();
        reportPresenter.setDeviceIds(deviceIds);
        reportPresenter.setFromDate(DateConverter.format(nowDateTime()));
        reportPresenter.setToDate(DateConverter.format(currentMinuteDateTime()));
        reportPresenter.setGroupIds(null);
        reportPresenter.setDaily(false);
        reportPresenter.requestReport("application/json");

    }

    @Override
    public void onTrips(List trips) {
        
    }

    @Override
    public void onJourneys(List journeys) {
        
    }

    @Override
    public void onSummaryReport(List summaryReports) {
        // Only the first report is read, because the request covers a single device.
        if (CollectionUtils.isEmpty(summaryReports)) {
            showInfoToast("No data found");
            return;
        }
        SummaryReport singleSummaryReport = (SummaryReport) summaryReports.get(0);
        String spentFuel = DateFormatter.formatFuel(user, singleSummaryReport.getSpentFuel(), false);
        showToast("Today Fuel: ~ " + spentFuel);
    }

    @Override
    public void onStopReport(List stopReports) {
        
    }

    @Override
    public void onFuelData(List fuelReports) {
        
    }

    @Override
    public void onDiagnosticReport(List diagnosticReports) {
        
    }

    @Override
    public void onEmissionReport(List emissionReports) {
        
    }

    @Override
    public void onDistanceFromStartReport(List distanceFromStartReports) {
        
    }

    @Override
    public void onAlert(String title, String message) {
        showAlertDialog(title, message, SweetAlertDialog.NORMAL_TYPE);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onTripReport(List tripReports) {
        
    }

    @Override
    public void onTravelledDistanceReport(List distanceTraveledReports) {
        
    }

    @Override
    public void onMessage(String title, String message) {
        showAlertDialog(title, message, SweetAlertDialog.NORMAL_TYPE);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void onSpeedReport(List speedReports) {
        
    }

    /**
     * With no location available there is nothing to feed the overlay, so updates stop.
     */
    @Override
    public void onLocationUnavailable() {
        mapPresenter.stopLocationUpdates();
    }

    @Override
    public void onUserDevicesState(UserDevicesState userDevicesState) {
        
    }

    @Override
    public void onMileageReport(List mileageReports) {
        
    }

    @Override
    public void onAllDevicesMapState(AllDevicesMapState allDevicesMapState) {
        
    }

    @Override
    public void onRpmReport(List rpmReports) {
        
    }

    @Override
    public void onRouteDeviationReport(List routeDeviations) {
        
    }

    @Override
    public void startLocationTracking() {
        // The map presenter is attached here rather than in initPresenters, so location callbacks
        // reach this view only after tracking starts.
        mapPresenter.attachView(this);
        mapPresenter.startLocationUpdates();
    }

    @Override
    public void onCurrentLocation(Location location) {
        if (location != null) {
            lastLocation = location;
            // The overlay exists only after setupMapClusters, so fixes that arrive earlier are
            // kept only in lastLocation.
            if (locationUpdater != null) {
                locationUpdater.updateLocation(location);
            }
        } else {
            showToast("Current location not available, enable GPS!");
        }
    }

    @Override
    public void onAddress(Address address) {
        
    }

    @Override
    public void onGeofenceReport(List geofenceReports) {
        
    }

    @Override
    public void onFuelReport(List fuelReports) {
        
    }

    @Override
    public void onFuelReliabilityReport(List fuelReports) {
        
    }

    @Override
    public void onCompleted() {
        
    }

    @Override
    public void onPlaybackHistory(PlayBackHistoryData playbackHistoryData) {
        
    }

    @Override
    public void onRouteForGeofence(RouteForGeofence routes) {
        
    }

    @Override
    public void onPositionAddress(String address, Position position, boolean addressError) {
        
    }

    @Override
    public void onServer(Server server) {
        
    }

    @Override
    public void onPosition(Position position) {
        
    }

    @Override
    public void onDeviceIdReceived(String deviceId) {
        
    }

    @Override
    protected void setupComponent() {
        setLayoutId(R.layout.foxt_activity_map_for_events);
    }

    @Override
    public void onDetailsRefresh() {
        
    }

    @Override
    public void stopLocationTracking() {
        mapPresenter.stopLocationUpdates();
    }

    /**
     * Hook from the base class. It routes to requestDeviceData, and the answer comes back through
     * onSummaryReport.
     */
    @Override
    protected void requestFuelValue(Device device) {
        requestDeviceData(device);
    }

    @Override
    public void onLocationPermissionGranted() {
        // Permission may be granted before the map is ready; onMapReady calls this again when
        // locationGranted is set, which covers both orders.
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onEvents(List events) {
        
    }

    @Override
    public void onStatusChanged(boolean status) {

    }

    /**
     * Each of these presenters reports back to this activity through the view interfaces it
     * implements.
     */
    private void initPresenters() {
        devicePresenter.attachView(this);
        userDevicesPresenter.attachView(this);
        geofencePresenter.attachView(this);
        playbackPresenter.attachView(this);
        reportPresenter.attachView(this);
    }

    @Override
    public void onEventReport(List events) {

    }

    private void onMapTypeClicked(View v) {
        toggleMapType();
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: user, gson and the presenters used below are set by inject.
        ApplicationComponent appComponent = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent();
        DaggerAppComponent.builder().applicationComponent(appComponent).networkModule(new NetworkModule()).storageModule(new StorageModule()).apiModule(new ApiModule()).appModule(new AppModule()).gsonModule
                (new GsonModule()).locationModule(new LocationModule()).reportModule(new ReportModule()).build().inject(this);
        saveUser(appComponent, user);
        setUser(user);

        applySheetConfig(true, 5, 0);

        initPresenters();

        // Gson returns null for a missing extra, which leaves no marker on the map.
        position = gson.fromJson(getIntent().getStringExtra("data"), Position.class);
        device = gson.fromJson(getIntent().getStringExtra("ex_data"), Device.class);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Without the map fragment, onMapReady never runs and no marker or sheet callbacks are set
        // up.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this::onMapReady);
        }

        backButton.setOnClickListener(this::onBackClicked);
        
        updateMapTypeIcon();
        mapTypeButton.setOnClickListener(this::onMapTypeClicked);
        updateTrafficButton();
    }

    protected void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (googleMap != null) {
            // The larger top inset moves the map's own controls and its visual centre down from
            // the top edge.
            googleMap.setPadding(dpToPx(4), dpToPx(78), dpToPx(5), dpToPx(5));
            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setMapToolbarEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);

            googleMap.setMapStyle(getMapStyle());
            googleMap.setMapType(getMapType());
            googleMap.setTrafficEnabled(isTrafficEnabled());
            // locationGranted is checked here because an earlier grant could not reach a map that
            // did not exist yet.
            if (locationGranted) {
                onLocationPermissionGranted();
            }

            // Items and sheet callbacks are set up only now, because both need the ready map.
            setupMapClusters(position);
            setupSheetCallbacks(sheet.SheetCallback.forMap(this.googleMap));
        }
    }

    @Override
    protected void onStop() {
        // The presenters are stopped before super.onStop().
        mapPresenter.stopLocationUpdates();
        playbackPresenter.stop();
        devicePresenter.stop();
        userDevicesPresenter.stop();
        reportPresenter.stop();
        super.onStop();
    }
}
