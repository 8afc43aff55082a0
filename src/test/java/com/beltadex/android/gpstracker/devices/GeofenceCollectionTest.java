/*
 * Robolectric tests for the geofence list screen, run against one shared test server. The first
 * test makes a circle around a device: Add starts the device search screen, which the test runs
 * from the same intent and whose result it hands back, and then a dialog takes the name and
 * radius. The second sets the static route that the device map leaves behind, so that opening the
 * list turns the route into a line geofence once it is named. Requests are checked through
 * Session.mark and Session.since.
 */
package com.beltadex.android.gpstracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.FOXT_DeviceSearchActivity;
import com.beltadex.android.gpstracker.FOXT_GeofenceCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_MapPerDeviceActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.utils.GeofenceFromRouteData;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The geofence list as the dashboard menu opens it, and as the device map opens it with a route. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GeofenceCollectionTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Works on whichever dialog opened last, so it must be called only after the screen has shown
     * its name dialog; it presses update and then settles.
     */
    private static void fill(String name, String second) {
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.txtFirst)).setText(name);
        ((EditText) dialog.findViewById(R.id.txtSecond)).setText(second);
        dialog.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
    }

    @Test
    public void aCircleIsMadeAroundAPickedDeviceAndDeletedWithALongTap() {
        Session.login("admin");
        FOXT_GeofenceCollectionActivity screen = Session.start(FOXT_GeofenceCollectionActivity.class, null, null);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Row texts are joined by "|", so including the trailing separator matches a whole text,
        // not part of a longer one.
        assertTrue(Session.texts(list).contains("Depot (Main depot)|"));

        screen.findViewById(R.id.buttonAdd).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        ActivityController<FOXT_DeviceSearchActivity> search = Robolectric.buildActivity(FOXT_DeviceSearchActivity.class, pick);
        // Gives the search screen a caller, so its result has a screen to return to.
        shadowOf(search.get()).setCallingActivity(new ComponentName(screen, FOXT_GeofenceCollectionActivity.class));
        search.setup();
        Screens.settle();
        Session.find(search.get().findViewById(R.id.searchView), EditText.class).setText("Truck");
        Screens.settle();
        Session.row(search.get().findViewById(R.id.searchRecyclerView), 0).performClick();
        Screens.settle();
        // Hands the search result back as the system would when the search screen closes, which
        // opens the naming dialog.
        shadowOf(screen).receiveResult(pick, shadowOf(search.get()).getResultCode(), shadowOf(search.get()).getResultIntent());

        int mark = Session.mark();
        fill("Yard", "250");
        // The area is CIRCLE with the picked device's two coordinates and the radius typed in the
        // second field.
        assertTrue(Session.since(mark).get(0), Session.since(mark).get(0).matches("POST geofences \\{\"name\":\"Yard\",\"area\":\"CIRCLE \\([0-9.]+ [0-9.]+, 250\\)\".*"));
        // Splitting "Depot (Main depot)|Yard|" gives two parts because trailing empty strings are
        // dropped, so length minus one, here 1, is the index of the last row.
        int yard = Session.texts(list).split("\\|").length - 1;
        assertTrue(Session.texts(list).endsWith("Yard|"));

        Session.row(list, yard).performLongClick();
        // Confirms the delete dialog that the long tap opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertFalse(Session.texts(list).contains("Yard|"));
    }

    @Test
    public void aRouteFromTheDeviceMapBecomesAGeofenceOnceNamed() {
        Session.login("admin");
        List<Position> route = new ArrayList<>();
        for (double[] point : new double[][]{{12.97, 77.59}, {12.98, 77.60}}) {
            Position position = new Position();
            position.setLatitude(point[0]);
            position.setLongitude(point[1]);
            route.add(position);
        }
        // as the device map leaves it before opening the list
        FOXT_MapPerDeviceActivity.geofenceRouteData = new GeofenceFromRouteData(route, "geofencePolyline");
        // The screen picks up the static route while starting.
        Session.start(FOXT_GeofenceCollectionActivity.class, null, null);

        int mark = Session.mark();
        // An empty name is refused with a toast, and the empty since(mark) shows no request went
        // out.
        fill("", "Highway");
        assertEquals("Enter the geofence name", ShadowToast.getTextOfLatestToast());
        assertTrue(Session.since(mark).isEmpty());
        fill("Highway fence", "Highway");
        // Points are written as their doubles print, so 77.60 appears as 77.6.
        assertTrue(Session.since(mark).get(0).startsWith(
                "POST geofences {\"name\":\"Highway fence\",\"description\":\"Highway\",\"area\":\"LINESTRING (12.97 77.59, 12.98 77.6)\""));
    }
}
