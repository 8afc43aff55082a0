/*
 * Opens the circle menu of a device row on the dashboard and taps its items, checking the screen
 * or action each one starts. openMenu clicks the row whose device name matches and returns the
 * menu from the dialog that opens. tap works out where an item sits on the menu's ring and sends a
 * touch there. listIn finds the command list inside the commands sheet. The item count depends on
 * the device, ten for Truck 01 and eight for Jeep 06 here, and tap needs that count to place its
 * touch.
 */
package com.beltadex.android.gpstracker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceChartActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceGenericUpdatesActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceShowActivity;
import com.beltadex.android.gpstracker.FOXT_MapPerDeviceActivity;
import com.beltadex.android.gpstracker.FOXT_ReportActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hitomi.cmlibrary.CircleMenu;
import com.mukesh.OtpView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.beltadex.beltadex.gpstracker.R;

/** A device row of the dashboard opens the circle device menu; its items open their screens or act. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceMenuTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @After
    public void close() {
        Session.closeScreens();
    }

    /** Clicks the row of the named device and returns the circle menu it opens. */
    private static CircleMenu openMenu(FOXT_DashboardActivity dashboard, String deviceName) {
        RecyclerView list = dashboard.findViewById(R.id.devicesList);
        // Casts the adapter to the raw BaseQuickAdapter type so each row's DeviceCumPosition can
        // be read by index.
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((DeviceCumPosition) adapter.getItem(i)).getDevice().getName().equals(deviceName)) {
                // Scrolls the row into view and idles the looper before asking for its view
                // holder, since findViewHolderForAdapterPosition gives a holder only for a row
                // that has been laid out.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The dialog header must start with the device name, which shows the menu belongs
                // to the clicked row.
                assertTrue(((TextView) dialog.findViewById(R.id.dialogHeader)).getText().toString().startsWith(deviceName));
                return dialog.findViewById(R.id.circle_menu);
            }
        }
        // If no row carries that name, the test fails with the name as its message.
        throw new AssertionError(deviceName);
    }

    /** Taps sub-menu item index of count on the ring the menu draws them on. */
    private static void tap(CircleMenu menu, int index, int count) {
        // size is the menu's smaller side, r is a tenth of it, and the ring radius is half the
        // size minus 1.1 r. Example: a 400-pixel square gives r = 40 and ring = 200 - 44 = 156.
        float size = Math.min(menu.getWidth(), menu.getHeight()), r = size / 10f, ring = size / 2f - r * 1.1f;
        // Items start at the top, at -90 degrees, and advance clockwise by 360/count degrees. With
        // count 10, index 2 lies at -18 degrees and index 5 at 90 degrees, straight below the
        // centre, because screen y grows downward.
        double angle = Math.toRadians(-90 + 360.0 * index / count);
        float x = menu.getWidth() / 2f + (float) (ring * Math.cos(angle)), y = menu.getHeight() / 2f + (float) (ring * Math.sin(angle));
        // A down and an up at the same point make a tap. Idling the main looper then lets the
        // menu's click handling run.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first ListView found depth-first under view, or null if there is none.
     */
    private static ListView listIn(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void itemsOpenTheirScreens() {
        FOXT_DashboardActivity dashboard = DashboardTest.open("admin", "admin123");
        // admin on Truck 01: map, reports, charts, parking, commands, SMS, view device, documents, call driver, share
        Object[][] screens = {{0, FOXT_MapPerDeviceActivity.class}, {1, FOXT_ReportActivity.class}, {2, FOXT_DeviceChartActivity.class},
                {6, FOXT_DeviceShowActivity.class}, {7, FOXT_DeviceGenericUpdatesActivity.class}};
        for (Object[] screen : screens) {
            tap(openMenu(dashboard, "Truck 01"), (Integer) screen[0], 10);
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(((Class<?>) screen[1]).getName(), next.getComponent().getClassName());
            assertTrue(next.getStringExtra("data").contains("\"name\":\"Truck 01\""));
        }
        // Index 5 starts an ACTION_SENDTO intent, index 8 a dial intent, and index 9 wraps the
        // share in a chooser.
        tap(openMenu(dashboard, "Truck 01"), 5, 10);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(dashboard).getNextStartedActivity().getAction());
        tap(openMenu(dashboard, "Truck 01"), 8, 10);
        assertEquals(Intent.ACTION_DIAL, shadowOf(dashboard).getNextStartedActivity().getAction());
        tap(openMenu(dashboard, "Truck 01"), 9, 10);
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void parkingModeIsSwitchedOnTheServer() {
        FOXT_DashboardActivity dashboard = DashboardTest.open("admin", "admin123");
        // Jeep 06's menu holds eight items, with parking mode at index 3. Confirming must send a
        // PUT for device 6 with true in its query.
        tap(openMenu(dashboard, "Jeep 06"), 3, 8);
        Screens.settle();
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertNotNull(Session.last("PUT /api/devices/6/parkingMode"));
        assertTrue(Session.last("PUT /api/devices/6/parkingMode").query().contains("true"));
    }

    @Test
    public void commandsAreSentBehindThePin() {
        // Saved before the dashboard opens, so the PIN dialog checks entries against 1234.
        CommandPinConfig pin = new CommandPinConfig();
        pin.setSecurePin("1234");
        ReportsConfigStore.saveCommandPinConfig(pin);
        FOXT_DashboardActivity dashboard = DashboardTest.open("admin", "admin123");
        // Index 4 opens the commands sheet after the list of commands has been fetched from the
        // server. The sheet is then found by its fragment tag.
        tap(openMenu(dashboard, "Truck 01"), 4, 10);
        Screens.settle();
        assertNotNull(Session.last("GET /api/commands?"));
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                dashboard.getSupportFragmentManager().findFragmentByTag("CommandsBottomSheetFragment");
        ListView commands = listIn(sheet.getDialog().getWindow().getDecorView());
        long sent = Session.count("POST /api/commands/send");
        // Clicking the first row with no view asks for the PIN. A wrong PIN only shows the
        // mismatch toast, and the send count rises by one only after 1234 is entered.
        commands.performItemClick(null, 0, 0);
        Screens.settle();

        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((OtpView) pinDialog.findViewById(R.id.txtPin)).setText("9999");
        pinDialog.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Pin doesn't match!", ShadowToast.getTextOfLatestToast());
        ((OtpView) pinDialog.findViewById(R.id.txtPin)).setText("1234");
        pinDialog.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertEquals(sent + 1, Session.count("POST /api/commands/send"));
        // The body carries the first row's engineStop command and the PIN that was entered, as
        // pinCommandSend.
        assertTrue(Session.last("POST /api/commands/send").body().contains("engineStop"));
        assertTrue(Session.last("POST /api/commands/send").body().contains("\"pinCommandSend\":\"1234\""));

        // A second tap on the row as its sheet closes asks for the pin again.
        commands.performItemClick(null, 0, 0);
        Screens.settle();
        // A new PIN dialog, not the earlier one, must be the one showing.
        assertTrue(ShadowDialog.getLatestDialog() != pinDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
