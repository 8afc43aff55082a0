/*
 * Shows one tracked device on a Google map in two modes: live tracking, where presenter callbacks
 * feed showPosition, and history playback, where showPlaybackHistory draws the route and a
 * Handler-posted runnable steps a marker through the positions. Presenters are injected in
 * onCreate, attached to this activity, and report back through the view interfaces it implements.
 * The map arrives later in setupMap, so code that touches it mostly checks map for null first.
 * lastPosition, playbackData, pathPositionIndex and the animation handler and runnable are shared
 * by both modes: lastPosition gates every speed-dial action, and startPathAt must rebuild playback
 * state before the runnable is posted. The date-range picker result either loads history or
 * completes a scheduled live share, depending on whether liveShareSchedule is set.
 */
package com.beltadex.android.gpstracker;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.appyvet.materialrangebar.RangeBar;
import com.beltadex.android.gpstracker.fragments.MySupportMapFragment;
import com.beltadex.android.gpstracker.holders.DialogOBDDataHolder;
import com.beltadex.android.gpstracker.holders.DialogRangeBarViewHolder;
import com.beltadex.android.gpstracker.holders.DialogRouteSettingsHolder;
import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.beltadex.android.gpstracker.mvp.model.Command;
import com.beltadex.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DistanceErrorHandler;
import com.beltadex.android.gpstracker.mvp.model.EventInfoWindowData;
import com.beltadex.android.gpstracker.mvp.model.EventMarkerItem;
import com.beltadex.android.gpstracker.mvp.model.KeyName;
import com.beltadex.android.gpstracker.mvp.model.LIVE_LOCATION_TIME_FRAME_TYPE;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareRequest;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareTime;
import com.beltadex.android.gpstracker.mvp.model.MarkerItem;
import com.beltadex.android.gpstracker.mvp.model.NearByPOIData;
import com.beltadex.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.PositionsWithTheirSpeed;
import com.beltadex.android.gpstracker.mvp.model.ReportsConfig;
import com.beltadex.android.gpstracker.mvp.model.RouteForGeofence;
import com.beltadex.android.gpstracker.mvp.model.StopInfoWindowData;
import com.beltadex.android.gpstracker.mvp.model.SummaryReport;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.beltadex.android.gpstracker.mvp.model.utils.GeofenceFromRouteData;
import com.beltadex.android.gpstracker.utils.BitmapUtils;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.DateConverter;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.DistanceCalculator;
import com.beltadex.android.gpstracker.utils.EventTypeLabels;
import com.beltadex.android.gpstracker.utils.LiveShareSchedule;
import com.beltadex.android.gpstracker.utils.MarkerImageUtils;
import com.beltadex.android.gpstracker.utils.MarkerOptionsFactory;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.beltadex.android.gpstracker.views.BoxedVerticalSeekBar;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.github.informramiz.daypickerlibrary.views.DayPickerDialog;
import com.github.velmefen.extramaputils.builder.ExtraPolylineBuilder;
import com.github.velmefen.extramaputils.builder.ViewOptionBuilder;
import com.github.velmefen.extramaputils.model.ExtraPolyline;
import com.github.velmefen.extramaputils.utils.MapUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.mukesh.OtpView;

import in.beltadex.beltadex.gpstracker.R;

import net.gotev.speech.Speech;

import adapters.DeviceInfoWindowAdapter;
import adapters.HistoryInfoWindowAdapter;

import di.ApplicationComponent;
import di.DaggerMapPerDeviceComponent;

import view.CommandView;
import app.view.DeviceListObserver;
import app.view.DeviceView;
import view.GeofenceView;
import app.view.LocationView;
import app.view.PlaybackView;
import app.view.PositionView;
import view.ReportView;

import com.beltadex.android.gpstracker.BaseActivity.DateTimeRangeCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import modules.CommandModule;
import modules.CommandSendModule;
import modules.DeviceModule;
import modules.GeofenceModule;
import modules.LiveShareModule;
import modules.LocationModule;
import modules.PlaybackModule;
import modules.PositionModule;
import modules.ReportModule;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import sheets.CommandSheet;
import sheets.DateRangeSheet;
import sheets.LiveShareTimeSheet;
import sheets.NearbyPoiSheet;

import presenters.BaseMapPresenter;
import presenters.CommandPresenter;
import presenters.CommandSendPresenter;
import presenters.GeofencePresenter;
import presenters.HistoryPresenter;
import presenters.LiveSharePresenter;
import presenters.LocationPresenter;
import presenters.ReportPresenter;
import presenters.RouteMapPresenter;

/**
 * Each presenter calls back into this activity through the view interface it was given. Callbacks
 * this screen has no use for are left with empty bodies.
 */
public class FOXT_MapPerDeviceActivity extends MapBottomDetailsActivity implements LocationView, CommandView, PlaybackView, GeofenceView, PositionView, ReportView, DeviceView, DeviceListObserver, DateTimeRangeCallback {
    @BindView(R.id.eventShowHideButton)
    FloatingActionButton eventShowHideButton;
    @BindView(R.id.radarLocButton)
    LinearLayout radarLocButton;
    @BindView(R.id.eventButton)
    FloatingActionButton eventButton;
    @BindView(R.id.currentButton)
    FloatingActionButton currentButton;
    @BindView(R.id.pathSpeedButton)
    FloatingActionButton pathSpeedButton;
    @BindView(R.id.fetchCommandsButton)
    FloatingActionButton fetchCommandsButton;

    @BindView(R.id.pathButton)
    FloatingActionButton pathButton;
    @BindView(R.id.mapStyleButton)
    FloatingActionButton mapStyleButton;
    @BindView(R.id.pathAnimationButton)
    FloatingActionButton pathAnimationButton;
    @BindView(R.id.geofenceButton)
    FloatingActionButton geofenceButton;
    @BindView(R.id.parkingButton)
    FloatingActionButton parkingButton;
    @BindView(R.id.pathBoxedVerticalSeekBar)
    BoxedVerticalSeekBar pathBoxedVerticalSeekBar;
    @BindView(R.id.speedDial)
    SpeedDialView speedDial;
    @BindView(R.id.backButton)
    LinearLayout backButton;
    @BindView(R.id.trafficButton)
    FloatingActionButton trafficButton;
    @BindView(R.id.mapTypeButton)
    FloatingActionButton mapTypeButton;

    @BindView(R.id.deviceAndAddressInfo)
    LinearLayout deviceAndAddressInfo;

