/*
 * Drives the single-device map screen through its user-facing features against a test server, each
 * test logging in, opening the screen with a device read from the API, and checking map markers,
 * polylines, camera target, texts, dialogs and the requests and intents that follow. The server is
 * reset once per class, so its request log keeps growing across tests; assertions on it either
 * count relative to a size read beforehand or read only the latest matching request. After each
 * test, the opened screens are destroyed and any RxJava scheduler override is dropped, so one
 * test's polling timer or handlers do not reach the next.
 */
package com.beltadex.android.gpstracker.maps;

import static com.beltadex.android.gpstracker.maps.MapScreens.click;
import static com.beltadex.android.gpstracker.maps.MapScreens.clickText;
import static com.beltadex.android.gpstracker.maps.MapScreens.dialog;
import static com.beltadex.android.gpstracker.maps.MapScreens.map;
import static com.beltadex.android.gpstracker.maps.MapScreens.nextStarted;
import static com.beltadex.android.gpstracker.maps.MapScreens.pickRow;
import static com.beltadex.android.gpstracker.maps.MapScreens.requests;
import static com.beltadex.android.gpstracker.maps.MapScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ImageView;

import com.appyvet.materialrangebar.RangeBar;
import com.beltadex.android.gpstracker.FOXT_GeofenceCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_MapPerDeviceActivity;
import com.beltadex.android.gpstracker.FOXT_ReportActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.android.gms.maps.MapProbe;
import com.google.android.gms.maps.model.Marker;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import in.beltadex.beltadex.gpstracker.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The one-device map, started as the device menu and the device search start it ("data" = the device). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapPerDeviceActivityTest {

    @BeforeClass
    public static void startServer() {
        // Called once for the class rather than before each test, so server-side changes made by
        // one test, such as created devices or sent commands, remain visible to later ones.
        TestServer.fresh();
    }

    @After
    public void close() {
        // Screens must be destroyed before the scheduler hooks are reset, so their live-update
        // subscriptions stop while still bound to the scheduler the test installed.
        MapScreens.closeAll();
        // Drops the computation-scheduler handler that the live-tracking test installs; without
        // this, later screens in the class would poll on its frozen TestScheduler and never
        // advance.
        RxJavaPlugins.reset();
    }

    /**
     * Logs in, fetches the device as the server sends it and opens the screen with it as "data";
     * the wait ends once the last-ping address is filled, which marks that the first position and
     * its address have arrived, or after the settle limit runs out.
     */
    private static FOXT_MapPerDeviceActivity open(String username, String password, long deviceId) {
        User user = MapScreens.login(username, password);
        Device device = MapScreens.device(user, deviceId);
        FOXT_MapPerDeviceActivity activity = MapScreens.open(FOXT_MapPerDeviceActivity.class, device, null);
        MapScreens.settleUntil(() -> !text(activity, R.id.lastPingAddress).isEmpty());
        return activity;
    }

    private static FOXT_MapPerDeviceActivity openTruck() {
        return open("customer", "customer123", 1);
    }

    /**
     * The speed dial must be opened before its action views exist and can be clicked; the fab
     * inside the labelled item is clicked rather than the item itself, and the settle lets the
     * resulting request and UI update finish.
     */
    private static void speedDialAction(Activity activity, int actionId) {
        SpeedDialView speedDial = activity.findViewById(R.id.speedDial);
        speedDial.open();
        ((FabWithLabelView) speedDial.findViewById(actionId)).getFab().performClick();
        Screens.settle();
    }

    private static Marker vehicleMarker(FOXT_MapPerDeviceActivity activity) {
        // Picks the vehicle by exact latitude, since other markers such as arrows or places may
        // share the map; get() throws if no marker sits at that latitude.
        return map(activity).markers().stream().filter(m -> m.getPosition().latitude == 12.9716).findFirst().get();
    }

    @Test
    public void liveTrackingFollowsTheLastPositionUntilTheMapIsMoved() {
        // A TestScheduler replaces the computation scheduler, so the polling interval advances
        // only when the test moves this clock; the handler must be installed before the screen
        // opens, or its timer would already run on the real scheduler.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Polls from earlier tests stay in the server log, so the count is taken now and later
        // asserted as one and two more.
        int polls = requests("/devices/1/deviceLastPosition").size();
        User user = MapScreens.login("customer", "customer123");
        FOXT_MapPerDeviceActivity activity = MapScreens.open(FOXT_MapPerDeviceActivity.class, MapScreens.device(user, 1), null);
        // Runs the actions due at time zero, which is the first poll, without moving the clock.
        clock.triggerActions();
        MapScreens.settleUntil(() -> !text(activity, R.id.lastPingAddress).isEmpty());

        MapProbe map = map(activity);
        assertEquals(1, map.markers().size());
        assertEquals(77.5946, map.markers().get(0).getPosition().longitude, 1e-9);
        assertEquals(77.5946, map.target().longitude, 1e-9);
        assertEquals("Truck 01 (Ravi)", text(activity, R.id.deviceName));
        assertEquals("Brigade Road", text(activity, R.id.lastPingAddress));
        // Exactly one poll so far proves the timer has not fired again on its own.
        assertEquals(polls + 1, requests("/devices/1/deviceLastPosition").size());

        // Dragging 200 px to the right shifts the view west, so the camera target's longitude
        // drops below the vehicle's 77.5946.
        map.drag(activity.findViewById(R.id.map), 200, 0);
        // Ten seconds of scheduler time yields exactly one further poll, checked below as polls +
        // 2, while the marker count stays 1, so the update moves the marker instead of adding one.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        Screens.settle();
        assertEquals(polls + 2, requests("/devices/1/deviceLastPosition").size());
        assertEquals(1, map.markers().size());
        // The target staying west of the vehicle after the poll shows that a user move stops the
        // camera from following.
        assertTrue(map.target().longitude < 77.594);

        click(activity, R.id.radarLocButton);
        // The locate button puts the camera back on the vehicle's longitude.
        assertEquals(77.5946, map.target().longitude, 1e-9);
    }

    @Test
    public void sheetShowsSpeedIgnitionFuelAndTheObdDialog() {
        FOXT_MapPerDeviceActivity activity = openTruck();
        assertEquals("77.8 km/h", text(activity, R.id.speed));
        ImageView ignition = activity.findViewById(R.id.ignitionToggle);
        assertEquals(R.drawable.ignition_on, shadowOf(ignition.getDrawable()).getCreatedFromResId());

        // Before the click, the fuel field shows its prompt instead of a value.
        assertEquals("Get Value", text(activity, R.id.averageTodayFuel));
        click(activity, R.id.averageTodayFuel);
        String summary = MapScreens.last("/reports/summary");
        assertTrue(summary, summary.contains("deviceId=1"));
        String toast = ShadowToast.getTextOfLatestToast();
        // Either outcome is accepted because the summary for today may or may not hold fuel data
        // on the server.
        assertTrue(toast, toast.startsWith("Today Fuel: ~ ") || toast.equals("No data found"));

        speedDialAction(activity, R.id.fab_can_data);
        assertTrue(dialog().isShowing());
        // The CAN data dialog is searched for a view whose text is exactly "31 %", a value from
        // the device's last position.
        assertNotNull(MapScreens.withText(dialog().getWindow().getDecorView(), "31 %"));
    }

    @Test
    public void historyPlaybackDrawsThePathWithArrowsAndPlaysAtTheChosenSpeed() {
        FOXT_MapPerDeviceActivity activity = openTruck();
        click(activity, R.id.pathButton);
        // Choosing the default range in the range dialog starts the route request checked next.
        clickText("Default range");
        assertTrue(MapScreens.last("/reports/routeWithStops").contains("deviceId=1"));

        MapProbe map = map(activity);
        assertEquals(1, map.polylines().size());
        // The route comes back as one polyline of three points; the same three positions reappear
        // in the geofence test.
        assertEquals(3, map.polylines().get(0).getPoints().size());
        // Arrow markers are told apart from plain ones by having an icon and sitting at latitude
        // 12.96 on the path.
        assertTrue(map.markers().stream().anyMatch(m -> m.getPosition().latitude == 12.96 && m.getIcon() != null));
        assertTrue(text(activity, R.id.totalDistance).startsWith("Total : "));

        click(activity, R.id.pathSpeedButton);
        // Pin index 4 on the speed bar sets the playback speed that the 250 ms step below depends
        // on.
        MapScreens.find(dialog().getWindow().getDecorView(), RangeBar.class).setSeekPinByIndex(4);
        clickText("Done");
        click(activity, R.id.pathAnimationButton);
        // Playback starts on the first position's address and, after 250 ms of main-looper time at
        // that speed, has moved on to the next one.
        assertEquals("Depot Road", text(activity, R.id.lastPingAddress));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("MG Road", text(activity, R.id.lastPingAddress));
    }

    @Test
    public void playbackControlsAreHiddenInLiveMode() {
        FOXT_MapPerDeviceActivity activity = openTruck();
        // Each of these views only makes sense during playback, so in live mode all must be GONE
        // rather than merely invisible.
        for (int id : new int[]{R.id.pathAnimationButton, R.id.eventShowHideButton, R.id.pathBoxedVerticalSeekBar,
                R.id.geofenceButton, R.id.pathSpeedButton}) {
            assertEquals(android.view.View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void backToLiveTakesThePlaybackOffTheMap() {
        FOXT_MapPerDeviceActivity activity = openTruck();
        click(activity, R.id.pathButton);
        clickText("Default range");
        click(activity, R.id.currentButton);
        // Waits for the live marker to reappear after the playback layer is cleared.
        MapScreens.settleUntil(() -> !map(activity).markers().isEmpty());
        assertEquals(0, map(activity).polylines().size());
        assertEquals(1, map(activity).markers().size());
        // The single marker left is the vehicle's live position, not a path point or arrow.
        assertEquals(12.9716, map(activity).markers().get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void playbackOfASpanWithoutPositionsSaysSoAndReturnsToLive() {
        // Device 6 of the manager account has no positions in the default range, which drives the
        // empty-range path.
        FOXT_MapPerDeviceActivity activity = open("manager", "manager123", 6);
        click(activity, R.id.pathButton);
        clickText("Default range");
        assertNotNull(MapScreens.withText(dialog().getWindow().getDecorView(), "No data found for the selected range."));
        // Returning to live mode is shown by the speed dial being visible again and the live
        // address still being displayed.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.speedDial).getVisibility());
        assertEquals("Bellandur", text(activity, R.id.lastPingAddress));
    }

    @Test
    public void routeOfThePlaybackOpensTheGeofenceEditor() {
        FOXT_MapPerDeviceActivity activity = openTruck();
        click(activity, R.id.pathButton);
        clickText("Default range");
        // Counted right before the click, since earlier tests may already have made
        // route-for-geofence requests.
        int routes = requests("/reports/routeForGeofence").size();
        click(activity, R.id.geofenceButton);
        assertEquals(routes + 1, requests("/reports/routeForGeofence").size());
        assertEquals(FOXT_GeofenceCollectionActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The route is handed to the geofence editor through a static field of the map activity,
        // not the intent, and holds the same three positions as the playback polyline.
        assertEquals(3, FOXT_MapPerDeviceActivity.geofenceRouteData.getPositions().size());
    }

    @Test
    public void geofencesGoOnAndOffForAUserWithoutTheShareAction() {
        User user = MapScreens.login("customer", "customer123");
        Device device = MapScreens.device(user, 1);
        // With reports disabled for the user, the speed dial lacks its share action, so the
        // geofence and CAN data actions land at indexes 2 and 3.
        user.set("ui.disableReport", true);
        ReportsConfigStore.saveUser(user);
        // Opened without waiting for the address, since geofences are requested independently of
        // the last position.
        FOXT_MapPerDeviceActivity activity = MapScreens.open(FOXT_MapPerDeviceActivity.class, device, null);

        speedDialAction(activity, R.id.fab_geofence);
        // The geofence request must be scoped to this device through its query.
        assertTrue(requests("/geofences").stream().anyMatch(r -> r.contains("deviceId=1")));
        assertEquals(1, map(activity).polylines().size());
        SpeedDialView speedDial = activity.findViewById(R.id.speedDial);
        assertEquals(R.id.fab_geofence, speedDial.getActionItems().get(2).getId());
        assertEquals(R.id.fab_can_data, speedDial.getActionItems().get(3).getId());

        // A second press of the same action removes the geofence polyline, so the action toggles.
        speedDialAction(activity, R.id.fab_geofence);
        assertEquals(0, map(activity).polylines().size());
    }

    @Test
    public void nearbyPlaceOpensAMapsSearchAroundTheDevice() {
        FOXT_MapPerDeviceActivity activity = openTruck();
        speedDialAction(activity, R.id.fab_nearby);
        pickRow("ATM");
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The geo URI centres on the device's last position and searches for the picked place
        // type.
        assertEquals("geo:12.9716,77.5946?q=ATM", intent.getDataString());
    }

    @Test
    public void vehicleInfoWindowGivesDirections() {
        FOXT_MapPerDeviceActivity activity = openTruck();
        Marker marker = vehicleMarker(activity);
        map(activity).tap(marker);
        assertEquals(marker, map(activity).infoWindowMarker());
        // Tapping the shown info window opens a dialog whose negative button asks for directions.
        map(activity).tapInfoWindow(marker);
        MapScreens.button(DialogInterface.BUTTON_NEGATIVE);
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The destination of the directions link is the vehicle's position.
        assertEquals("http://maps.google.com/maps?daddr=12.9716,77.5946", intent.getDataString());
    }

    @Test
    public void parkingModeIsSwitchedOnAfterConfirming() {
        User admin = MapScreens.login("admin", "admin123");
        Device device = new Device();
        device.setName("Parking van");
        device.setUniqueId("359000000000777");
        // The device is created through the API as the admin and used as returned, so the parking
        // request path below carries its server-assigned id.
        Device created = MapScreens.call(MapScreens.graph().deviceApi().createDevice(device));
        FOXT_MapPerDeviceActivity activity = MapScreens.open(FOXT_MapPerDeviceActivity.class, created, null);

        click(activity, R.id.parkingButton);
        // Parking mode is only requested after the confirmation dialog's positive button.
        MapScreens.button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(MapScreens.last("/devices/" + created.getId() + "/parkingMode").contains("enable=true"));
        ImageView parking = activity.findViewById(R.id.parkingButton);
        // The button's image switching to the on drawable shows that the screen took the server's
        // answer as success.
        assertEquals(R.drawable.parking_mode_on, shadowOf(parking.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void commandIsSentOnlyWithTheRightPin() {
        CommandPinConfig pin = new CommandPinConfig();
        pin.setSecurePin("4321");
        // The pin is saved before the screen opens, so the command flow finds it already set.
        ReportsConfigStore.saveCommandPinConfig(pin);
        FOXT_MapPerDeviceActivity activity = openTruck();
        int sent = requests("/commands/send").size();

        click(activity, R.id.fetchCommandsButton);
        pickRow("Stop engine");
        android.app.Dialog pinDialog = dialog();
        EditText pinView = MapScreens.find(pinDialog.getWindow().getDecorView(), EditText.class);
        pinView.setText("1111");
        pinDialog.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertEquals("Pin doesn't match!", ShadowToast.getTextOfLatestToast());
        // A wrong pin shows a toast and sends nothing, so the count of sent commands is unchanged.
        assertEquals(sent, requests("/commands/send").size());

        pinView.setText("4321");
        pinDialog.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        // Index sent is the first command request made after the count was taken, that is, the one
        // made by the correct pin.
        String request = requests("/commands/send").get(sent);
        assertTrue(request, request.contains("\"type\":\"engineStop\"") && request.contains("\"deviceId\":1"));
        assertNotNull(MapScreens.withText(dialog().getWindow().getDecorView(), "Command sent successfully!"));
    }

    @Test
    public void liveLocationIsSharedForAChosenTime() {
        FOXT_MapPerDeviceActivity activity = openTruck();
        speedDialAction(activity, R.id.fab_share);
        pickRow("For 1 Hour");
        String request = MapScreens.last("/android/getDevicesLocationShareLink");
        // "For 1 Hour" is sent as time 60, that is, sixty minutes, for a list holding only this
        // device.
        assertTrue(request, request.contains("\"time\":60") && request.contains("\"deviceIds\":[1]"));
        Intent chooser = nextStarted(activity);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/share/"));
        assertEquals("Live location of Truck 01", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void liveLocationIsSharedForACustomPeriodAndOnRecurringDays() {
        FOXT_MapPerDeviceActivity activity = openTruck();
        long start = System.currentTimeMillis();
        // Mimics the result of the date-range picker: a one-hour span (3 600 000 ms) from now,
        // with a time zone carried through to the request.
        Intent range = new Intent().putExtra("startTimeInMillis", start).putExtra("endTimeInMillis", start + 3_600_000L)
                .putExtra("timeZone", "Asia/Kolkata");

        speedDialAction(activity, R.id.fab_share);
        pickRow("Custom Period");
        // Feeds the range back as the result of the picker activity that the menu choice started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, range);
        Screens.settle();
        String period = MapScreens.last("/android/getDevicesLocationShareLink");
        assertTrue(period, period.contains("\"type\":\"PERIOD\"") && period.contains("\"startTime\"") && period.contains("Asia/Kolkata"));

        speedDialAction(activity, R.id.fab_share);
        pickRow("Recurring");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, range);
        Screens.settle();
        AlertDialog days = (AlertDialog) dialog();
        // List positions 1 and 3 are sent unchanged as the days [1,3].
        days.getListView().performItemClick(null, 1, 1);
        days.getListView().performItemClick(null, 3, 3);
        MapScreens.button(DialogInterface.BUTTON_POSITIVE);
        String recurring = MapScreens.last("/android/getDevicesLocationShareLink");
        assertTrue(recurring, recurring.contains("\"type\":\"RECURRING\"") && recurring.contains("\"days\":[1,3]"));
    }

    @Test
    public void eventsReportOpensForTheDevice() {
        FOXT_MapPerDeviceActivity activity = openTruck();
        click(activity, R.id.eventButton);
        Intent intent = nextStarted(activity);
        assertEquals(FOXT_ReportActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("data").contains("\"name\":\"Truck 01\""));
    }

    @Test
    public void withTheLocationPermissionTheVehiclesDistanceFromThePhoneIsShown() {
        // The phone is 0.01 degree of latitude north of the vehicle at the same longitude, about
        // 111.2 km per degree × 0.01, shown rounded as 1.11 km.
        MapScreens.phoneAt(12.9816, 77.5946);
        FOXT_MapPerDeviceActivity activity = openTruck();
        assertTrue(map(activity).myLocationEnabled());
        assertTrue(map(activity).infoWindowTexts(vehicleMarker(activity)).contains("Distance from you: 1.11 km"));
    }

    @Test
    public void addressIsReadAloud() {
        // The locale manager is initialised with the application before the screen opens.
        locale.LocaleManager.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName());
        FOXT_MapPerDeviceActivity activity = openTruck();
        click(activity, R.id.deviceAndAddressInfo);
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Clicking the device and address area passes the shown address to text-to-speech.
        assertEquals("Brigade Road", shadowOf(speech).getLastSpokenText());
    }
}
