/*
 * Robolectric tests for the map of all devices, logged in as the customer user. MapProbe, reached
 * through MapScreens.map, exposes the map's markers and lets a test tap them. Each test opens the
 * screen and waits for three markers, then checks titles, positions, icon colours, the bottom
 * sheet state and the requests in the server log. One test swaps RxJava's computation scheduler
 * for a TestScheduler so that the periodic refresh runs only when the test moves its clock. After
 * each test, close shuts the screens and removes that scheduler hook.
 */
package com.beltadex.android.gpstracker.maps;

import static com.beltadex.android.gpstracker.maps.MapScreens.click;
import static com.beltadex.android.gpstracker.maps.MapScreens.map;
import static com.beltadex.android.gpstracker.maps.MapScreens.requests;
import static com.beltadex.android.gpstracker.maps.MapScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.beltadex.android.gpstracker.FOXT_MapAllDevicesActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.google.android.gms.maps.MapProbe;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import in.beltadex.beltadex.gpstracker.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The map of all devices, started as the dashboard and the drawer start it (no extras). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapAllDevicesActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Runs after each test so that open screens and a replaced scheduler don't carry over into the
     * next test.
     */
    @After
    public void close() {
        MapScreens.closeAll();
        RxJavaPlugins.reset();
    }

    /**
     * Markers arrive after the load completes, so the screen is returned only once all three are
     * on the map.
     */
    private static FOXT_MapAllDevicesActivity open() {
        MapScreens.login("customer", "customer123");
        FOXT_MapAllDevicesActivity activity = MapScreens.open(FOXT_MapAllDevicesActivity.class, null, null);
        MapScreens.settleUntil(() -> map(activity).markers().size() == 3);
        return activity;
    }

    private static Marker marker(FOXT_MapAllDevicesActivity activity, String title) {
        // get throws if no marker has that title.
        return map(activity).markers().stream().filter(m -> title.equals(m.getTitle())).findFirst().get();
    }

    private static int sheetState(FOXT_MapAllDevicesActivity activity) {
        return BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet)).getState();
    }

    @Test
    public void eachPositionedDeviceIsAMarkerWhereTheServerPutsIt() {
        FOXT_MapAllDevicesActivity activity = open();
        assertEquals(new HashSet<>(Arrays.asList("Truck 01", "Van 02", "Car 03")),
                map(activity).markers().stream().map(Marker::getTitle).collect(Collectors.toSet()));
        // A tolerance of 1e-9 allows for small floating-point differences in the position the
        // server sent.
        assertEquals(12.9352, marker(activity, "Van 02").getPosition().latitude, 1e-9);
        assertTrue(activity.getTitle().toString().startsWith("3 devices"));
        // The sheet stays hidden until a marker is tapped.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState(activity));
    }

    @Test
    public void markerTapOpensThatDevicesSheetAndItsInfoWindowClosesIt() {
        FOXT_MapAllDevicesActivity activity = open();
        MapProbe map = map(activity);
        map.tap(marker(activity, "Truck 01"));
        MapScreens.settleUntil(() -> sheetState(activity) == BottomSheetBehavior.STATE_EXPANDED);
        // The tap loads the details of the tapped device only, so the last request ends with the
        // id list "[1]".
        assertTrue(MapScreens.last("/devices/deviceCumPositions").endsWith("[1]"));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(activity));
        assertEquals("77.8 km/h", text(activity, R.id.speed));
        assertEquals("Brigade Road", marker(activity, "Truck 01").getSnippet());

        map.tapInfoWindow(marker(activity, "Truck 01"));
        // Lets a second of main-thread work, including delayed posts, run before the sheet state
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState(activity));
    }

    @Test
    public void withTheLocationPermissionTheInfoWindowTellsTheDistanceFromThePhone() {
        // The phone's position is set before the screen opens, so the map starts with the location
        // enabled.
        MapScreens.phoneAt(12.9816, 77.5946);
        FOXT_MapAllDevicesActivity activity = open();
        assertTrue(map(activity).myLocationEnabled());
        assertTrue(map(activity).infoWindowTexts(marker(activity, "Truck 01")).contains("Distance from you: 1.11 km"));
    }

    /** Moving: green; stopped with the ignition on: yellow; stopped: red. */
    @Test
    public void eachDeviceIsDrawnWithTheFlagOfItsState() {
        FOXT_MapAllDevicesActivity activity = open();
        assertEquals(Color.rgb(0, 160, 0), centreColour(activity, "Truck 01"));
        assertEquals(Color.rgb(240, 200, 0), centreColour(activity, "Car 03"));
        assertEquals(Color.rgb(210, 0, 0), centreColour(activity, "Van 02"));
    }

    private static int centreColour(FOXT_MapAllDevicesActivity activity, String title) {
        // The colour is read from the centre pixel of the drawn icon, which is where the state
        // colour sits.
        Bitmap icon = marker(activity, title).getIcon().getBitmap(activity);
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    @Test
    public void getValueAsksForTodaysFuelOfThatDevice() {
        FOXT_MapAllDevicesActivity activity = open();
        map(activity).tap(marker(activity, "Truck 01"));
        MapScreens.settleUntil(() -> sheetState(activity) == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals("Get Value", text(activity, R.id.averageTodayFuel));
        click(activity, R.id.averageTodayFuel);
        String summary = MapScreens.last("/reports/summary");
        assertTrue(summary, summary.contains("deviceId=1"));
        String toast = ShadowToast.getTextOfLatestToast();
        // Either toast is accepted, because the summary may contain no fuel data for today.
        assertTrue(toast, toast.startsWith("Today Fuel: ~ ") || toast.equals("No data found"));
    }

    @Test
    public void refreshAndTheLiveFeedRedrawTheDevicesOnce() {
        TestScheduler clock = new TestScheduler();
        // Installed before the screen opens, so the live feed is scheduled on this clock and
        // advances only with it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        FOXT_MapAllDevicesActivity activity = open();
        // The baseline is taken after opening, because opening the screen already loads the
        // devices.
        int loads = requests("/users/3/allDevicesOnMap").size();

        click(activity, R.id.currentButton);
        // A refresh adds exactly one load, and the marker count staying at three shows the redraw
        // replaced markers instead of adding them.
        assertEquals(loads + 1, requests("/users/3/allDevicesOnMap").size());
        assertEquals(3, map(activity).markers().size());

        // Moving the clock 40 seconds is expected to cause exactly one more load.
        clock.advanceTimeBy(40, TimeUnit.SECONDS);
        Screens.settle();
        assertEquals(loads + 2, requests("/users/3/allDevicesOnMap").size());
        assertEquals(3, map(activity).markers().size());

        // Back from another screen, the feed goes on.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Stop, restart and start stand in for leaving and returning. After them, 40 seconds still
        // gives exactly one more load, so the feed keeps running and is not started twice.
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        Screens.settle();
        clock.advanceTimeBy(40, TimeUnit.SECONDS);
        Screens.settle();
        assertEquals(loads + 3, requests("/users/3/allDevicesOnMap").size());
    }
}
