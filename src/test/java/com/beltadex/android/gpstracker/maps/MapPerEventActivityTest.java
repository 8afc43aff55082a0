/*
 * Checks the map screen for a single event position, which receives the position as "data" and its
 * device as "ex_data". One test follows the real path from the reports screen, where clicking an
 * event row fetches the position and starts this screen; the others open it directly with a
 * position fetched by id. They check the marker's title and snippet, the camera target, the bottom
 * sheet opening on a marker tap and hiding when the info window is closed, the my-location layer
 * and the fuel request.
 */
package com.beltadex.android.gpstracker.maps;

import static com.beltadex.android.gpstracker.maps.MapScreens.click;
import static com.beltadex.android.gpstracker.maps.MapScreens.map;
import static com.beltadex.android.gpstracker.maps.MapScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.beltadex.android.gpstracker.FOXT_MapPerEventActivity;
import com.beltadex.android.gpstracker.FOXT_ReportActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.google.android.gms.maps.MapProbe;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import in.beltadex.beltadex.gpstracker.R;

/** The map of one event's position ("data" = the position, "ex_data" = its device), opened from an event row of the reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapPerEventActivityTest {

    @BeforeClass
    public static void startServer() {
        // Reset once per class; each test only reads data and checks requests made after it
        // starts, so sharing the server is harmless.
        TestServer.fresh();
    }

    @After
    public void close() {
        MapScreens.closeAll();
    }

    /**
     * Fetches one position by id from the device's positions and opens the screen with it and the
     * device, the same two extras an event row would pass.
     */
    private static FOXT_MapPerEventActivity open(long positionId) {
        User user = MapScreens.login("customer", "customer123");
        Device device = MapScreens.device(user, 1);
        List<Position> positions = MapScreens.call(MapScreens.graph().deviceApi().getPositions(1, Collections.singletonList(positionId), null, null));
        return MapScreens.open(FOXT_MapPerEventActivity.class, positions.get(0), device);
    }

    private static int sheetState(FOXT_MapPerEventActivity activity) {
        return BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet)).getState();
    }

    @Test
    public void eventRowOfTheReportOpensItsPositionOnTheMap() {
        User user = MapScreens.login("customer", "customer123");
        FOXT_ReportActivity report = MapScreens.open(FOXT_ReportActivity.class, MapScreens.device(user, 1), null);
        long now = System.currentTimeMillis();
        report.findViewById(R.id.txtTimeSpan).performClick();
        // Returns a one-day range (86 400 000 ms back from now) as the result of the time-span
        // picker the click started.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("startTimeInMillis", now - 86_400_000L).putExtra("endTimeInMillis", now).putExtra("timeZone", "UTC"));
        ((Spinner) report.findViewById(R.id.spinnerFilter)).setSelection(1);
        click(report, R.id.view);
        ListView rows = report.findViewById(R.id.listRows);
        MapScreens.settleUntil(() -> rows.getCount() > 0);
        int asked = MapScreens.requests("/positions").size();
        // Activities started earlier are cleared, so the next one peeked below is the one started
        // by the row click.
        shadowOf(report).clearNextStartedActivities();
        for (int i = 0; i < rows.getCount(); i++) {
            // Only rows whose text ends with the ignition-on event are clicked.
            if (rows.getAdapter().getItem(i).toString().endsWith("ignitionOn")) {
                rows.performItemClick(null, i, i);
            }
        }
        // Two waits, because the position request and then the start of the map screen arrive in
        // separate steps.
        MapScreens.settleUntil(() -> MapScreens.requests("/positions").size() > asked);
        MapScreens.settleUntil(() -> shadowOf(report).peekNextStartedActivity() != null);
        // The first request after the click asks for position 10 of device 1, the position the
        // event points at.
        assertTrue(MapScreens.requests("/positions").get(asked).contains("deviceId=1&id=10"));
        Intent intent = MapScreens.nextStarted(report);
        assertEquals(FOXT_MapPerEventActivity.class.getName(), intent.getComponent().getClassName());

        FOXT_MapPerEventActivity activity = MapScreens.start(FOXT_MapPerEventActivity.class, intent);
        MapProbe map = map(activity);
        assertEquals(1, map.markers().size());
        Marker marker = map.markers().get(0);
        assertEquals("Truck 01", marker.getTitle());
        assertEquals("MG Road", marker.getSnippet());
        // The camera is centred on the event's position rather than on a live one.
        assertEquals(12.965, map.target().latitude, 1e-9);
    }

    @Test
    public void markerTapShowsTheDetailsAndClosingItsInfoWindowHidesThem() {
        FOXT_MapPerEventActivity activity = open(10);
        // The details sheet starts hidden until a marker is tapped.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState(activity));
        MapProbe map = map(activity);
        Marker marker = map.markers().get(0);
        map.tap(marker);
        // One second of main-looper time lets the sheet finish animating before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(activity));
        assertEquals("64.8 km/h", text(activity, R.id.speed));
        assertEquals(marker, map.infoWindowMarker());

        // Tapped again so the info window is open before the away tap closes it.
        map.tap(marker);
        map.tapAway();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState(activity));
    }

    @Test
    public void withTheLocationPermissionTheMapShowsMyLocation() {
        MapScreens.phoneAt(12.9816, 77.5946);
        assertTrue(map(open(10)).myLocationEnabled());
    }

    @Test
    public void getValueAsksForTodaysFuelOfTheDevice() {
        // Position 11 is used here; the fuel request is scoped by the device, not by the position.
        FOXT_MapPerEventActivity activity = open(11);
        map(activity).tap(map(activity).markers().get(0));
        assertEquals("Get Value", text(activity, R.id.averageTodayFuel));
        click(activity, R.id.averageTodayFuel);
        String summary = MapScreens.last("/reports/summary");
        assertTrue(summary, summary.contains("deviceId=1"));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Today Fuel: ~ ") || toast.equals("No data found"));
    }
}
