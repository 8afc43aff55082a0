/*
 * Each test logs in as a different user against a server made fresh once for the class. A screen
 * started anew reloads calendars and then notifications from the server. rows lays out a
 * RecyclerView so every item has a view holder, and it is also used by other test classes.
 * Creating, editing and deleting go through dialogs, and each change must show in the open screen
 * and again after a reload. The notification the test creates is the only one with SMS on, and
 * rowWithSms finds it by that.
 */
package com.beltadex.android.gpstracker.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.FOXT_NotificationCollectionActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import in.beltadex.beltadex.gpstracker.R;

/** The notification list: calendars then notifications, the dialog that creates, edits and deletes, the test notification. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationCollectionTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    static List<List<String>> rows(RecyclerView list) {
        // Laying out 720 by 20000 pixels, 360dp at xhdpi's factor of two, gives every item a bound
        // view holder. Otherwise findViewHolderForAdapterPosition returns null for rows off
        // screen.
        list.measure(0, 0);
        list.layout(0, 0, 720, 20000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row becomes the visible texts of its item view, in layout order.
            rows.add(LoggedIn.texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    private static List<List<String>> rows(FOXT_NotificationCollectionActivity screen) {
        return rows((RecyclerView) screen.findViewById(R.id.recyclerView));
    }

    /**
     * Each tick is the id of a check box that is clicked. A click toggles, so a box already ticked
     * would be cleared. The dialog is returned so the caller can check whether it closed.
     */
    private static Dialog save(Dialog dialog, int... ticks) {
        for (int tick : ticks) {
            ((CheckBox) dialog.findViewById(tick)).performClick();
        }
        dialog.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        return dialog;
    }

    /**
     * Returns the first row that shows "SMS: YES", or -1 when none does; the last assertion relies
     * on that -1 after deletion.
     */
    private static int rowWithSms(List<List<String>> rows) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains("SMS: YES")) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void calendarsAndNotificationsAreListed() {
        LoggedIn.as("customer", "customer123");
        int mark = LoggedIn.mark();
        FOXT_NotificationCollectionActivity screen = LoggedIn.start(FOXT_NotificationCollectionActivity.class, null);
        // Exactly one calendars request and one notifications request must follow the start.
        assertTrue(LoggedIn.requests(mark, "GET calendars").size() == 1 && LoggedIn.requests(mark, "GET notifications").size() == 1);
        List<String> row = rows(screen).get(0);
        // The first row is expected to name its calendar and show its web and mail channels.
        assertTrue(row.toString(), row.contains("Calendar: Weekdays") && row.contains("Web: YES") && row.contains("Mail: NO"));
    }

    @Test
    public void aCreatedEditedAndDeletedNotificationShowsAtOnceAndOnTheNextLoad() {
        LoggedIn.as("admin", "admin123");
        FOXT_NotificationCollectionActivity screen = LoggedIn.start(FOXT_NotificationCollectionActivity.class, null);
        int before = rows(screen).size();
        screen.findViewById(R.id.buttonAdd).performClick();
        Screens.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Create Notification", ((TextView) dialog.findViewById(R.id.dialogHeader)).getText().toString());
        RecyclerView alarms = dialog.findViewById(R.id.alarmsList);
        // In the alarm list, row 1 must read SOS.
        assertEquals(List.of("SOS"), rows(alarms).get(1));
        // Tapping positions 1 and 7 selects two alarms, which the request below must carry as
        // "sos,powerCut" in that order.
        alarms.findViewHolderForAdapterPosition(1).itemView.performClick();
        alarms.findViewHolderForAdapterPosition(7).itemView.performClick();
        int mark = LoggedIn.mark();
        // Ticks SMS and saves. A dialog that is no longer showing means the save succeeded.
        assertFalse(save(dialog, R.id.chkSms).isShowing());
        String body = LoggedIn.requests(mark, "POST notifications").get(0).body();
        // The notificators must be just "sms", and the alarms must be joined by a comma without
        // spaces.
        assertTrue(body, body.contains("\"notificators\":\"sms\"") && body.contains("\"alarms\":\"sos,powerCut\""));
        assertEquals(before + 1, rows(screen).size());

        // A fresh screen proves the new notification came back from the server.
        screen = LoggedIn.start(FOXT_NotificationCollectionActivity.class, null);
        int created = rowWithSms(rows(screen));
        assertTrue(created >= 0);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(created).itemView.performClick();
        Screens.settle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update Notification", ((TextView) dialog.findViewById(R.id.dialogHeader)).getText().toString());
        // Ticks mail on top of SMS, so rowWithSms still finds the same row after the update.
        save(dialog, R.id.chkMail);
        screen = LoggedIn.start(FOXT_NotificationCollectionActivity.class, null);
        created = rowWithSms(rows(screen));
        assertTrue(rows(screen).get(created).contains("Mail: YES") && rows(screen).get(created).contains("( sos,powerCut )"));

        list = screen.findViewById(R.id.recyclerView);
        // A long press asks for confirmation in a framework AlertDialog, whose positive button
        // deletes.
        list.findViewHolderForAdapterPosition(created).itemView.performLongClick();
        mark = LoggedIn.mark();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // The prefix matches a DELETE for any id under notifications/.
        assertEquals(1, LoggedIn.requests(mark, "DELETE notifications/").size());
        // The open screen must drop the row without reloading.
        assertEquals(before, rows(screen).size());
        assertEquals(-1, rowWithSms(rows(LoggedIn.start(FOXT_NotificationCollectionActivity.class, null))));
    }

    @Test
    public void aTestNotificationIsSentThroughTheChosenChannel() {
        LoggedIn.as("manager", "manager123");
        FOXT_NotificationCollectionActivity screen = LoggedIn.start(FOXT_NotificationCollectionActivity.class, null);
        shadowOf(screen).clickMenuItem(R.id.action_test_notification);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        int mark = LoggedIn.mark();
        // Position 3 of the channel list must send the test to the firebase path, for the user the
        // query names as userId=2.
        choice.getListView().performItemClick(null, 3, 3);
        Screens.settle();
        assertEquals("/api/notifications/test/firebase", LoggedIn.requests(mark, "POST notifications/test").get(0).path());
        assertEquals("userId=2", LoggedIn.requests(mark, "POST notifications/test").get(0).query());
    }
}
