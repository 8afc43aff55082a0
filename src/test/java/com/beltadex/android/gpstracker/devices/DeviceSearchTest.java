/*
 * Robolectric tests for the device search screens, all on one test server that is reset once per
 * class. The type helper enters text into the search field and returns the result list. The
 * started helper reduces the next started activity to its class name plus the device id in its
 * "data" extra, or to null when nothing started. Tests cover the four-character threshold, a
 * failed search not blocking later ones, the pick-for-result mode, row buttons by role, a delete
 * made in another screen, and the search of devices with positions.
 */
package com.beltadex.android.gpstracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.FOXT_DeviceActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceCheckAPIActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceCumPositionSearchActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceSearchActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceShowActivity;
import com.beltadex.android.gpstracker.FOXT_GeofenceCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_MapPerDeviceActivity;
import com.beltadex.android.gpstracker.FOXT_UserCollectionActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceForGeofenceCreation;
import com.beltadex.android.gpstracker.mvp.model.LogoutData;

import in.beltadex.beltadex.gpstracker.R;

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

/** The device search as the dashboard menu opens it (and as a screen picking a device starts it for a result). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceSearchTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Screens.settle runs before the list is returned, so callers read counts and rows only after
     * the search has been handled.
     */
    private static RecyclerView type(Activity screen, String text) {
        Session.find(screen.findViewById(R.id.searchView), EditText.class).setText(text);
        Screens.settle();
        return screen.findViewById(R.id.searchRecyclerView);
    }

    private static String started(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Returning one string lets a test check class and device id in a single equals. For
        // example, the map screen for device 1 gives its class name followed by " 1".
        return next == null ? null : next.getComponent().getClassName() + " " + Session.gson().fromJson(next.getStringExtra("data"), Device.class).getId();
    }

    @Test
    public void searchStartsAtFourCharactersAndARowOpensItsMap() {
        Session.login("admin");
        FOXT_DeviceSearchActivity screen = Session.start(FOXT_DeviceSearchActivity.class, null, null);
        int mark = Session.mark();
        // "Tru" is three characters and sends nothing; "Truck", at five, sends one request asking
        // for page 0 with 10 results.
        RecyclerView list = type(screen, "Tru");
        assertTrue(Session.since(mark).isEmpty());

        list = type(screen, "Truck");
        assertEquals("PUT android/searchDevice {\"page\":0,\"size\":10,\"search\":\"Truck\"}", Session.since(mark).get(0));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Truck 01", ((TextView) Session.row(list, 0).findViewById(R.id.txtName)).getText().toString());

        Session.row(list, 0).performClick();
        Screens.settle();
        assertEquals(FOXT_MapPerDeviceActivity.class.getName() + " 1", started(screen));
    }

    @Test
    public void aFailedSearchIsShownAndLaterSearchesStillRun() {
        Session.login("admin");
        FOXT_DeviceSearchActivity screen = Session.start(FOXT_DeviceSearchActivity.class, null, null);
        // Logging out through the API leaves the open screen without a session, so the next search
        // fails and must show a dialog. After logging back in, the "Bike" search must still run
        // and find one device.
        Session.call(Session.api().logout(new LogoutData()));
        type(screen, "Truck");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Session.login("admin");
        assertEquals(1, type(screen, "Bike").getAdapter().getItemCount());
    }

    @Test
    public void pickModeReturnsTheDevicePositionOrCancels() {
        Session.login("admin");
        FOXT_DeviceSearchActivity screen = startForResult();
        Session.row(type(screen, "Truck"), 0).performClick();
        Screens.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // In pick mode the row does not start the map. It ends the screen with RESULT_OK and puts
        // the device position as JSON under "result_data".
        DeviceForGeofenceCreation picked = Session.gson().fromJson(shadowOf(screen).getResultIntent().getStringExtra("result_data"), DeviceForGeofenceCreation.class);
        assertEquals(1, picked.getDeviceId());

        screen = startForResult();
        Session.row(type(screen, "Bike"), 0).performClick();
        Screens.settle();
        // For the "Bike" row the screen toasts "No Data" and ends with RESULT_CANCELED instead.
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /**
     * Builds the screen without starting it, sets a calling activity, and only then runs setup, so
     * the screen already knows it was started for a result when it is created.
     */
    private static FOXT_DeviceSearchActivity startForResult() {
        ActivityController<FOXT_DeviceSearchActivity> controller = Robolectric.buildActivity(FOXT_DeviceSearchActivity.class,
                Session.intent(FOXT_DeviceSearchActivity.class, null, null));
        shadowOf(controller.get()).setCallingActivity(new ComponentName(controller.get(), FOXT_GeofenceCollectionActivity.class));
        controller.setup();
        Screens.settle();
        return controller.get();
    }

    @Test
    public void rowButtonsAndTheAdminLongPress() {
        Session.login("admin");
        FOXT_DeviceSearchActivity screen = Session.start(FOXT_DeviceSearchActivity.class, null, null);
        RecyclerView list = type(screen, "Truck");
        Session.row(list, 0).findViewById(R.id.btnEdit).performClick();
        // Each row button starts its own screen, and each carries the same device in "data".
        assertEquals(FOXT_DeviceActivity.class.getName() + " 1", started(screen));
        Session.row(list, 0).findViewById(R.id.btnUsers).performClick();
        assertEquals(FOXT_UserCollectionActivity.class.getName() + " 1", started(screen));
        // The long press is an admin action: for the admin it opens the check screen, and for the
        // manager below nothing starts.
        Session.row(list, 0).performLongClick();
        assertEquals(FOXT_DeviceCheckAPIActivity.class.getName() + " 1", started(screen));

        Session.login("manager");
        screen = Session.start(FOXT_DeviceSearchActivity.class, null, null);
        Session.row(type(screen, "Bike"), 0).performLongClick();
        assertNull(started(screen));
    }

    @Test
    public void theListFollowsDeletesMadeElsewhere() {
        Session.login("admin");
        Device device = Session.newDevice("Searchable van", "359000000000201");
        FOXT_DeviceSearchActivity search = Session.start(FOXT_DeviceSearchActivity.class, null, null);
        RecyclerView list = type(search, "Searchable");
        assertEquals(1, list.getAdapter().getItemCount());

        // The delete happens on a separate show screen while the search stays open. Its list
        // dropping to 0 without typing again shows that the search follows deletes made elsewhere.
        FOXT_DeviceShowActivity show = Session.start(FOXT_DeviceShowActivity.class, device, null);
        show.findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void devicesWithPositionsAreSearchedFromFourCharactersAndOpenTheirMenu() {
        Session.login("customer");
        FOXT_DeviceCumPositionSearchActivity screen = Session.start(FOXT_DeviceCumPositionSearchActivity.class, null, null);
        int mark = Session.mark();
        type(screen, "Tru");
        // The positions search keeps the same threshold and request shape, at its own endpoint.
        assertTrue(Session.since(mark).isEmpty());
        RecyclerView list = type(screen, "Truck");
        assertEquals("PUT android/searchDeviceCumPosition {\"page\":0,\"size\":10,\"search\":\"Truck\"}", Session.since(mark).get(0));
        // The row's texts come back joined by "|", so the name is expected first.
        assertTrue(Session.texts(Session.row(list, 0)).startsWith("Truck 01|"));

        Session.row(list, 0).performClick();
        Screens.settle();
        // A tap opens a dialog naming the device; the long press opens its map.
        assertTrue(Session.dialogTexts().contains("Truck 01"));
        Session.row(list, 0).performLongClick();
        assertEquals(FOXT_MapPerDeviceActivity.class.getName() + " 1", started(screen));

        // As in the plain search, a search after logout fails, and after logging in again "Car 03"
        // is still found.
        Session.call(Session.api().logout(new LogoutData()));
        type(screen, "Bike");
        Session.login("customer");
        assertTrue(Session.texts(Session.row(type(screen, "Car 03"), 0)).startsWith("Car 03|"));
    }
}