    @BindView(R.id.totalDistance)
    TextView totalDistance;

    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.lastPingAddress)
    TextView lastPingAddress;
    /**
     * The phone's own location as last reported to showLocation. showPosition hands it to each new
     * DeviceInfoWindowAdapter it builds.
     */
    Location lastLocation;
    /**
     * The live info-window adapter. showPlaybackHistory sets it to null, so during playback
     * showLocation only stores the location.
     */
    DeviceInfoWindowAdapter locationOverlay;
    DialogRangeBarViewHolder speedRangeHolder;
    /**
     * Milliseconds each marker move takes. resetAnimationSpeed restores it and animationDelay to
     * the 1800 ms defaults, and applyAnimationSpeed lowers both.
     */
    long animationDuration;
    long defaultAnimationDuration=1800;
    int defaultAnimationDelay=1800;
    int animationDelay;
    /**
     * Milliseconds taken off both the duration and the delay for each speed level above 1 (see
     * applyAnimationSpeed).
     */
    int speedDelayStep = 300;
    /**
     * 1-based speed level. The range bar works with 0-based indices in seekBarIndex, and level =
     * index + 1.
     */
    int selectedSpeedLevel = 1;
    int seekBarIndex = 0;
    /**
     * Index of the next position the runnable draws. It equals playbackData.getListSize() once the
     * last position has been drawn.
     */
    int pathPositionIndex = 0;
    /**
     * Receives the distance of each playback step. startPathAt replaces it, so every start or seek
     * counts again from zero.
     */
    DistanceErrorHandler distanceErrorHandler = new DistanceErrorHandler();
    /**
     * Last playback position drawn. It is the origin for the next step's distance and the speed
     * source for the info text, and onRadarClick centers on it when there is no live position.
     */
    Position previousPosition = null;
    Handler animationHandler = null;
    Runnable animationRunnable = null;
    public HistoryPresenter historyController;
    DateTime fromDate = null;
    DateTime toDate = null;
    /**
     * After a path has started, true means paused: togglePathAnimation flips it and stops when the
     * result is true, and seekPathToIndex sets it to true.
     */
    boolean isPathAnimating = false;
    /**
     * Set by startPathAt and cleared by showPlaybackHistory. It decides whether the play button
     * starts at index 0 or toggles pause and resume.
     */
    boolean isPathStarted = false;
    List eventTypeNames = new ArrayList<>();
    /**
     * Working set of event types edited in the route settings dialog. It is copied into
     * reportsConfig on save, and null there means none chosen.
     */
    Set routeEventTypes = null;
    /**
     * Event group keys from playbackData.getGroupedEvents() that are currently drawn. The filter
     * dialog's checkboxes edit it directly.
     */
    private final Set selectedEventKeys = new HashSet<>();
    private Set eventGroupKeys = new HashSet<>();
    /**
     * Markers drawn for event groups, kept so showSelectedEventMarkers can remove them before it
     * redraws.
     */
    private final List eventMarkers = new ArrayList<>();

    private GoogleMap map;
    private Device device;
    public RouteMapPresenter routeMapController;
    public GeofencePresenter parkingManager;
    public CommandPresenter commandController;
    public LocationPresenter locationTracker;
    public CommandSendPresenter commandSender;
    public LiveSharePresenter liveShareController;
    public ReportPresenter reportController;
    public User user;
    public Gson gson;
    public ReportsConfig reportsConfig;
    public CommandPinConfig commandPinConfig;
    public AppStates appStates;
    DialogOBDDataHolder obdDataHolder = null;

    private ClusterManager clusterManager;
    private PlayBackHistoryData playbackData;
    private LiveShareSchedule liveShareSchedule;

    /**
     * Filled by showGeofenceRoute just before the geofence collection screen starts. Being static,
     * it does not depend on this activity instance.
     */
    public static GeofenceFromRouteData geofenceRouteData;

    // The template the playback's arrow markers are made from.
    private final MarkerOptions arrowMarkerConfig = new MarkerOptions().visible(true);

    private void onMapTypeClick(View view) {
        toggleMapType();
    }

    private void updateGeofenceSpeedDialItem() {
        // The geofence action follows nearby, call and (when shown, see setupSpeedDial) share.
        addSpeedDialItem(R.id.fab_geofence, areGeofencesVisible() ? R.drawable.geofence_off : R.drawable.geofence_on, R.color.white, user.getBoolean("ui.disableReport") || user.getBoolean("ui.trackingOnly") ? 2 : 3);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCurrentLocationClick(View view) {
        // Leaves any playback and returns to live tracking of the device.
        showEmptyPlayback();
    }

    private void onPathClick(View view) {
        // Auto-center and history mode are set before the date sheet opens, so the history that
        // loads is followed on the map.
        routeMapController.setAutoCenter(true);
        historyController.setHistoryMode(true);
        showDateRangeDialog();
    }

    private void onPathSpeedClick(View view) {
        showSpeedDialog();
    }

    private void onMapStyleClick(View view) {
        resetMapView();
    }

    private void onFetchCommandsClick(View view) {
        commandController.fetchCommands(device);
    }

    /**
     * Centers on the live position if there is one. Otherwise it uses the last playback position.
     * With neither (or no map yet), the camera is left alone and no toast is shown.
     */
    private void onRadarClick(View view) {
        routeMapController.setAutoCenter(true);
        if (map != null) {
            if (lastPosition != null) {
                LatLng center = new LatLng(lastPosition.getLatitude(), lastPosition.getLongitude());
                // While the bottom sheet is expanded the target is moved by
                // MapCameraUtils.offsetLatLng; otherwise the raw position is used. Either way the
                // camera animates over 2000 ms.
                LatLng locationWithOffset = sheetExpanded
                        ? MapCameraUtils.offsetLatLng(map, center)
                        : center;
                map.animateCamera(CameraUpdateFactory.newLatLng(locationWithOffset), 2000, null);
                showInfoToast("Vehicle centered on Map");
            } else if (previousPosition != null) {
                LatLng center = new LatLng(previousPosition.getLatitude(), previousPosition.getLongitude());
                LatLng locationWithOffset = sheetExpanded
                        ? MapCameraUtils.offsetLatLng(map, center)
                        : center;
                map.animateCamera(CameraUpdateFactory.newLatLng(locationWithOffset), 2000, null);
                showInfoToast("Vehicle centered on Map");
            }
        }
    }

    private void onEventsReportClick(View view) {
        // The device goes to the report screen serialized as a JSON string.
        startActivityWithData(gson.toJson(device, Device.class), null, FOXT_ReportActivity.class, false);
    }

    private void onParkingClick(View view) {
        // The device's current parkingMode decides whether the dialog offers to disable or to
        // enable it.
        showParkingDialog(device.getBoolean("parkingMode"));
    }

    private void onTrafficClick(View view) {
        // The stored flag is flipped first, so both the map and the button icon read the new
        // value.
        setTrafficEnabled(!isTrafficEnabled());
        if (map != null) {
            map.setTrafficEnabled(isTrafficEnabled());
        }
        updateTrafficButton();
    }

    private boolean onSpeedDialAction(SpeedDialActionItem actionItem) {
        // The dial is closed before the chosen action runs.
        speedDial.close();
        handleSpeedDialAction(actionItem);
        return false;
    }

    private void onCommandSelected(CommandSheet dialog, Command command) {
        // The device id is stamped on the command before the sender keeps it.
        command.setDeviceId(device.getId());
        commandSender.setCommand(command);
        // The pin the user types is written into the command as "pinCommandSend" once it matches.
        if (CollectionUtils.isNotNull(commandPinConfig) && CollectionUtils.isNotEmpty(commandPinConfig.getSecurePin())) {
            // The sheet is removed in both branches. The pin dialog stays open on its own until a
            // matching pin is entered.
            showPinDialog(command);
        } else {
            commandSender.send();
        }
        removeFragment(dialog);
    }

    private void onPinSubmitted(OtpView pinView, AlertDialog dialog, Command command, View view) {
        String pin = getTrimmedText(pinView);
        // A pin that fails CollectionUtils.isValidPin or does not match only shows a toast and
        // leaves the dialog open. Only a match sends the command and dismisses the dialog.
        if (!CollectionUtils.isValidPin(pin)) {
            showToast("Pin should be in numbers and length should be in 4");
        } else if (pin.equals(commandPinConfig.getSecurePin())) {
            command.set("pinCommandSend", pin);
            commandSender.send();
            dialog.dismiss();
        } else {
            showToast("Pin doesn't match!");
        }
    }

    private static boolean showMarkerInfo(Marker marker) {
        // Returning false lets the map's default marker-click handling run after the info window
        // is shown.
        marker.showInfoWindow();
        return false;
    }

    private void onAddressClick(Position position, View view) {
        try {
            // Reads the position's address aloud through the Speech singleton. Any exception is
            // swallowed, so a speech failure leaves the screen as it was.
            Speech
                    .getInstance()
                    .say("" + position.getAddress(), new SpeechListener(this));
        } catch (Exception ignored) {
        }
    }

    private void onLiveShareTimeSelected(LiveShareTimeSheet dialog, LiveLocationShareTime item) {
        // 0 shares the current location once. -1, -2 and -3 choose a schedule type and open the
        // range picker. A positive value is a sharing period in minutes, for example 60 for one
        // hour.
        if (item.getTime() == 0) {
            shareCurrentLocation();
        } else if (item.getTime() < 0) {
            liveShareSchedule = new LiveShareSchedule();
            if (item.getTime() == -1)
                liveShareSchedule.setType(LIVE_LOCATION_TIME_FRAME_TYPE.PERIOD);
            else if (item.getTime() == -2)
                liveShareSchedule.setType(LIVE_LOCATION_TIME_FRAME_TYPE.RECURRING);
            else if (item.getTime() == -3)
                liveShareSchedule.setType(LIVE_LOCATION_TIME_FRAME_TYPE.RECURRING_WITH_TIME);
            // The picked range comes back to onDateTimeRangeSelected, where the non-null
            // liveShareSchedule sends it down the sharing path rather than loading history.
            openDefaultDateTimeRangePicker();
        } else {
            startLiveLocationShare(item.getTime());
        }
        removeFragment(dialog);
    }

    private void onNearbyPoiSelected(NearbyPoiSheet dialog, NearByPOIData data) {
        // false keeps lastPosition, which the geo URI below is built from.
        resetMapState(false);
        String uriBegin = "geo:" + lastPosition.getLatitude() + "," + lastPosition.getLongitude();
        String query = data.getTitle();
        // The query is the POI title, for example "geo:12.5,77.6?q=ATM" for an ATM search around
        // that point.
        String uriString = uriBegin + "?q=" + query;
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Google Maps takes the query where it is installed; otherwise any maps app may.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(getPackageManager()) == null) intent.setPackage(null);
        startActivity(intent);
        removeFragment(dialog);
    }

    private void onShareLocationSelected(Marker marker, SweetAlertDialog dialog) {
        dialog.dismiss();
        // Shares a maps directions link to the tapped marker's coordinates as plain text.
        String uri = "http://maps.google.com/maps?daddr=" + marker.getPosition().latitude + "," + marker.getPosition().longitude;
        shareText(uri, "Sharing location");
    }

    private void onDirectionsSelected(Marker marker, SweetAlertDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + marker.getPosition().latitude + "," + marker.getPosition().longitude));
        startActivity(intent);
    }

    private boolean onMarkerInfoWindowClick(Marker marker) {
        // Stop and event markers carry their info-window data as a tag and open through
        // HistoryInfoWindowAdapter. Untagged markers, such as start, end and arrow markers, get a
        // share-or-directions choice.
        if (marker.getTag() != null) {
            marker.showInfoWindow();
        } else {
            showConfirmDialog("Use this Location", "" + marker.getTitle(), "Share", "Directions", dialog -> onShareLocationSelected(marker, dialog), dialog -> onDirectionsSelected(marker, dialog));
        }

        // Returning true consumes the click, so the map's default camera move and info-window
        // handling do not run.
        return true;
    }

    private void onPathAnimationClick(View view) {
        // The first press starts at index 0 and posts the runnable. Later presses pause or resume
        // it through togglePathAnimation.
        if (isPathStarted) {
            togglePathAnimation();
        } else {
            startPathAt(0, true);
            resumePathAnimation();
            pathAnimationButton.setImageResource(R.drawable.pause);
            makeViewVisible(pathSpeedButton);
            makeViewVisible(totalDistance);
        }
    }

    private void onEventShowHideClick(View view) {
        showEventFilterDialog();
    }

    private void onGeofenceRouteClick(View view) {
        // The route comes back through showGeofenceRoute.
        historyController.requestRouteForGeofence();
    }

    private void onRouteSettingsSaved(DialogRouteSettingsHolder holder, AlertDialog dialog, View view) {
        // The field holds seconds and the config stores milliseconds, so 120 entered becomes
        // 120000.
        int seconds = getIntValue(holder.getStopDurationView());
        reportsConfig.setMinimalStopDuration(TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS));

        // An empty selection is stored as null. Otherwise a new HashSet copy is stored, so later
        // edits to routeEventTypes do not change the config.
        if (CollectionUtils.hasItems(routeEventTypes)) {
            reportsConfig.setRouteEventTypes(new HashSet<>(routeEventTypes));
        } else {
            reportsConfig.setRouteEventTypes(null);
        }

        // The config is saved, and loadHistoryRange passes it to historyController, so the new
        // values apply to histories loaded after this.
        ReportsConfigStore.save(reportsConfig);
        dialog.dismiss();
    }

    private void stopPathAnimation() {
        // Only the pending tick is removed. pathPositionIndex is kept, so resuming carries on from
        // the same position.
        cancelAnimationCallbacks();
        pathAnimationButton.setImageResource(R.drawable.play);
    }

    private void addSpeedDialAction(int actionId, int iconResId, int colorResId) {
        // -1 is the ARGB int for opaque white, used as the icon tint.
        SpeedDialActionItem item = new SpeedDialActionItem.Builder(actionId, iconResId)
        .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), colorResId, getTheme()))
                .setFabImageTintColor(-1)
                .create();
        speedDial.addActionItem(item);
    }

    private void startPathAnimation() {
        // Every resume turns auto-center back on, after onMapTouched may have turned it off.
        routeMapController.setAutoCenter(true);

        // The first tick runs after animationDelay ms.
        animationHandler.postDelayed(animationRunnable, animationDelay);
        pathAnimationButton.setImageResource(R.drawable.pause);
    }

    /**
     * startPathAt calls this with a prebuilt marker and info text, while the runnable passes null
     * for both and the info text is built from previousPosition. previousPosition must already be
     * set, because the distance below is measured from it.
     */
    private synchronized void updateDeviceMarker(boolean animate, MarkerOptions marker, Position position, String positionDetails) {

        showPosition("Ping Duration", position, true);
        String detailsToUse = positionDetails;
        if (detailsToUse == null) {
            detailsToUse = buildPositionInfo(position, previousPosition);
        }

        BaseMapPresenter mapPresenter = routeMapController;
        // The presenter's pending-update flag is cleared before the marker is moved.
        mapPresenter.markerState.pendingUpdate = false;
        mapPresenter.moveMarker(user, detailsToUse, marker, null, new LatLng(position.getLatitude(), position.getLongitude()), animationDuration,
                animate);
        // With spatial distance, the straight-line step is increased by dm percent: a step of 1000
        // with dm 5 adds 50, giving 1050. Otherwise DateFormatter.distanceBetween measures the
        // step.
        if (playbackData.isUseSpacialDistance()) {
            double distance = DistanceCalculator.between(previousPosition.
                    getLatitude(), previousPosition.getLongitude(), position.getLatitude(), position.getLongitude());
            double errorValue = 0d;
            if (playbackData.getDm() != 0d) {
                errorValue = (distance * playbackData.getDm()) / 100d;
            }
            distanceErrorHandler.updateOriginalDistance(distance + errorValue);
        } else {
            distanceErrorHandler.updateOriginalDistance(DateFormatter.distanceBetween(previousPosition, position, false));
        }
        // The sheet's distance field (labelled as the day's distance in playback) shows the
        // distance run so far.
        distance.setText(DateFormatter.formatDistance(playbackData.getDistanceUnit(), distanceErrorHandler.getShowDistance(), true));
    }

    private void togglePathAnimation() {
        // The assignment inside the condition flips the flag first. Running (false) becomes true
        // and stops; paused (true) becomes false and resumes.
        if (isPathAnimating = !isPathAnimating) {
            stopPathAnimation();
        } else {
            startPathAnimation();
        }
    }

    private ExtraPolyline buildPathPolyline(List positions, int colorInt) {
        return new ExtraPolylineBuilder().setPoints(historyController.toLatLngs(positions))
                .setStrokeColor(colorInt)
                .setStrokeWidth(dpToPx(3.0f))
                .build();
    }

    private void showSelectedEventMarkers() {
        // Every event marker is removed before the selected groups are redrawn, so unchecked
        // groups disappear and checked groups are not drawn twice.
        for (Marker marker : (List<Marker>) eventMarkers) {
            marker.remove();
        }
        eventMarkers.clear();
        for (String key : (Set<String>) selectedEventKeys) {
            List markers = (List) playbackData.getGroupedEvents().get(key);
            if (CollectionUtils.hasItems(markers)) {
                addEventMarkers(markers);
            }
        }
    }

    private void callDevice() {
        // A null or empty contact only shows a warning.
        if (device.getContact() != null && !device.getContact().isEmpty()) {
            dialPhoneNumber(device.getContact());
        } else {
            showWarningToast("No Contact Number found!");
        }
    }

    private void cancelAnimationCallbacks() {
        // Both stay null until createAnimationRunnable first runs, so this is a no-op before any
        // playback.
        if (animationHandler != null && animationRunnable != null) {
            animationHandler.removeCallbacks(animationRunnable);
        }
    }

    private void onGeofenceActionClick() {
        // With no geofences loaded yet, they are fetched for this device only and drawn later by
        // onGeofencesLoaded. Otherwise their visibility is toggled and the dial icon updated.
        if (hasGeofences()) {
            if (areGeofencesVisible()) {
                hideGeofences();
            } else {
                showGeofences(map);
            }
            updateGeofenceSpeedDialItem();
        } else {
            parkingManager.setAllDevices(false);
            parkingManager.setDevice(device);
            parkingManager.fetchGeofences();
        }
    }

    private void addSpeedDialItem(int actionId, int iconResId, int colorResId, int position) {
        SpeedDialActionItem item = new SpeedDialActionItem.Builder(actionId, iconResId)
        .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), colorResId, getTheme()))
                .create();
        // Replaces the action at the given index. Unlike addSpeedDialAction, no icon tint is set.
        speedDial.replaceActionItem(item, position);
    }

    private void toggleMapType() {
        // Normal switches to hybrid, hybrid to normal, and any other type to normal. The icon
        // always shows the type the next tap switches to.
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

        // The stored type is applied to the map only if it is loaded; setupMap reads the stored
        // value later.
        if (map != null) {
            map.setMapType(getMapType());
        }
    }

    private void seekPathToIndex(int index) {
        // A running playback is paused (flag set to true) before the jump. One that is already
        // paused stays paused.
        if (!isPathAnimating) {
            stopPathAnimation();
            isPathAnimating = true;
        }

        routeMapController.clearPlaybackMarker();
        // With animate false, the marker is placed at the new index without animation, and the new
        // runnable is not posted until play is pressed.
        startPathAt(index, false);
    }

    private void showEventFilterDialog() {
        // Two checks must pass: the config must have route event types, and the loaded playback
        // must have grouped events.
        if (CollectionUtils.isNull(reportsConfig) || CollectionUtils.isEmpty(reportsConfig.getRouteEventTypes())) {
            showToast("You have not fetched any events!");
            return;
        }

        if (CollectionUtils.isNull(playbackData) || CollectionUtils.isMapEmpty(playbackData.getGroupedEvents())) {
            showToast("You don't have any events to show!");
            return;
        }

        // The keys are snapshotted so the label array, and with it each checkbox index, stays
        // fixed while the dialog is open.
        eventGroupKeys = new HashSet<>(playbackData.getGroupedEvents().keySet());

        CFAlertDialog.Builder builder = new CFAlertDialog.Builder(this);
        builder.setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT);
        builder.setBackgroundColor(ContextCompat.getColor(this, R.color.cfdialog_default_background_color));
        builder.setMessage("Show/Hide events!");
        builder.setTextColor(ContextCompat.getColor(this, R.color.header_accent_textview));

        String[] eventLabels = (String[]) eventGroupKeys.toArray(new String[0]);
        boolean[] checkedItems = new boolean[eventLabels.length];
        for (int i = 0; i < eventLabels.length; i++) {
            checkedItems[i] = selectedEventKeys.contains(eventLabels[i]);
        }

        builder.setMultiChoiceItems(eventLabels, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                String selectedEvent = eventLabels[which];
                // Ticking a box edits selectedEventKeys at once, but the map is redrawn only when
                // OK is pressed.
                if (isChecked) {
                    selectedEventKeys.add(selectedEvent);
                } else {
                    selectedEventKeys.remove(selectedEvent);
                }
            }
        });

        builder.addButton("OK", -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.END, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showSelectedEventMarkers();
                    }
                }
        );
        builder.show();
    }

    private void resetAnimationSpeed() {
        // Each new history plays at level 1, with 1800 ms for both move duration and tick delay.
        animationDuration = defaultAnimationDuration;
        animationDelay = defaultAnimationDelay;
        selectedSpeedLevel = 1;
    }

    /**
     * A custom range loads once onDateTimeRangeSelected accepts it. The default option sends only
     * a start time, derived from now and AppConstants.getFetchDevicePositionHistoryInterval().
     */
    private void showDateRangeDialog() {
        DateRangeSheet dialog = DateRangeSheet.newInstance();
        dialog.setDateConfig(DateFormatter.getDateRangeConfig(user));
        dialog.setCallback(new DateRangeSheet.Callback() {
            @Override
            public void onRangeSelected(CustomDateTimeInterval interval) {
                // A share schedule left from a cancelled pick must not take this history range.
                liveShareSchedule = null;
                onDateTimeRangeSelected(interval);
                removeFragment(dialog);
            }

            @Override
            public void onDefaultRangeSelected() {
                DateTime now = new DateTime();
                // Covers the last N days up to now, where N is
                // AppConstants.getFetchDevicePositionHistoryInterval(); an interval of 1 gives the
                // last 24 hours. This path skips the day-limit check in onDateTimeRangeSelected.
                DateTime minus = now.minusDays(AppConstants.getFetchDevicePositionHistoryInterval());
                loadHistoryRange(minus, now);
                removeFragment(dialog);
            }
        });
        addFragment(dialog);
    }

    private void updateParkingButton() {
        // The listener is set again on every refresh, together with the icon.
        int iconRes = device.getBoolean("parkingMode") ? R.drawable.parking_mode_on : R.drawable.parking_mode_off;
        parkingButton.setImageResource(iconRes);
        parkingButton.setOnClickListener(v -> onParkingClick(v));
    }

    private void clearEventState() {
        // Only the lists are cleared. The markers on the map are removed by clearMapOverlays later
        // in showPlaybackHistory, when the map is loaded.
        eventMarkers.clear();
        selectedEventKeys.clear();
        eventGroupKeys.clear();
    }

    private void setupPathSeekBar() {
        // The maximum is list size minus 1, so each step is one position; 50 positions give values
        // 0 to 49.
        pathBoxedVerticalSeekBar.setMax(playbackData.getListSize() - 1);
        pathBoxedVerticalSeekBar.setStep(1);
        pathBoxedVerticalSeekBar.setValue(0);
        pathBoxedVerticalSeekBar.setOnBoxedPointsChangeListener(new BoxedVerticalSeekBar.OnBoxedPointsChangeListener() {
            @Override
            public void onPointsChanged(BoxedVerticalSeekBar boxedPoints, int value) {
            }

            @Override
            public void onPointsSelected(BoxedVerticalSeekBar boxedPoints, int value) {
                // Only the final selection seeks. Values passed while dragging are ignored.
                seekPathToIndex(value);
            }

            @Override
            public void onStartTrackingTouch(BoxedVerticalSeekBar boxedPoints) {
            }

            @Override
            public void onStopTrackingTouch(BoxedVerticalSeekBar boxedPoints) {
            }
        });
    }

    private void addEventMarkers(List markers) {
        for (EventMarkerItem markerItem : (List<EventMarkerItem>) markers) {
            Marker marker = map.addMarker(markerItem.getMarkerOptions());
            // The tag makes onMarkerInfoWindowClick treat this as an event marker.
            marker.setTag(markerItem.getEventInfoWindowData());
            eventMarkers.add(marker);
        }
    }

    private synchronized void createAnimationRunnable(boolean animate) {
        // Any pending tick of the old runnable is removed first; otherwise it would stay posted
        // next to the new one.
        cancelAnimationCallbacks();
        // A Handler built with no arguments runs its runnables on the looper of the thread that
        // creates it.
        animationHandler = new Handler();
        animationRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick draws the position at pathPositionIndex, makes it previousPosition,
                // advances the index, reposts itself and moves the seek bar to the position just
                // drawn.
                if (pathPositionIndex < playbackData.getListSize()) {

                    Log.i("Animation Time: ", "" + animationDuration);
                    Log.i("Delay Time: ", "" + animationDelay);

                    Position position = (Position) playbackData.getPositions().get(pathPositionIndex);
                    updateDeviceMarker(animate, null, position, null);
                    previousPosition = position;
                    pathPositionIndex++;
                    animationHandler.postDelayed(this, animationDelay);
                    pathBoxedVerticalSeekBar.setValue(pathPositionIndex - 1);
                } else if ((pathPositionIndex == playbackData.getListSize())) {
                    // One tick after the last position, playback rewinds to index 0 in the paused
                    // state and nothing is reposted.
                    seekPathToIndex(0);
                    pathBoxedVerticalSeekBar.setValue(0);
                }
            }
        };
    }

    private void updateMapTypeIcon() {
        if (getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        } else {
            mapTypeButton.setImageResource(R.drawable.normal_map);
        }
    }

    private void applyAnimationSpeed(int speedLevel) {
        // Speed levels start at 1 but the step count starts at 0: level 1 takes nothing off, so
        // both values stay 1800 ms.
        int speedViaSeekBarToUse = speedLevel - 1;
        Log.i("speedViaSeekBarToUse: ", "" + speedViaSeekBarToUse);

        int extraDelayTime = 0;
        // Level 5 takes off an extra 100: 1800 - (1200 + 500) = 100 ms. Level 3 gives 1800 - (600
        // + 200) = 1000 ms, and level 2 gives 1400 ms.
        if (speedViaSeekBarToUse == 4) {
            extraDelayTime = (100 * speedViaSeekBarToUse) + 100;
        } else {
            extraDelayTime = (100 * speedViaSeekBarToUse);
        }
        animationDuration = defaultAnimationDuration - ((speedDelayStep * speedViaSeekBarToUse) + extraDelayTime);
        animationDelay = defaultAnimationDelay - ((speedDelayStep * speedViaSeekBarToUse) + extraDelayTime);
    }

    private void updateTrafficButton() {
        // The icon shows the opposite of the current traffic state.
        int iconRes = isTrafficEnabled() ? R.drawable.ic_traffic_mode_off_24dp : R.drawable.ic_traffic_mode_on_24dp;
        trafficButton.setImageResource(iconRes);
        trafficButton.setOnClickListener(v -> onTrafficClick(v));
    }

    private void loadHistoryRange(DateTime from, DateTime to) {
        // true also clears lastPosition, so speed-dial actions report no position until
        // showPosition sets one again.
        resetMapState(true);
        // The current reportsConfig, with its stop duration and route event types, goes with every
        // load.
        historyController.setReportsConfig(reportsConfig);
        historyController.loadHistory(device, from, to);
    }

    private void setupSpeedDial() {
        // The order of the adds sets the indices that updateGeofenceSpeedDialItem relies on. Share
        // and settings are added only when the user has neither ui.disableReport nor
        // ui.trackingOnly.
        speedDial.getMainFab().setSize(FloatingActionButton.SIZE_MINI);
        addSpeedDialAction(R.id.fab_nearby, R.drawable.ic_nearby, R.color.fab_button_background_tint);
        addSpeedDialAction(R.id.fab_call, R.drawable.phone, R.color.fab_button_background_tint);
        if (!user.getBoolean("ui.disableReport") && !user.getBoolean("ui.trackingOnly")) {
            addSpeedDialAction(R.id.fab_share, R.drawable.ic_share_black_24dp, R.color.fab_button_background_tint);
        }
        addSpeedDialAction(R.id.fab_geofence, R.drawable.geofence_on, R.color.white);
        if (!user.getBoolean("ui.disableReport") && !user.getBoolean("ui.trackingOnly")) {
            addSpeedDialAction(R.id.fab_settings, R.drawable.settings_white, R.color.fab_button_background_tint);
        }
        addSpeedDialAction(R.id.fab_can_data, R.drawable.dots_horizontal_circle, R.color.white);
        speedDial.setExpansionMode(1);
        speedDial.setOnActionSelectedListener(actionItem -> onSpeedDialAction(actionItem));
    }

    private void configureDataRequest(Device device) {
        // Requests a summary for this device only, from now to the current minute in server time.
        // The result arrives in showSummaryReports.
        List deviceIds = new ArrayList();
        deviceIds.add(device.getId());
        reportController.reset();
        reportController.setDeviceIds(deviceIds);
        reportController.setFrom(DateConverter.toServerTime(nowDateTime()));
        reportController.setTo(DateConverter.toServerTime(currentMinuteDateTime()));
        reportController.setGroupIds(null);
        reportController.setDaily(false);
        reportController.fetchSummary("application/json");
    }

    private void shareCurrentLocation() {
        // With no live position there is nothing to share, so only a toast is shown.
        if (lastPosition == null) {
            showToast("Fetch Current Position again!");
        } else {
            String uri = "http://maps.google.com/maps?daddr=" + lastPosition.getLatitude() + "," + lastPosition.getLongitude();
            shareText(uri, "Here is my location");
        }
    }

    private void startLiveLocationShare(long periodInMinutes) {
        // One device is shared for the given number of minutes, for example 30 for the
        // thirty-minute option.
        LiveLocationShareRequest request = new LiveLocationShareRequest();
        request.setDeviceIds(new ArrayList<>());
        request.getDeviceIds().add(device.getId());
        request.setTime(periodInMinutes);
        liveShareController.shareLiveLocation(request);
    }

    private void shareText(String text, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The text goes through the system chooser as text/plain with the given subject.
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    private void startScheduledLiveShare(LiveShareSchedule schedule) {
        LiveLocationShareRequest request = new LiveLocationShareRequest();
        request.setDeviceIds(new ArrayList<>());
        request.getDeviceIds().add(device.getId());
        // The start and expiry times, type, days and timezone were filled in by
        // onDateTimeRangeSelected before this call.
        request.setStartTime(DateConverter.toServerTime(schedule.getStartTime()));
        request.setExpirationTime(DateConverter.toServerTime(schedule.getExpirationTime()));
        request.setType(schedule.getType());
        request.setDays(schedule.getDays());
        request.setTimezone(schedule.getTimezone());
        liveShareController.shareLiveLocation(request);
        // Done with the schedule, so the next picker result is a history range again.
        liveShareSchedule = null;
    }

    private void showPinDialog(Command command) {
        View enterPinDialogView = getLayoutInflater().inflate(R.layout.dialog_pin_submit, null);
        OtpView pinView = (OtpView) enterPinDialogView.findViewById(R.id.txtPin);
        Button btnUpdate = (Button) enterPinDialogView.findViewById(R.id.btnUpdate);

        AlertDialog pinDialog = new AlertDialog.Builder(this).create();
        pinDialog.setView(enterPinDialogView);

        // The click goes through onPinSubmitted, which dismisses the dialog only when the pin
        // matches.
        btnUpdate.setOnClickListener((v) -> {
            onPinSubmitted(pinView, pinDialog, command, v);
        });
        pinDialog.show();
    }

    private void showSpeedDialog() {
        View speedLayout = getLayoutInflater().inflate(R.layout.foxt_dialog_seek_bar, null);
        // The holder is kept in a field so the range-bar listener and the update button use the
        // same views.
        speedRangeHolder = new DialogRangeBarViewHolder(speedLayout);
        AlertDialog speedDialog = new AlertDialog.Builder(this)
                .create();
        speedDialog.setView(speedLayout);

        setTextOrEmpty(speedRangeHolder.getDialogHeader(), "Select speed");
        // The pin is placed at the current level's 0-based index, so level 3 opens on index 2.
        speedRangeHolder.getRangeBar().setSeekPinByIndex(selectedSpeedLevel - 1);

        // Moving the pin only records the index in seekBarIndex. The speed changes only when the
        // update button is pressed.
        speedRangeHolder.getRangeBar().setOnRangeBarChangeListener((rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue) -> onSpeedSeekChanged(rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue));

        speedRangeHolder.getBtnUpdate().setOnClickListener(view -> onSpeedSelected(speedDialog, view));

        speedDialog.show();
    }

    private void showEventMarkers() {
        // When history loads, every event marker is drawn and every group is marked selected, so
        // the filter dialog opens fully checked.
        if (playbackData.getEventMarkerItems() != null) {
            addEventMarkers(playbackData.getEventMarkerItems());
            selectedEventKeys.addAll(playbackData.getGroupedEvents().keySet());
        }
    }

    private String buildPositionInfo(Position position, Position previousPosition) {
        // The previous position's speed goes into the info text, or null when there is none.
        // startPathAt passes the start position as both arguments.
        Double pos =
                previousPosition != null ? previousPosition.getSpeed() : null;
        return MarkerImageUtils.buildInfo(user,
                position, pos, device, true, true);
    }

    private void showLiveShareOptions() {
        LiveShareTimeSheet bottomSheetDialog = LiveShareTimeSheet.newInstance();
        List<LiveLocationShareTime> list = new ArrayList<>();
        // Times are in minutes: 1440 is 24 × 60, 10080 is 7 × 1440, 259200 is 180 × 1440 and
        // 518400 is 360 × 1440. The negative values are the schedule codes read in
        // onLiveShareTimeSelected.
        list.add(new LiveLocationShareTime("Current Location", 0));
        list.add(new LiveLocationShareTime("For 5 Minutes", 5));
        list.add(new LiveLocationShareTime("For 30 Minutes", 30));
        list.add(new LiveLocationShareTime("For 1 Hour", 60));
        list.add(new LiveLocationShareTime("For 1 Day", 1440));
        list.add(new LiveLocationShareTime("For 7 Days", 10080));
        list.add(new LiveLocationShareTime("For 6 Months", 259200));
        list.add(new LiveLocationShareTime("For 1 Year", 518400));
        list.add(new LiveLocationShareTime("Custom Period", -1));
        list.add(new LiveLocationShareTime("Recurring", -2));
        list.add(new LiveLocationShareTime("Recurring with Time", -3));
        bottomSheetDialog.setItems(list);
        bottomSheetDialog.setTitle("Live location for " + device.getName());
        bottomSheetDialog.setOnItemSelectedListener(item -> onLiveShareTimeSelected(bottomSheetDialog, item));
        addFragment(bottomSheetDialog);
    }

    private void loadEventTypeNames() {
        List eventTypes = Arrays.asList(
                "ignitionOn",
                "ignitionOff",
                "alarm",
                "deviceFuelDrop",
                "geofenceEnter",
                "geofenceExit",
                "maintenance",
                "driverChanged",
                "tollAreaEnter",
                "stateChanged",
                "acOn",
                "doorClosed",
                "doorOpen",
                "acOff",
                "deviceOverstay",
                "deviceIdle",
                "commandSend",
                "deviceRefuel");

        // The list is cleared first, so opening route settings again does not add duplicates.
        eventTypeNames.clear();
        for (Object eventType : eventTypes) {
            String key = (String) eventType;
            // Each key's label is looked up through EventTypeLabels and then resolved against
            // string resources.
            String label = getStringFromResourceNameOrSelf(EventTypeLabels.getLabel(key));
            eventTypeNames.add(new KeyName(key, label));
        }
    }

    private void showObdData(Position position) {
        if (position == null) {
            showToast("Current position is empty");
        } else {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_obd_data, null);
            // The holder is kept in a field, so showPosition rebinds it with each later position.
            obdDataHolder = new DialogOBDDataHolder(dialogView);
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setView(dialogView);

            obdDataHolder.bindPosition(this, position, user);
            dialog.show();
        }
    }

    private void attachPresenters() {
        // The history presenter gets gson, user and device before any load. locationTracker is
        // attached later, in onLocationEnabled.
        historyController.attachView(this);
        historyController.setGson(gson);
        historyController.setUser(user);
        historyController.setDevice(device);
        routeMapController.attachView(this);
        commandController.attachView(this);
        parkingManager.attachView(this);
        commandSender.attachView(this);
        liveShareController.attachView(this);
        reportController.attachView(this);
    }

    /**
     * Each item's title becomes the geo query in onNearbyPoiSelected.
     */
    private void showNearbyPois() {
        NearbyPoiSheet nearbyDialog = NearbyPoiSheet.newInstance();
        List<NearByPOIData> poiDataList = new ArrayList<>();
        poiDataList.add(new NearByPOIData("Petrol Pump", R.drawable.ic_fuel_white));
        poiDataList.add(new NearByPOIData("Cng Station", R.drawable.ic_local_gas_station_white_24dp));
        poiDataList.add(new NearByPOIData("Charging Station", R.drawable.ic_charging_station));
        poiDataList.add(new NearByPOIData("ATM", R.drawable.ic_atm));
        poiDataList.add(new NearByPOIData("Parking", R.drawable.ic_parking));
        poiDataList.add(new NearByPOIData("Police Station", R.drawable.ic_shield));
        poiDataList.add(new NearByPOIData("Hospital", R.drawable.ic_local_hospital_white_24dp));
        poiDataList.add(new NearByPOIData("Chemists", R.drawable.ic_chemists));
        poiDataList.add(new NearByPOIData("Hotels", R.drawable.ic_hotels));
        poiDataList.add(new NearByPOIData("Night Shelters", R.drawable.ic_night_sheltors));
        poiDataList.add(new NearByPOIData("Restaurants", R.drawable.ic_restaurants));
        poiDataList.add(new NearByPOIData("Tolls", R.drawable.ic_toll_plaza));
        poiDataList.add(new NearByPOIData("Mechanics", R.drawable.ic_mechanics));
        poiDataList.add(new NearByPOIData("Shopping", R.drawable.ic_shopping));
        nearbyDialog.setItems(poiDataList);
        nearbyDialog.setTitle("Search nearby " + device.getName());
        nearbyDialog.setOnItemSelectedListener(item -> onNearbyPoiSelected(nearbyDialog, item));
        addFragment(nearbyDialog);
    }

    private synchronized void startPathAt(int startIndex, boolean animate) {
        // Resets the playback state: the index, a new distance handler, and previousPosition set
        // to the start, so the first distance measured is zero.
        pathPositionIndex = startIndex;
        distanceErrorHandler = new DistanceErrorHandler();
        Position startPosition = (Position) playbackData.getPositions().get(pathPositionIndex);
        previousPosition = startPosition;
        String positionInfo = buildPositionInfo(startPosition, startPosition);
        playbackData.setFirstHistoryMarkerOption(MarkerOptionsFactory.createHistoryMarker(this,
                positionInfo, startPosition));
        // The index is not advanced here, so the runnable's first tick draws the start position
        // again.
        updateDeviceMarker(animate, playbackData.getFirstHistoryMarkerOption(), startPosition, positionInfo);
        // The runnable is created but not posted. Callers decide whether to resume it or leave it
        // paused.
        createAnimationRunnable(animate);
        isPathStarted = true;
    }

    private void showRouteSettings() {
        loadEventTypeNames();
        if (reportsConfig != null) {
            // The working set is seeded from the saved config only when that has items. Otherwise
            // routeEventTypes keeps whatever it held.
            if (CollectionUtils.hasItems(reportsConfig.getRouteEventTypes())) {
                routeEventTypes = new HashSet<>(reportsConfig.getRouteEventTypes());
            }
        }

        View routeSettingsView = getLayoutInflater().inflate(R.layout.dialog_route_settings, null);
        DialogRouteSettingsHolder holder = new DialogRouteSettingsHolder(this, routeSettingsView, new DialogRouteSettingsHolder.OnRouteEventTypesChangedListener() {
            @Override
            public void onRouteEventTypesChanged(Set selectedEvents) {
                routeEventTypes = selectedEvents;
            }
        });
        holder.bind(routeEventTypes, eventTypeNames);

        AlertDialog settingsDialog = new AlertDialog.Builder(this).create();
        settingsDialog.setView(routeSettingsView);

        // The stored milliseconds are shown as seconds, so 180000 appears as 180.
        setObjectText(holder.getStopDurationView(), TimeUnit.SECONDS.convert(reportsConfig.getMinimalStopDuration(), TimeUnit.MILLISECONDS));

        holder.getSaveButton().setOnClickListener(view -> onRouteSettingsSaved(holder, settingsDialog, view));
        settingsDialog.show();
    }

    private void showStoppedMarkers() {
        if (playbackData.getStoppedMarkerItems() != null) {
            for (MarkerItem markerItem : playbackData.getStoppedMarkerItems()) {
                Marker marker = map.addMarker(markerItem.getMarkerOptions());
                // Stop markers are tagged with StopInfoWindowData but are not kept in a list, so
                // the event filter never removes them.
                marker.setTag(markerItem.getStopInfoWindowData());
            }
        }
    }

    private void confirmParkingMode(boolean disableParkingMode, SweetAlertDialog dialog) {
        // disableParkingMode true means parking mode is on now, so false is requested, and the
        // reverse.
        dialog.dismiss();
        liveShareController.setDevice(device);
        liveShareController.setParkingMode(!disableParkingMode);
    }

    private void handleSpeedDialAction(SpeedDialActionItem actionItem) {
        // Every action, calling included, needs a live position, so none runs while lastPosition
        // is null.
        if (CollectionUtils.isNull(lastPosition)) {
            showToast("Device current position not available");
            return;
        }

        switch (actionItem.getId()) {
            case R.id.fab_call:
                callDevice();
                break;
            case R.id.fab_share:
                // With live sharing enabled a sheet of durations opens; otherwise a one-off
                // location link is shared.
                if (AppConstants.shareLiveLocationIsEnabled()) {
                    showLiveShareOptions();
                } else {
                    shareCurrentLocation();
                }
                break;
            case R.id.fab_nearby:
                showNearbyPois();
                break;
            case R.id.fab_geofence:
                onGeofenceActionClick();
                break;
            case R.id.fab_settings:
                showRouteSettings();
                break;
            case R.id.fab_can_data:
                showObdData(lastPosition);
                break;
            default:
                showToast("Code not implemented!");
                break;
        }
    }

    private void onSpeedSeekChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
        // Only the right pin's index is recorded.
        seekBarIndex = rightPinIndex;
    }

    private synchronized void resumePathAnimation() {
        // Unlike startPathAnimation, this changes neither auto-center nor the button icon.
        animationHandler.postDelayed(animationRunnable, animationDelay);
    }

    private void onSpeedSelected(AlertDialog speedDialog, View view) {
        selectedSpeedLevel = seekBarIndex + 1;
        applyAnimationSpeed(selectedSpeedLevel);
        speedDialog.dismiss();
    }

    private void resetMapState(boolean resetDevicePosition) {
        if (resetDevicePosition) {
            lastPosition = null;
        }
        // Tracking and any pending history load are stopped before markers and overlays are
        // cleared. Any queued playback tick is removed last.
        routeMapController.stopTracking();
        historyController.cancel();
        routeMapController.clearMarkers();
        resetOverlays();
        cancelAnimationCallbacks();
    }

    @Override
    public void showLiveLocationShare(LiveLocationShareResponse response) {
        // The server's message and title are shared as the text and the subject.
        shareText(response.getMessage(), response.getTitle());
    }

    @Override
    public void setLoading(boolean loading) {
        // The play icon is reset on every call, whichever way the controls switch.
        pathAnimationButton.setImageResource(R.drawable.play);

        // true switches to playback controls. false restores the live controls and then applies
        // the per-user hiding after them, so the hidden state wins.
        if (loading) {
            makeViewVisible(pathSpeedButton);
            makeViewVisible(pathAnimationButton);
            makeViewVisible(eventShowHideButton);
            makeViewVisible(pathBoxedVerticalSeekBar);
            makeViewVisible(totalDistance);
            makeViewGone(trafficButton);
            makeViewGone(eventButton);
            makeViewGone(speedDial);
            makeViewInvisible(fetchCommandsButton);
            // Users that UserRoles.isRestricted reports as restricted do not get the
            // geofence-from-route button.
            if (!UserRoles.isRestricted(user)) {
                makeViewVisible(geofenceButton);
            }

        } else {
            makeViewGone(pathSpeedButton);
            makeViewGone(geofenceButton);
            makeViewGone(eventShowHideButton);
            makeViewGone(pathAnimationButton);
            makeViewGone(pathBoxedVerticalSeekBar);
            makeViewVisible(trafficButton);
            makeViewVisible(eventButton);
            makeViewVisible(speedDial);
            // The command button comes back only for devices with commandPermission.
            if (device.getBoolean("commandPermission")) {
                makeViewVisible(fetchCommandsButton);
            }
            if (user.getBoolean("ui.disableReport")) {
                makeViewInvisible(pathButton);
                makeViewInvisible(eventButton);
                makeViewInvisible(speedDial);
            }
            if (user.getBoolean("ui.trackingOnly")) {
                makeViewInvisible(pathButton);
                makeViewInvisible(eventButton);
                makeViewInvisible(parkingButton);
                makeViewInvisible(fetchCommandsButton);
                makeViewInvisible(speedDial);
            }

            makeViewGone(totalDistance);
        }
    }

    @Override
    public void showCommands(List commands) {
        CommandSheet dialog = CommandSheet.newInstance();
        dialog.setCommands(commands);
        // The picked command goes to onCommandSelected.
        dialog.setOnCommandSelectedListener(command -> onCommandSelected(dialog, command));
        addFragment(dialog);
    }

    @Override
    public void showCommandTypes(List commands) {
    }

    @Override
    public void enableMyLocation() {
        if (map != null) {
            map.setMyLocationEnabled(true);
        }
    }

    @Override
    public void showLocation(Location location) {
        // Without an adapter, as during playback, the location is only stored.
        if (location != null) {
            lastLocation = location;
            if (locationOverlay != null) {
                locationOverlay.setCurrentLocation(location);
            }
        } else {
            showToast("Current location not available, enable GPS!");
        }
    }

    @Override
    public void showDeviceList(List devices) {
    }

    @Override
    public void showPositions(List positions) {
    }

    @Override
    public void onMapTouched() {
        // A map touch stops following the vehicle whenever playback is paused or a live position
        // is shown.
        if (isPathAnimating || lastPosition != null) {
            routeMapController.setAutoCenter(false);
        }
    }

    @Override
    public void showDevice(Device device) {
    }

    @Override
    public void showSupportedCommands(List commands) {
    }

    @Override
    public void showLinkedDevices(List devices) {
    }

    @Override
    public void stopLocationTracking() {
        locationTracker.stopUpdates();
    }

    @Override
    public void showDeviceUpdate(Device device) {
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showDeviceDeleted(Device device) {
    }

    @Override
    public void showConfigs(List configs) {
    }

    @Override
    protected void setMapControlsVisible(boolean visible) {
        // routeMapController is null until injection in onCreate, so calls made before that are
        // skipped.
        if (routeMapController != null) {
            routeMapController.setSheetExpanded(visible);
        }
    }

    @Override
    public void onGeofencesLoaded(List geofences) {
        // An empty list only shows a toast. Otherwise the geofences are stored, drawn and the dial
        // icon is updated.
        if (geofences.isEmpty()) {
            showToast("Device don't have Geofence!");
        } else {
            setGeofences(geofences);
            showGeofences(map);
            updateGeofenceSpeedDialItem();
        }
    }

    @Override
    public void showPosition(String positionInfo, Position position, boolean isMapResetRequired) {
        // false means live mode: a new DeviceInfoWindowAdapter is installed, a share-or-directions
        // dialog opens on info-window click, and marker clicks open the info window. Playback
        // ticks pass true and keep whatever adapter is set.
        if (!isMapResetRequired) {
            locationOverlay = new DeviceInfoWindowAdapter(this, lastLocation, user);
            map.setInfoWindowAdapter(locationOverlay);
            map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                private void shareMarkerLocation(Marker marker, SweetAlertDialog dialog) {
                    dialog.dismiss();
                    String uri = "http://maps.google.com/maps?daddr=" + marker.getPosition().latitude + "," + marker.getPosition().longitude;
                    shareText(uri, "Vehicle location");
                }

                private void openDirections(Marker marker, SweetAlertDialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + marker.getPosition().latitude + "," + marker.getPosition().longitude));
                    startActivity(intent);
                }

                @Override
                public void onInfoWindowClick(Marker marker) {
                    showConfirmDialog("Vehicle Location", "Share location or get directions", "Share", "Directions", dialog -> shareMarkerLocation(marker, dialog), dialog -> openDirections(marker, dialog));
                }
            });
            map.setOnMarkerClickListener(marker -> showMarkerInfo(marker));
        }

        // The sheet details are filled before lastPosition is updated.
        updateDetails(user, device, positionInfo, position, isMapResetRequired);
        lastPosition = position;
        // An OBD dialog that has been opened is rebound with each new position.
        if (obdDataHolder != null) {
            obdDataHolder.bindPosition(this, position, user);
        }

        // A blocked position shows the closed lock icon.
        fetchCommandsButton.setImageResource(position.getBooleanValue("blocked") ? R.drawable.lock_white : R.drawable.lock_open_white);

        lastPingAddress.setText(""+position.getAddress());
        // The listener captures this position, so an empty address clears it and an older
        // position's address is not read out.
        if (CollectionUtils.isNotEmpty(position.getAddress())) {
            deviceAndAddressInfo.setOnClickListener(view -> onAddressClick(position, view));
        } else {
            deviceAndAddressInfo.setOnClickListener(null);
        }

        // Visible geofences are redrawn with each position.
        if (hasGeofences() && areGeofencesVisible()) {
            showGeofences(map);
        }
    }

    @Override
    protected void setupComponent() {
        setLayoutId(R.layout.foxt_activity_map_per_device);
    }

    @Override
    public void showGeofenceRoute(RouteForGeofence routeForGeofence) {
        if (CollectionUtils.hasItems(routeForGeofence.getPositions())) {
            // The route positions are stored in the static field, under the label
            // "geofencePolyline", before the geofence screen opens.
            geofenceRouteData = new GeofenceFromRouteData(routeForGeofence.getPositions(), "geofencePolyline");
            startActivityOptionalFinish(FOXT_GeofenceCollectionActivity.class, false);
        } else {
            showToast("You don't have route to create Geofence!");
        }
    }

    @Override
    protected void requestFuelValue(Device device) {
        configureDataRequest(device);
    }

    protected void setupMap(GoogleMap loadedMap) {
        // The field is set even when the map is null, and later uses check for null.
        map = loadedMap;

        if (loadedMap != null) {
            // Padding in dp: 10 on each side, 72 at the top and 5 at the bottom.
            map.setPadding(dpToPx(10.0f), dpToPx(72.0f), dpToPx(10.0f), dpToPx(5.0f));
            map.getUiSettings().setCompassEnabled(true);
            map.getUiSettings().setZoomControlsEnabled(true);
            map.getUiSettings().setMapToolbarEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.setTrafficEnabled(isTrafficEnabled());
            map.setMapStyle(getMapStyle());
            map.setMapType(getMapType());
            if (locationGranted) {
                enableMyLocation();
            }

            // The presenter is set up for live tracking of this device on the loaded map.
            routeMapController.setMap(loadedMap);
            routeMapController.clearMarkers();
            resetOverlays();
            routeMapController.setLiveTracking(true);
            routeMapController.setUser(user);
            routeMapController.setDevice(device);
            routeMapController.setDeviceId(device.getId());
            setupSheetCallbacks(sheet.SheetCallback.forMap(map));
        }
    }

    @Override
    public void onDateTimeRangeSelected(CustomDateTimeInterval range) {
        fromDate = range.getFrom();
        toDate = range.getTo();
        // A start after the end is rejected with an error toast.
        if (fromDate.getMillis() > toDate.getMillis()) {
            showErrorToast("From date is larger than To date!");
        } else {
            // A null schedule means the range is for history. A non-null one means it completes a
            // scheduled live share.
            if (liveShareSchedule == null) {
                Duration interval = new Duration(fromDate, toDate);
                int intervalDays = AppConstants.getMapPositionHistoryDaysInterval();
                // getStandardDays truncates: with a limit of 7, a range of 7 days 23 hours counts
                // as 7 and passes, while 8 days is rejected.
                if (interval.getStandardDays() > intervalDays) {
                    showToast("Dates difference can't be more than " + intervalDays + " days!");
                    return;
                }
                loadHistoryRange(fromDate, toDate);
            } else {
                liveShareSchedule.setTimezone(range.getTimezone());
                liveShareSchedule.setStartTime(new DateTime(fromDate));
                liveShareSchedule.setExpirationTime(new DateTime(toDate));
                // A PERIOD share is sent at once. The recurring types first ask which days to use.
                if (liveShareSchedule.getType().equals(LIVE_LOCATION_TIME_FRAME_TYPE.PERIOD)) {
                    startScheduledLiveShare(liveShareSchedule);
                } else {
                    new DayPickerDialog.Builder(this)
                            .setMultiSelectionAllowed(true)
                            .setOnDaysSelectedListener((view, selectedDays) -> {
                                Set daySet = new HashSet();
                                // the first picker entry is stored as day 7
                                for (int index = 0; index <= 6; index++) {
                                    if (selectedDays[index]) {
                                        daySet.add(index == 0 ? 7 : index);
                                    }
                                }
                                // Picking no days or all seven leaves the days unset. The share is
                                // sent in either case.
                                if (CollectionUtils.hasItems(daySet) && daySet.size() != 7) {
                                    liveShareSchedule.setDays(daySet);
                                }
                                startScheduledLiveShare(liveShareSchedule);

                            })
                            .build()
                            .show();
                }
            }
        }
    }

    @Override
    public void showCommandResults(List commands) {
    }

    @Override
    public void showSummaryReports(List reports) {
        if (CollectionUtils.isEmpty(reports)) {
            showInfoToast("No data found");
        } else {
            // Only the first report is read, and its spent fuel is shown.
            SummaryReport summaryReport = (SummaryReport) reports.get(0);
            showToast("Today Fuel: ~ " + DateFormatter.formatFuel(user, summaryReport.getSpentFuel(), false));
        }
    }

    @Override
    public void showPlaybackHistory(PlayBackHistoryData playback) {
        // Nulling the live adapter keeps showLocation away from it during playback. Event state,
        // the seek bar and the speed are then reset for the new history.
        locationOverlay = null;
        clearEventState();
        playbackData = playback;
        setupPathSeekBar();
        resetAnimationSpeed();
        makeViewVisible(totalDistance);
        totalDistance.setText("Total : " + DateFormatter.formatDistance(playbackData.getDistanceUnit(), playbackData.getTotalDistanceTravelled(), false));
        isPathStarted = false;
        isPathAnimating = false;

        if (map != null) {
            // Old overlays are removed, and traffic stays off while playback is shown.
            clearMapOverlays(map);
            map.setTrafficEnabled(false);
            map.setMapType(getMapType());
        }

        // A route line needs at least two positions.
        if (playback.getListSize() > 1) {
            double speedLimit = device.getDouble("speedLimit");
            List<PositionsWithTheirSpeed> pathSegments = historyController.splitBySpeedLimit(playback.getPositions(), speedLimit);
            List polylines = new ArrayList();
            int withinLimitColor = ContextCompat.getColor(this, R.color.green_dark);
            // A speed limit of 0 draws only the first segment, in green. Otherwise each segment is
            // drawn green or red depending on whether it is within the limit.
            if (speedLimit == 0d) {
                polylines.add(buildPathPolyline(pathSegments.get(0).getPositions(), withinLimitColor));
            } else {
                for (PositionsWithTheirSpeed segment : pathSegments) {
                    int colorInt = segment.isWithinSpeedLimit() ? ContextCompat.getColor(this, R.color.green_dark) :
                            ContextCompat.getColor(this, R.color.red);
                    polylines.add(buildPathPolyline(segment.getPositions(), colorInt));
                }
            }

            MapUtils.showElements(new ViewOptionBuilder()
                    .withForceCenterMap(false)
                    .withPolylines((ExtraPolyline[]) polylines
                            .toArray(new ExtraPolyline[0]))
                    .build(), map, this);
        }

        if (playback.getStartAndEndMarkerOptions() != null) {
            // Start and end markers are untagged, so clicking them opens the share-or-directions
            // dialog.
            map.addMarker(playback.getStartAndEndMarkerOptions().getStartMarkerOptions());
            map.addMarker(playback.getStartAndEndMarkerOptions().getEndMarkerOptions());
        }

        showStoppedMarkers();
        showEventMarkers();

        // Holds "lat,lng" strings of stop and event markers, so arrow markers are not drawn at
        // those points.
        Set skippedPositions = new HashSet();

        if (playback.getStoppedMarkerItems() != null || playback.getEventMarkerItems() != null) {

            if (playback.getStoppedMarkerItems() != null) {
                for (MarkerItem markerItem : playback.getStoppedMarkerItems()) {
                    skippedPositions.add(markerItem.getPosition().latitude + "," + markerItem.getPosition().longitude);
                }
            }

            if (playback.getEventMarkerItems() != null) {
                for (EventMarkerItem markerItem : playback.getEventMarkerItems()) {
                    skippedPositions.add(markerItem.getPosition().latitude + "," + markerItem.getPosition().longitude);
                }
            }

            // The history adapter and click handlers are installed only when stops or events
            // exist.
            map.setInfoWindowAdapter(new HistoryInfoWindowAdapter(this));

            map.setOnMarkerClickListener(marker -> onMarkerInfoWindowClick(marker));

            map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                private void shareMarkerLocation(Marker marker, String type, SweetAlertDialog dialog) {
                    dialog.dismiss();
                    String uri = "http://maps.google.com/maps?daddr=" + marker.getPosition().latitude + "," + marker.getPosition().longitude;
                    String subject = type + " location";
                    shareText(uri, subject);
                }

                private void openDirections(Marker marker, SweetAlertDialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + marker.getPosition().latitude + "," + marker.getPosition().longitude));
                    startActivity(intent);
                }

                @Override
                public void onInfoWindowClick(Marker marker) {
                    String type = "";
                    // The dialog's type label comes from the marker's tag and is empty for
                    // untagged markers.
                    if (marker.getTag() instanceof StopInfoWindowData) {
                        type = "Stop";
                    } else if (marker.getTag() instanceof EventInfoWindowData) {
                        type = "Event";
                    }
                    String markerType = type;

                    showConfirmDialog(markerType + " Location", "Share " + markerType + " or get directions", "Share", "Directions", dialog -> shareMarkerLocation(marker, markerType, dialog), dialog -> openDirections(marker, dialog));
                }
            });
        }

        if (map != null) {
            map.setMapType(getMapType());
            map.setMapStyle(getMapStyle());
        }

        if (CollectionUtils.hasItems(playback.getPositions())) {
            BitmapDescriptor descriptor = BitmapUtils.bitmapDescriptorFrom(getResources(), R.drawable.ic_navigation_polyline);
            // An arrow goes on every fourth position, skipping the last two: with 10 positions
            // only indices 0 and 4 qualify.
            for (int i = 0; i < playback.getPositions().size(); i = i + 4) {
                if (i < (playback.getPositions().size() - 2)) {
                    Position position = (Position) playback.getPositions().get(i);
                    if (!skippedPositions.contains(position.getLatitude() + "," + position.getLongitude())) {
                        MarkerOptions arrowMarker = HistoryPresenter.createArrowMarker(descriptor, position, arrowMarkerConfig, user);
                        map.addMarker(arrowMarker);
                    }
                }
            }
        }

        // The playback buttons are bound again on each load.
        pathAnimationButton.setOnClickListener(view -> onPathAnimationClick(view));
        eventShowHideButton.setOnClickListener(view -> onEventShowHideClick(view));

        geofenceButton.setOnClickListener(view -> onGeofenceRouteClick(view));

        // Visible geofences are redrawn after clearMapOverlays removed them.
        if (hasGeofences() && areGeofencesVisible()) {
            showGeofences(map);
        }
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void showLatestPosition(Position position) {

    }

    @Override
    public void showGeofenceList(List geofences) {

    }

    @Override
    public void showImages(List images) {

    }

    @Override
    public void showDeviceCreated(Device device) {
        // Only parkingMode is copied from the returned device into the one held here, and then the
        // icon is refreshed.
        this.device.set("parkingMode", device.getBoolean("parkingMode"));
        updateParkingButton();
    }

    @Override
    public void showCommandHistory(List commands) {
    }

    @Override
    public void showMessage(String title, String message) {
        makeViewGone(pathSpeedButton);
        showAlertDialog(title, message, SweetAlertDialog.NORMAL_TYPE);
    }

    @Override
    public void showStatistics(List statisticsReports) {
    }

    @Override
    public void showGeofenceTravels(List geofenceTravels) {
    }

    protected void showParkingDialog(boolean disableParkingMode) {
        // The action label comes from the current mode: foxt_disable when parking mode is on,
        // foxt_enable when it is off.
        String action = getString(disableParkingMode ? R.string.foxt_disable : R.string.foxt_enable);
        showConfirmDialog(action + " " + getString(R.string.foxt_parking_mode) + " ?", getString(R.string.foxt_parking_dialogue_content),
                action,
                getString(R.string.cancel),
                pos -> confirmParkingMode(disableParkingMode, pos),
                neg -> neg.dismiss());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results go to handleDateTimeResult with this activity as the callback.
        handleDateTimeResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApplicationComponent applicationComponent = ((FOXT_GPSTrackerApplication) getApplication()).getApplicationComponent();

        // Injection must come first, because user, gson and every presenter below come from it.
        DaggerMapPerDeviceComponent.builder().applicationComponent(applicationComponent).geofenceModule(new GeofenceModule())
                .locationModule(new LocationModule()).playbackModule(new PlaybackModule()).positionModule(new PositionModule())
                .commandModule(new CommandModule()).commandSendModule(new CommandSendModule())
                .liveShareModule(new LiveShareModule()).reportModule(new ReportModule()).deviceModule(new DeviceModule())
                .build().inject(this);

        saveUser(applicationComponent, user);

        // The device is parsed from the intent extras with the injected gson.
        device = (Device) parseExtraData(gson, Device.class);


        MySupportMapFragment mapFragment = (MySupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // setupMap runs once the map is ready.
            mapFragment.getMapAsync(this::setupMap);
        }

        String driver = device.getString("driverName");
        // The driver's name is appended in parentheses when driverName is set.
        deviceName.setText("" + device.getName() + (CollectionUtils.isNotEmpty(driver) ? " (" + driver + ")" : ""));

        backButton.setOnClickListener(view -> onBackClick(view));
        if (!device.getBoolean("commandPermission")) {
            makeViewInvisible(fetchCommandsButton);
        }
        if (user.getBoolean("ui.disableReport")) {
            makeViewInvisible(pathButton);
            makeViewInvisible(eventButton);
        }
        if (user.getBoolean("ui.trackingOnly")) {
            makeViewInvisible(pathButton);
            makeViewInvisible(eventButton);
            makeViewInvisible(parkingButton);
            makeViewInvisible(fetchCommandsButton);
        }

        currentButton.setOnClickListener(view -> onCurrentLocationClick(view));
        pathButton.setOnClickListener(view -> onPathClick(view));
        pathSpeedButton.setOnClickListener(view -> onPathSpeedClick(view));
        mapStyleButton.setOnClickListener(view -> onMapStyleClick(view));
        fetchCommandsButton.setOnClickListener(view -> onFetchCommandsClick(view));
        radarLocButton.setOnClickListener(view -> onRadarClick(view));

        eventButton.setOnClickListener(view -> onEventsReportClick(view));
        updateMapTypeIcon();
        mapTypeButton.setOnClickListener(view -> onMapTypeClick(view));
        setUser(user);
        applySheetConfig(false, 4, 48);
        // Presenters are attached only after injection and after the device is parsed.
        attachPresenters();
        updateParkingButton();
        setupSpeedDial();
        updateTrafficButton();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed first, so none runs while the presenters are torn down.
        cancelAnimationCallbacks();
        locationTracker.stopUpdates();
        historyController.cancel();
        routeMapController.stopTracking();
        commandController.detachView();
        parkingManager.detachView();
        commandSender.detachView();
        liveShareController.detachView();
        reportController.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen with a live position shown resets it to live tracking.
        if (lastPosition != null) {
            showEmptyPlayback();
        }
    }

    @Override
    public void showEvents(List events) {
    }

    @Override
    public void showEmptyPlayback() {
        // The cluster manager is dropped, and controls, traffic, map type and markers are reset to
        // live tracking of this device.
        clusterManager = null;
        makeViewGone(pathSpeedButton);
        setLoading(false);
        cancelAnimationCallbacks();
        if (map != null) {
            map.setTrafficEnabled(isTrafficEnabled());
            map.setMapType(getMapType());
        }
        // lastPosition stays null until the next live update reaches showPosition.
        lastPosition = null;
        routeMapController.clearMarkers();
        resetOverlays();
        routeMapController.setAutoCenter(true);
        historyController.cancel();
        routeMapController.setLiveTracking(true);
        routeMapController.setUser(user);
        routeMapController.setDevice(device);
        routeMapController.setDeviceId(device.getId());
    }

    @Override
    public void showAddress(Address address) {
    }

    @Override
    public void showNotice(String title, String message) {
        showInfoDialog(title, message, null);
    }

    @Override
    public void showPendingCommands(List commands) {
    }

    @Override
    public void showDevices(Set devices) {
    }

    @Override
    public void onLocationDisabled() {
        locationTracker.stopUpdates();
    }

    @Override
    public void showPolicies(List policies) {
    }

    @Override
    public void showDrivers(List drivers) {
    }

    @Override
    public void onLocationEnabled() {
        // The view is attached before updates start, so the first location has somewhere to go.
        locationTracker.attachView(this);
        locationTracker.startUpdates();
    }

    protected void resetMapView() {
        // The stored style is flipped and applied only if the map is loaded.
        toggleMapStyle();
        if (map != null) {
            map.setMapStyle(getMapStyle());
        }
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @OnClick
    public void onViewClicked() {
    }
}
