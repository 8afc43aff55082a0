/*
 * Fills a device-details bottom sheet on a map screen from a Device, a Position and the current
 * User. It also drives the sheet's state and a ping-only strip. onCreate runs setupComponent,
 * inflates layoutId, binds the views and builds the BottomSheetBehavior, and setUser then caches
 * the user, its admin flag and its time zone. updateDetails writes distances, fuel, durations and
 * since-times, calls updateDeviceInfo for speed, ping time and status icons, and then relabels the
 * headers for either a day view or a today view. expandSheet and applySheetConfig both branch on
 * the user's tracking-only setting, and setupSheetCallbacks reports each expand or collapse to a
 * SheetCallback together with a camera offset.
 */
package com.beltadex.android.gpstracker;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.AttributeSummary;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.DateParser;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.joda.time.DateTime;
import in.beltadex.beltadex.gpstracker.R;
import app.view.DeviceListObserver;
import app.view.LocationView;
import view.MapView;
import sheet.SheetCallback;
import sheet.StateChange;
import timeformat.SinceFormat;
import timeformat.TimeFormatter;

/**
 * Base screen for a map with a device-details bottom sheet. Subclasses must set layoutId inside
 * setupComponent, because onCreate inflates layoutId as soon as setupComponent returns. setUser
 * must run before any update or sheet method, because user is dereferenced without a null check.
 * The observer callbacks below are empty, so subclasses override only the ones they need. Once the
 * location permission is answered, each map hears it under its own name.
 */
public abstract class MapBottomDetailsActivity extends LocationPermissionActivity implements DeviceListObserver{
    @BindView(R.id.lastPingTimeHeader)
    TextView lastPingTimeHeader;
    @BindView(R.id.lastPingTime)
    TextView lastPingTime;
    @BindView(R.id.lastPingTimeHeaderOnly)
    TextView lastPingTimeHeaderOnly;
    @BindView(R.id.lastPingTimeOnly)
    TextView lastPingTimeOnly;

    @BindView(R.id.lastPingAgoText)
    TextView lastPingAgoText;
    @BindView(R.id.lastPingAgo)
    TextView lastPingAgo;

