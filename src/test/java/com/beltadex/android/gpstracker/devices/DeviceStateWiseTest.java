/*
 * Robolectric tests for the list of devices in one state, which takes a title and, when shown for
 * another user, that user as extras. Opened from the dashboard, it shows
 * FOXT_DashboardActivity.selectedPositions without a request; opened for a user, it asks the
 * server. That field is static and shared between tests, so clearDashboardSelection empties it
 * after each one. Helpers find a row by name and tap an item of the circle menu by working out
 * where it is drawn.
 */
package com.beltadex.android.gpstracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceStateWiseCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_MapPerDeviceActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserDevicesState;
import com.hitomi.cmlibrary.CircleMenu;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The devices of one state, as the dashboard (title, its list in selectedPositions) and a user's dashboard (title, the user) open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceStateWiseTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @After
    public void clearDashboardSelection() {
        // Without this reset, a selection set by one test would still be in the static field when
        // the next test starts its screen.
        FOXT_DashboardActivity.selectedPositions = new ArrayList();
    }

    private static RecyclerView list(FOXT_DeviceStateWiseCollectionActivity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    @Test
    public void aUsersDevicesOfOneStateAreRequestedAndFilteredLocally() {
        User customer = Session.login("customer");
        Session.login("manager");
        // the dashboard's last selection must not stand in for another user's devices
        FOXT_DashboardActivity.selectedPositions = new ArrayList(List.of(new Object()));
        int mark = Session.mark();
        // The title "All Devices" is sent as status ALL together with the customer's id, and the
        // dummy selection set above is not used.
        FOXT_DeviceStateWiseCollectionActivity screen = Session.start(FOXT_DeviceStateWiseCollectionActivity.class, "All Devices", customer);
        assertEquals("All Devices", screen.getSupportActionBar().getTitle().toString());
        assertEquals("PUT devices/deviceCumPositionsForStatus {\"status\":\"ALL\",\"userId\":3}", Session.since(mark).get(0));
        assertEquals(3, list(screen).getAdapter().getItemCount());

        Session.find(screen.findViewById(R.id.searchView), EditText.class).setText("van");
        Screens.settle();
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertTrue(Session.texts(Session.row(list(screen), 0)).startsWith("Van 02"));
    }

    /** As the dashboard opens it: its selection shown as is, a tap opens the device menu, a long tap the map. */
    private static FOXT_DeviceStateWiseCollectionActivity fromDashboard(String user, String state) {
        // Fills selectedPositions from the user's device states before starting, so the screen has
        // its list when it is created, as it does when the dashboard opens it.
        User me = Session.login(user);
        UserDevicesState devices = Session.call(Session.api().getUserDevicesState(me.getId(), false));
        FOXT_DashboardActivity.selectedPositions = new ArrayList(devices.getDeviceCumPositionList());
        return Session.start(FOXT_DeviceStateWiseCollectionActivity.class, state, null);
    }

    @Test
    public void tapOpensTheDeviceMenuAndLongTapTheMap() {
        int mark = Session.mark();
        FOXT_DeviceStateWiseCollectionActivity screen = fromDashboard("customer", "All Devices");
        // No deviceCumPositionsForStatus request is made: a screen opened without a user shows the
        // selection it was given.
        assertTrue(Session.since(mark).stream().noneMatch(r -> r.contains("deviceCumPositionsForStatus")));
        Session.row(list(screen), 0).performClick();
        Screens.settle();
        assertTrue(Session.dialogTexts().contains("|Car 03|"));
        // Item 0 sits at the top of the ring for any count, so a count of 1 is enough to reach it;
        // the test expects that item to open the map.
        choose(0, 1);
        assertEquals(FOXT_MapPerDeviceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Session.row(list(screen), 1).performLongClick();
        assertEquals(FOXT_MapPerDeviceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commandsAreSentFromTheDeviceMenu() {
        FOXT_DeviceStateWiseCollectionActivity screen = fromDashboard("admin", "All Devices");
        Session.row(list(screen), positionOf(screen, "Truck 01")).performClick();
        Screens.settle();
        // Item 4 of a ten-item ring; the test expects it to open the command list, whose first
        // entry is then clicked.
        choose(4, 10);
        Screens.settle();
        ListView commands = Session.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        int mark = Session.mark();
        commands.performItemClick(null, 0, 0);
        Screens.settle();
        assertTrue(Session.since(mark).get(0), Session.since(mark).get(0).startsWith("POST commands/send {\"deviceId\":1,"));
        assertTrue(Session.dialogTexts().contains("Command sent successfully!"));
    }

    @Test
    public void theReportIsDownloadedOrMailed() {
        Screens.forgetFileRoots();
        FOXT_DeviceStateWiseCollectionActivity screen = fromDashboard("admin", "Idle");
        int mark = Session.mark();
        shadowOf(screen).clickMenuItem(R.id.action_download_device_report);
        Screens.settle();
        // The "Idle" title becomes deviceStatus=IDLE, and selfOnly=true is sent because the screen
        // was opened without a user. The expected line includes its trailing space.
        assertEquals("GET reports/deviceBaseReport?userId=1&deviceStatus=IDLE&selfOnly=true ", Session.since(mark).get(0));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, open.getAction());

        shadowOf(screen).clickMenuItem(R.id.action_mail_device_report);
        // The mail dialog shows the logged-in admin's address and must be confirmed; the confirmed
        // request adds mail=true.
        assertTrue(Session.dialogTexts().contains("Your email: admin@example.com"));
        mark = Session.mark();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertTrue(Session.since(mark).get(0).contains("mail=true"));
        assertTrue(Session.dialogTexts().contains("The report will be mailed to your email id."));
    }

    @Test
    public void onlyAdminsAndManagersGetTheReportMenu() {
        FOXT_DeviceStateWiseCollectionActivity screen = fromDashboard("customer", "Idle");
        assertFalse(shadowOf(screen).getOptionsMenu().hasVisibleItems());
    }

    /**
     * Scrolls to each index and settles before reading its row, because a RecyclerView lays out
     * only the rows near the visible part. Throws an AssertionError naming the device when no row
     * starts with it.
     */
    private static int positionOf(FOXT_DeviceStateWiseCollectionActivity screen, String name) {
        for (int i = 0; i < list(screen).getAdapter().getItemCount(); i++) {
            list(screen).scrollToPosition(i);
            Screens.settle();
            if (Session.texts(Session.row(list(screen), i)).startsWith(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    /** Taps item index of the open device menu, laid out on a ring as the circle menu draws it. */
    private static void choose(int index, int count) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        CircleMenu menu = Session.find(dialog.getWindow().getDecorView(), CircleMenu.class);
        float w = menu.getWidth();
        float h = menu.getHeight();
        // r is a tenth of the smaller side, and ring is the radius the item centres sit on: half
        // the side less 1.1 r. For a 400 by 400 menu, r = 40 and ring = 200 - 44 = 156.
        float r = Math.min(w, h) / 10f;
        float ring = Math.min(w, h) / 2f - r * 1.1f;
        // Angles start at -90 degrees, the top, and go clockwise in equal steps of 360/count.
        // choose(4, 10) gives -90 + 144 = 54 degrees, which on a 400 by 400 menu puts the touch at
        // about (291.7, 326.2).
        double angle = Math.toRadians(-90 + 360.0 * index / count);
        float x = (float) (w / 2 + ring * Math.cos(angle));
        float y = (float) (h / 2 + ring * Math.sin(angle));
        // A down and an up at the same point with no move in between make a tap; both events use
        // time 0.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        Screens.settle();
    }
}