    @BindView(R.id.speedCardView)
    CardView speedCardView;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.speedValueOnBar)
    TextView speedValueOnBar;
    @BindView(R.id.speedUnitOnBar)
    TextView speedUnitOnBar;
    /**
     * speedColor is recomputed on every updateDeviceInfo from the two colours below, which stay 0
     * (a fully transparent colour int) until onCreate resolves them from resources.
     */
    private int speedColor = 0;
    private int normalSpeedColor = 0;
    private int overSpeedColor = 0;

    @BindView(R.id.customLinearLayout)
    LinearLayout customLinearLayout;
    @BindView(R.id.txtFuel)
    TextView txtFuel;
    @BindView(R.id.customKey1)
    TextView customKey1;
    @BindView(R.id.customKey2)
    TextView customKey2;

    @BindView(R.id.odometer)
    TextView odometer;
    @BindView(R.id.distance)
    TextView distance;
    Position lastPosition = null;
    /**
     * Set to the admin check in setUser; updateDeviceInfo ORs it with the user's
     * report.showNetworkStatus setting to decide whether the network icons appear.
     */
    private boolean showNetworkStatus;

    @BindView(R.id.validToggle)
    ImageView validToggle;
    @BindView(R.id.ignitionToggle)
    ImageView ignitionToggle;
    @BindView(R.id.batteryToggle)
    ImageView batteryToggle;
    @BindView(R.id.acToggle)
    ImageView acToggle;
    @BindView(R.id.lockToggle)
    ImageView lockToggle;
    @BindView(R.id.doorToggle)
    ImageView doorToggle;
    @BindView(R.id.onlineToggle)
    ImageView onlineToggle;

    @BindView(R.id.txtTodayMaxSpeed)
    TextView txtTodayMaxSpeed;
    @BindView(R.id.todayMaxSpeed)
    TextView todayMaxSpeed;
    @BindView(R.id.txtTodayMileageFuel)
    TextView txtTodayMileageFuel;
    @BindView(R.id.todayMileageFuel)
    TextView todayMileageFuel;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.distanceFromLastStop)
    TextView distanceFromLastStop;
    @BindView(R.id.txtTodayRunningTime)
    TextView txtTodayRunningTime;
    @BindView(R.id.todayRunningTime)
    TextView todayRunningTime;
    @BindView(R.id.txtTodayStoppedTime)
    TextView txtTodayStoppedTime;
    @BindView(R.id.txtTodayIdleTime)
    TextView txtTodayIdleTime;
    @BindView(R.id.todayStoppedTime)
    TextView todayStoppedTime;
    @BindView(R.id.todayIdleTime)
    TextView todayIdleTime;
    @BindView(R.id.totalEngineHours)
    TextView totalEngineHours;
    @BindView(R.id.ignitionContainer)
    LinearLayout ignitionContainer;
    @BindView(R.id.txtTodayIgnitionOnTime)
    TextView txtTodayIgnitionOnTime;
    @BindView(R.id.todayIgnitionOnTime)
    TextView todayIgnitionOnTime;
    @BindView(R.id.txtTodayIgnitionOffTime)
    TextView txtTodayIgnitionOffTime;
    @BindView(R.id.todayIgnitionOffTime)
    TextView todayIgnitionOffTime;
    @BindView(R.id.ignitionSinceTime)
    TextView ignitionSinceTime;
    @BindView(R.id.ignitionSinceText)
    TextView ignitionSinceText;
    @BindView(R.id.acContainer)
    LinearLayout acContainer;
    @BindView(R.id.txtTodayAcOnTime)
    TextView txtTodayAcOnTime;
    @BindView(R.id.todayAcOnTime)
    TextView todayAcOnTime;
    @BindView(R.id.txtTodayAcOffTime)
    TextView txtTodayAcOffTime;
    @BindView(R.id.todayAcOffTime)
    TextView todayAcOffTime;
    @BindView(R.id.acSinceTime)
    TextView acSinceTime;
    @BindView(R.id.acSinceText)
    TextView acSinceText;
    @BindView(R.id.fuelConsumedContainer)
    LinearLayout fuelConsumedContainer;
    @BindView(R.id.todayFuelContainer)
    LinearLayout todayFuelContainer;
    @BindView(R.id.averageTodayFuel)
    TextView averageTodayFuel;
    @BindView(R.id.txtAverageTodayFuel)
    TextView txtAverageTodayFuel;
    @BindView(R.id.totalMileageFuelContainer)
    LinearLayout totalMileageFuelContainer;
    @BindView(R.id.totalMileageFuel)
    TextView totalMileageFuel;
    @BindView(R.id.todayMileageFuelContainer)
    LinearLayout todayMileageFuelContainer;

    @BindView(R.id.bottom_sheet)
    NestedScrollView bottom_sheet;

    @BindView(R.id.bottom_ping_only_layout)
    LinearLayout bottom_ping_only_layout;

    /**
     * Attached to bottom_sheet in onCreate; every sheet method dereferences it, so none of them
     * may run before onCreate.
     */
    BottomSheetBehavior bottomSheet;
    @BindView(R.id.sheet_slider)
    ImageView sheet_slider;

    private User user;

    /**
     * Stored by applySheetConfig, which also uses it as the peek height in dp; in tracking-only
     * mode a non-zero value is what makes the ping-only strip visible.
     */
    int sheetMode;
    protected int layoutId;
    /**
     * Filled by setUser and used to format both fix and server times, so setUser must run before
     * any update.
     */
    TimeZone timeZone;
    /**
     * The null check makes this a no-op while the strip field is unset.
     */
    private void setPingOnlyLayoutVisibility(int visibility){
        if(null!=bottom_ping_only_layout){
            bottom_ping_only_layout.setVisibility(visibility);
        }
    }
    /**
     * Called directly and from expandSheet and applySheetConfig, which keep the sheet hidden for
     * tracking-only users.
     */
    public void hideSheet(SheetCallback sheetCallback)
    {
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
    /**
     * For a tracking-only user the sheet is hidden instead of expanded, and the strip is shown
     * only when sheetMode is non-zero; with sheetMode 0 its visibility is left as it was.
     * Otherwise the strip is set to GONE before expanding, so the strip and the expanded sheet
     * never show together from this method.
     */
    public void expandSheet(SheetCallback sheetCallback)
    {
        if(user.getBoolean("ui.trackingOnly"))
        {
            hideSheet(sheetCallback);
            if(sheetMode != 0)
            {
                setPingOnlyLayoutVisibility(View.VISIBLE);
            }
        }
        else
        {
            setPingOnlyLayoutVisibility(View.GONE);
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
    @Override
    public void onDevicesLoaded(List devices) {

    }

    @Override
    public void onDeviceUpdated(List devices) {

    }

    @Override
    public void onDeviceRemoved(List devices) {

    }

    @Override
    public void onDeviceSelected(List devices) {

    }

    @Override
    public void onDeviceStatusChanged(List statuses) {

    }

    @Override
    public void onGeofencesLoaded(List geofences) {

    }

    @Override
    public void onGroupsLoaded(List groups) {

    }

    @Override
    public void onAlertsLoaded(List alerts) {

    }

    @Override
    public void onUsersLoaded(List user) {

    }

    @Override
    public void onNotesLoaded(List notes) {

    }

    @Override
    public void onCommandsLoaded(List supports) {

    }

    @Override
    public void onPositionsLoaded(List positions) {

    }

    @Override
    public void onEventsLoaded(List events) {

    }

    @Override
    public void onReportsLoaded(List reports) {

    }

    @Override
    public void onStatesLoaded(List states) {

    }

    @Override
    public void onTripsLoaded(List trips) {

    }

    @Override
    public void onSheetLoaded(List sheets) {

    }

    @Override
    public void onSettingsLoaded(List settings) {

    }

    /**
     * Truncates the current local time to the start of its minute, e.g. 10:42:37.512 becomes
     * 10:42:00.000, and wraps it in a Joda DateTime in the default zone.
     */
    protected DateTime currentMinuteDateTime(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date currentMinuteDate = calendar.getTime();
        return new DateTime(currentMinuteDate);
    }

    /**
     * Returns midnight at the start of today in Joda's default zone, not the current instant:
     * 10:42 becomes 00:00 of the same day.
     */
    protected DateTime nowDateTime(){
        DateTime now = new DateTime().withTimeAtStartOfDay();
        return  now;
    }

    public String formatDuration(long milliSeconds) {
        return DateFormatter.formatDuration(milliSeconds);
    }

    /**
     * The icon is shown only when hide is false and the position has the key. The attribute's
     * boolean then picks the positive or negative drawable, so a missing key hides the icon rather
     * than showing the negative state.
     */
    private void setAttributeToggle(Position position, ImageView imageView, String attribute, int positive, int negative, boolean hide){
        if(!hide&&position.attributesContainskey(attribute))
        {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(position.getBooleanValue(attribute) ? positive : negative);
        }
        else
            imageView.setVisibility(View.GONE);
    }
    /**
     * Unlike setAttributeToggle, the flag comes from the caller, so the icon is shown whenever
     * hide is false, whatever the position holds.
     */
    private void setSatelliteToggle(ImageView imageView, boolean valid, int positive, int negative, boolean hide){
        if(!hide)
        {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(valid ? positive : negative);
        }
        else
            imageView.setVisibility(View.GONE);
    }

    /**
     * Uses the user field from setUser and the colours from onCreate. It writes the speed text,
     * the ping time in the cached time zone, the speed card colour, the ping header and the status
     * icons.
     */
    public void updateDeviceInfo(Device device, Position position, boolean day) {

        speed.setText(DateFormatter.formatSpeed(user, position, false));
        lastPingTime.setText(DateFormatter.formatDateTime(timeZone, position.getFixTime()));

        double speedLimitdouble = device.getDouble("speedLimit");
        // Example: speedLimit 80 with speed 80 gives overSpeedColor, and speed 79.9 gives
        // normalSpeedColor. A speedLimit of 0 or below always gives normalSpeedColor. The raw
        // position speed is compared with no unit conversion.
        speedColor = (speedLimitdouble > 0) ? (position.getSpeed() >= speedLimitdouble ? overSpeedColor : normalSpeedColor) : normalSpeedColor;

        // Only the displayed number goes through convertSpeed into the user's unit; the card
        // colour comes from the unconverted comparison above.
        if ((speedUnitOnBar != null) && (speedValueOnBar != null) && (speedCardView != null)) {
            String speedUnit = DateFormatter.getSpeedUnit(user);
            double speedValue = DateFormatter.convertSpeed(speedUnit, position.getSpeed());
            String strSpeed = DateFormatter.formatNumber(speedValue);
            speedValueOnBar.setText(strSpeed);
            speedCardView.setCardBackgroundColor(speedColor);
        }

        // A non-admin always gets the plain header. For an admin, the four combinations of
        // noSignal and lagging map to plain, invalid, lagging, or invalid-and-lagging, checked
        // with the combined case first.
        boolean noSignal = !position.getValid();
        boolean lagging = position.getBoolean("deviceLagging");
        // Signal and lag warnings are only shown to users with the elevated role
        if((!noSignal && !lagging) || !UserRoles.isAdmin(user))
        {
            setLastPingTimeHeaders(getString(R.string.foxt_ping_time));
        }
        else if (noSignal && lagging)
            setLastPingTimeHeaders(getString(R.string.foxt_ping_time_invalid_lagging));
        else if (noSignal)
            setLastPingTimeHeaders(getString(R.string.foxt_ping_time_invalid));
        else
            setLastPingTimeHeaders(getString(R.string.foxt_ping_time_lagging));

        setAttributeToggle(position, ignitionToggle, "ignition", R.drawable.ignition_on, R.drawable.ignition_off, false);
        setAttributeToggle(position, batteryToggle, "charge", R.drawable.battery_charge, R.drawable.battery_discharge, false);
        setAttributeToggle(position, acToggle, "ac", R.drawable.ac_on, R.drawable.ac_off, false);
        setAttributeToggle(position, doorToggle, "door", R.drawable.door_close, R.drawable.door_open, false);

        // This local shadows the field. When neither the admin flag nor the user setting is true,
        // both the satellite icon and the online icon are set to GONE.
        boolean showNetworkStatus = this.showNetworkStatus || user.getBoolean("report.showNetworkStatus");
        setSatelliteToggle(validToggle, position.getValid(), R.drawable.ic_satellite_on, R.drawable.ic_satellite_off, !showNetworkStatus);
        setAttributeToggle(position, onlineToggle, "deviceOnline", R.drawable.ic_device_online, R.drawable.ic_device_offline, !showNetworkStatus);

        // The lock icon appears only when the device's commandPermission is true and the position
        // carries the blocked key.
        setAttributeToggle(position, lockToggle, "blocked", R.drawable.locked, R.drawable.unlocked, !device.getBoolean("commandPermission"));
    }

    /**
     * The user parameter formats the values here, while updateDeviceInfo reads the user field from
     * setUser. day switches every label to day wording, hides the fuel-consumed section, and takes
     * the ping time from the fix time instead of the server time.
     */
    public void updateDetails(User user, Device device, String ping, Position position, boolean day) {

        // The custom row shows if any one of the three keys is present; all three texts are then
        // written even when a single key is missing.
        if (!position.attributesContainskey("mtCustom1") && !position.attributesContainskey("mtCustom2") && !position.attributesContainskey("fuel")) {
            customLinearLayout.setVisibility(View.GONE);
        } else {
            customLinearLayout.setVisibility(View.VISIBLE);
            customKey1.setText(position.getCustomString("mtCustom1", true, false));
            customKey2.setText(position.getCustomString("mtCustom2", true, false));
            txtFuel.setText(position.getCustomString("fuel", false, true));
        }
        odometer.setText(DateFormatter.formatDistance(user, position, "totalDistance", false));
        distance.setText(DateFormatter.formatDistance(user, position, "todayDistance", false));
        // This label can be overwritten later in the same call: with the same ping in day mode, or
        // with the summary title in today mode.
        lastPingAgoText.setText(ping);
        
        updateDeviceInfo(device, position, day);

        // In day mode the whole fuel section is hidden, so its inner views keep whatever an
        // earlier today-mode call left in them.
        if (day)
            fuelConsumedContainer.setVisibility(View.GONE);
        else {
            fuelConsumedContainer.setVisibility(View.VISIBLE);
            // There are three cases. With todayFuel present, the approximate value is shown in
            // green. With only fuel present, a clickable "Get Value" link calls requestFuelValue.
            // With neither key, the container is removed.
            if (!position.attributesContainskey("todayFuel")) {
                if (!position.attributesContainskey("fuel")) {
                    todayFuelContainer.setVisibility(View.GONE);
                } else {
                    todayFuelContainer.setVisibility(View.VISIBLE);
                    averageTodayFuel.setText("Get Value");
                    // OR adds the underline bit without touching the other paint flags; the
                    // todayFuel branch removes the same bit with AND-NOT.
                    averageTodayFuel.setPaintFlags(averageTodayFuel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    averageTodayFuel.setTextColor(ContextCompat.getColor(this, R.color.blue_dark));
                    averageTodayFuel.setOnClickListener((View v) -> onFuelValueRequested(device, v));
                }
            } else {
                todayFuelContainer.setVisibility(View.VISIBLE);
                averageTodayFuel.setText("~ " + DateFormatter.formatFuel(user, position, "todayFuel",false));
                averageTodayFuel.setPaintFlags(averageTodayFuel.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                averageTodayFuel.setTextColor(ContextCompat.getColor(this, R.color.green_dark));
                // The views are reused across updates, so the link's underline and click listener
                // are cleared once a real value arrives.
                averageTodayFuel.setOnClickListener(null);
            }

            // Both mileage rows are keyed only on todayMileageFuelConsumed, so the total row shows
            // even when mileageFuelConsumed itself is absent.
            if (position.attributesContainskey("todayMileageFuelConsumed")) {
                todayMileageFuelContainer.setVisibility(View.VISIBLE);
                todayMileageFuel.setText("~ " + DateFormatter.formatFuel(user, position, "todayMileageFuelConsumed",false));
                totalMileageFuelContainer.setVisibility(View.VISIBLE);
                totalMileageFuel.setText("~ " + DateFormatter.formatFuel(user, position, "mileageFuelConsumed", false));
            } else {
                todayMileageFuelContainer.setVisibility(View.GONE);
                totalMileageFuelContainer.setVisibility(View.GONE);
            }
        }
        // These rows are written on every call without a key check, unlike the containers below.
        totalEngineHours.setText("" + formatDuration(position.getLong("hours")));
        distanceFromLastStop.setText(DateFormatter.formatDistance(user, position, "distanceFromLastStop",false));
        todayMaxSpeed.setText(DateFormatter.formatSpeedValue(user, position.getDouble("todayMaxSpeed"),false));
        setDurationText(todayRunningTime, position.getLong("todayRunningTime"));
        setDurationText(todayStoppedTime, position.getLong("todayStoppedTime"));
        setDurationText(todayIdleTime, position.getLong("todayIdleTime"));

        // The ignition block shows when either daily key is present; both durations and the
        // since-text are then written from whatever the position returns.
        if (!position.attributesContainskey("todayIgnitionOnTime") && !position.attributesContainskey("todayIgnitionOffTime"))
            ignitionContainer.setVisibility(View.GONE);
        else {
            ignitionContainer.setVisibility(View.VISIBLE);

                setDurationText(todayIgnitionOnTime, position.getLong("todayIgnitionOnTime"));
                setDurationText(todayIgnitionOffTime, position.getLong("todayIgnitionOffTime"));
                // A non-zero ignitionOnSince wins; only when it is 0 does the off-since value and
                // label appear.
                setSinceText(ignitionSinceTime, ignitionSinceText, getString(R.string.foxt_ignitionOnSince), getString(R.string.foxt_ignitionOffSince), position.getLong("ignitionOnSince"), position.getLong("ignitionOffSince"));
        }

        if (!position.attributesContainskey("todayAcOnTime") && !position.attributesContainskey("todayAcOffTime"))
            acContainer.setVisibility(View.GONE);
        else {
            acContainer.setVisibility(View.VISIBLE);

                setDurationText(todayAcOnTime, position.getLong("todayAcOnTime"));
                setDurationText(todayAcOffTime, position.getLong("todayAcOffTime"));
                setSinceText(acSinceTime, acSinceText, getString(R.string.foxt_acOnSince), getString(R.string.foxt_acOffSince), position.getLong("acOnSince"), position.getLong("acOffSince"));
        }

        // The day branch shows the elapsed time since the fix time. The today branch shows an idle
        // or running state based on the server time.
        if (day) {
            txtTodayMaxSpeed.setText(getString(R.string.foxt_dayMaxSpeed));
            txtDistance.setText(getString(R.string.foxt_day_distance));
            txtTodayAcOnTime.setText(getString(R.string.foxt_dayAcOnTime));
            txtTodayAcOffTime.setText(getString(R.string.foxt_dayAcOffTime));
            txtTodayIgnitionOnTime.setText(getString(R.string.foxt_dayIgnitionOnTime));
            txtTodayIgnitionOffTime.setText(getString(R.string.foxt_dayIgnitionOffTime));
            txtTodayMileageFuel.setText(getString(R.string.foxt_dayMileageConsumedFuel));
            txtAverageTodayFuel.setText(getString(R.string.foxt_dayFuel));
            txtTodayRunningTime.setText(getString(R.string.foxt_dayRunningTime));
            txtTodayStoppedTime.setText(getString(R.string.foxt_dayStoppedTime));
            txtTodayIdleTime.setText(getString(R.string.foxt_dayIdleTime));
            lastPingAgoText.setText(ping);
            lastPingAgo.setText("" + TimeFormatter.formatAgo(position.getFixTime().getMillis()));
            setLastPingTimes(DateFormatter.formatDateTime(timeZone, position.getFixTime()));
        } else {
            txtTodayMaxSpeed.setText(getString(R.string.foxt_todayMaxSpeed));
            txtDistance.setText(getString(R.string.foxt_today_distance));
            txtTodayAcOnTime.setText(getString(R.string.foxt_todayAcOnTime));
            txtTodayAcOffTime.setText(getString(R.string.foxt_todayAcOffTime));
            txtTodayIgnitionOnTime.setText(getString(R.string.foxt_todayIgnitionOnTime));
            txtTodayIgnitionOffTime.setText(getString(R.string.foxt_todayIgnitionOffTime));
            txtTodayMileageFuel.setText(getString(R.string.foxt_todayMileageConsumedFuel));
            txtAverageTodayFuel.setText(getString(R.string.foxt_todayFuel));
            txtTodayRunningTime.setText(getString(R.string.foxt_todayRunningTime));
            txtTodayStoppedTime.setText(getString(R.string.foxt_todayStoppedTime));
            txtTodayIdleTime.setText(getString(R.string.foxt_todayIdleTime));

            // The text is "Not found" without an idle time and "Running" while motion is true.
            // Otherwise it is the since-text for the idle time, plus a suffix when DateParser
            // returns one.
            String lastPingTimeText = "Not found";
            if (position.getIdleAtTime() != null) {
                if (position.getBooleanValue("motion")) {
                    lastPingTimeText = "Running";
                } else {
                    SinceFormat.SinceFormatBuilder sinceFormatBuilder = new SinceFormat.SinceFormatBuilder();
                    // The English-locale bundle is loaded on each call; getBundle throws
                    // MissingResourceException if since_messages cannot be found.
                    sinceFormatBuilder.setBundle(ResourceBundle.getBundle("since_messages", Locale.ENGLISH));
                    SinceFormat sinceFormat = sinceFormatBuilder.build();
                    DateTime time = position.getIdleAtTime();
                    String idleTime = TimeFormatter.formatSince(time.getMillis(), sinceFormat);
                    String timeSuffix = DateParser.suffixFrom(time, new DateTime());
                    if (timeSuffix != null)
                        idleTime = idleTime + timeSuffix;
                    lastPingTimeText = idleTime;
                }
            }
            lastPingAgo.setText(lastPingTimeText);
            // Today mode shows the server receive time here, whereas day mode shows the device fix
            // time.
            setLastPingTimes(DateFormatter.formatDateTime(timeZone, position.getServerTime()));

            // A non-null summary replaces both the ping label and the idle text set just above;
            // with null the idle text stays.
            final AttributeSummary.Summary summary = AttributeSummary.build(this, user, position);
            if (summary != null) {
                lastPingAgoText.setText(summary.getTitle());
                lastPingAgo.setText(summary.getValue());
            }

        }
    }


    /**
     * Runs after super.onCreate but before setContentView, so no views are bound yet while it
     * executes.
     */
    protected abstract void setupComponent();

    /**
     * Reached through the "Get Value" link, with the device captured when updateDetails built the
     * listener.
     */
    protected abstract void requestFuelValue(Device device);

    /**
     * Each call adds another callback rather than replacing one. Expand and collapse are detected
     * only while the sheet is settling, by the slide offset reaching exactly 1 or 0.
     */
    public void setupSheetCallbacks(SheetCallback sheetCallback) {
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // sheetExpanded makes this edge-triggered: reaching 1 fires once and sets the
                // flag, and nothing fires again until a settle reaches 0 and clears it. Offsets
                // between 0 and 1 never fire.
                if(MapBottomDetailsActivity.this.bottomSheet.getState() == BottomSheetBehavior.STATE_SETTLING)
                {
                    if(slideOffset == 1 && !sheetExpanded)
                    {
                        sheetExpanded = true;
                        setMapControlsVisible(true);
                        if(sheetCallback != null)
                            sheetCallback.onStateChange(StateChange.of(0, dpToPx(MapCameraUtils.cameraYOffset)));
                    }
                    if(slideOffset == 0 && sheetExpanded)
                    {
                        sheetExpanded = false;
                        setMapControlsVisible(false);
                        if(sheetCallback != null)
                            sheetCallback.onStateChange(StateChange.of(0, dpToPx(MapCameraUtils.secondaryOffset)));
                    }
                }
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Only expanded and collapsed change the slider arrow, to slide_down and slide_up;
                // hidden, dragging and settling leave it unchanged.
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        if (sheet_slider != null) {
                            sheet_slider.setImageResource(R.drawable.slide_down);
                        }
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        if (sheet_slider != null) {
                            sheet_slider.setImageResource(R.drawable.slide_up);
                        }
                    }
                    break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }
        });
    }

    /**
     * Written only by the onSlide callback; it starts false, so the first settle to offset 1
     * counts as an expansion.
     */
    public boolean sheetExpanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The order matters: setupComponent supplies layoutId, setContentView must precede
        // ButterKnife.bind, and BottomSheetBehavior.from needs the bound bottom_sheet. from()
        // throws IllegalArgumentException if that view is not a child of a CoordinatorLayout.
        super.onCreate(savedInstanceState);
        setupComponent();
        setContentView(layoutId);
        ButterKnife.bind(this);

        normalSpeedColor = ContextCompat.getColor(this, R.color.green_dark);
        overSpeedColor = ContextCompat.getColor(this, R.color.red);
        bottomSheet = BottomSheetBehavior.from(bottom_sheet);

        // Map touches reach the screen through its map fragment (onMapTouched), not through a listener set here.
    }

    /**
     * Takes effect only before onCreate calls setContentView, which in practice means from inside
     * setupComponent.
     */
    public void setLayoutId( int layoutId ) {
        this.layoutId = layoutId;
    }

    /**
     * The admin flag and the time zone are cached here, so later changes to the user's settings do
     * not reach them until setUser is called again.
     */
    public void setUser( User user ) {
        this.user = user;
        this.showNetworkStatus = UserRoles.isAdmin(user);
        this.timeZone = DateFormatter.getTimeZone(user);
    }

    /**
     * mode is stored and used as the peek height in dp, e.g. mode 120 gives a peek height of
     * dpToPx(120). For a tracking-only user, state, hidden and the peek height are all ignored and
     * the sheet is hidden.
     */
    public void applySheetConfig( boolean hidden, int state, int mode ) {
        this.sheetMode = mode;
        if( user.getBoolean("ui.trackingOnly")) {
            hideSheet(null);
            if( mode != 0 ) {
                setPingOnlyLayoutVisibility(View.VISIBLE);
            }

        }
        else {
            setPingOnlyLayoutVisibility(View.GONE);
            bottomSheet.setState(state);
            bottomSheet.setHideable(hidden);
            bottomSheet.setPeekHeight(dpToPx(mode));
        }
    }

    /**
     * A non-zero sinceOn wins. For example, sinceOn 0 with sinceOff 90000 shows the off label with
     * formatDuration(90000). Only timeText is checked for null.
     */
    public void setSinceText( TextView timeText, TextView sinceText, String on, String off, long sinceOn, long sinceOff ) {
        if( timeText != null ) {
            if (sinceOn != 0) {
                timeText.setText(""+DateFormatter.formatDuration(sinceOn));
                sinceText.setText(on);
            } else {
                timeText.setText(""+DateFormatter.formatDuration(sinceOff));
                sinceText.setText(off);
            }
        }
    }

    /**
     * A null view is skipped silently; otherwise the duration is formatted by DateFormatter.
     */
    public void setDurationText( TextView durationText, long sinceOn ) {
        if( durationText != null ) {
            durationText.setText("" + DateFormatter.formatDuration(sinceOn));
        }
    }

    /**
     * The device and all-devices maps start following the phone (onLocationEnabled), the event map
     * too (startLocationTracking), the all-devices map shows the my-location layer.
     */
    @Override
    public void onLocationGranted() {
        // An activity that implements both interfaces receives all three calls, with the
        // LocationView calls first.
        if (this instanceof LocationView) {
            ((LocationView) this).onLocationEnabled();
            ((LocationView) this).startLocationTracking();
        }
        if (this instanceof MapView) {
            ((MapView) this).showMyLocation();
        }
    }

    @Override
    public void onLocationDenied() {
        // A denial reaches only LocationView; a MapView gets no call here.
        if (this instanceof LocationView) {
            ((LocationView) this).onLocationDisabled();
        }
    }

    /**
     * Bridges the click-listener lambda to the subclass's requestFuelValue.
     */
    private void onFuelValueRequested(Device device, View v) {
        requestFuelValue(device);
    }

    /**
     * Called from onSlide with true when the sheet settles fully expanded and false when it
     * settles collapsed.
     */
    protected abstract void setMapControlsVisible(boolean sheetExpanded);

    /**
     * Keeps the sheet's ping time and the strip's copy in step; this overwrites the fix time that
     * updateDeviceInfo wrote into lastPingTime earlier in the same updateDetails call.
     */
    private void setLastPingTimes(String time){
        lastPingTime.setText(time);
        lastPingTimeOnly.setText(time);
    }


    /**
     * Writes the same header to the sheet and, when bound, to the ping-only strip.
     */
    private void setLastPingTimeHeaders(String header){
        lastPingTimeHeader.setText(header);
        if(null!=lastPingTimeHeaderOnly)
            lastPingTimeHeaderOnly.setText(header);
    }
}
