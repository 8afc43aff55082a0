/*
 * Covers the scheduled-report list and the week-days screen it opens for a result. The add button
 * offers report types in a dialog. pickDays runs the week-days screen itself: it ticks days, sets
 * 08:30 and saves. The result is then handed back by hand because Robolectric does not forward it.
 * Adding, editing and deleting each reach the server, so every step settles before the list is
 * read.
 */
package com.beltadex.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import in.beltadex.beltadex.gpstracker.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scheduled reports: a schedule added, its days changed and deleted; the week-days screen's rule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FOXT_ReportSchedulersCollectionActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /** Runs the week-days screen the list opened: ticks the given days (by index), Save, and hands the answer back. */
    private static void pickDays(Activity list, int... days) {
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        // Built from the intent the list started, so whatever the list passed in reaches the
        // week-days screen.
        Activity week = Robolectric.buildActivity(FOXT_ReportWeekCalendarActivity.class, opened.intent).setup().get();
        ViewGroup boxes = week.findViewById(R.id.days);
        for (int day : days) {
            ((CheckBox) boxes.getChildAt(day)).toggle();
        }
        week.findViewById(R.id.txtTime).performClick();
        // The time field opens a TimePickerDialog; updateTime sets 8:30 before its positive button
        // confirms it.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the time dialog so the chosen time is on screen before Save.
        shadowOf(Looper.getMainLooper()).idle();
        week.findViewById(R.id.btnSave).performClick();
        shadowOf(list).receiveResult(opened.intent, shadowOf(week).getResultCode(), shadowOf(week).getResultIntent());
        Screens.settle();
    }

    @Test
    public void addsChangesAndDeletesASchedule() {
        UserSession.login("manager", "manager123");
        Activity activity = Robolectric.buildActivity(FOXT_ReportSchedulersCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FOXT_ReportSchedulersCollectionActivity.class)).setup().get();
        Screens.settle();
        ListView list = activity.findViewById(R.id.listItems);

        activity.findViewById(R.id.buttonAdd).performClick();
        // Item 2 of the type dialog is the one whose rows read "Trips".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        pickDays(activity, 0, 4);
        assertEquals("Trips: Monday, Friday at 08:30", list.getAdapter().getItem(0));

        // Clicking a row reopens the week-days screen for that schedule; the count staying 1 shows
        // the save changed the schedule rather than adding one.
        list.performItemClick(null, 0, 0);
        pickDays(activity, 4, 6);
        assertEquals(1, list.getCount());
        assertEquals("Trips: Monday, Sunday at 08:30", list.getAdapter().getItem(0));

        // A long press asks for confirmation; the positive button deletes, and the list is empty
        // once the server has answered.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals(0, list.getCount());
    }

    @Test
    public void aScheduleWithoutADayIsRefused() {
        UserSession.login("manager", "manager123");
        // Built without an intent and with no day ticked, so Save has to refuse and keep the
        // screen open.
        Activity week = Robolectric.buildActivity(FOXT_ReportWeekCalendarActivity.class).setup().get();
        week.findViewById(R.id.btnSave).performClick();
        assertEquals("Choose at least one day", ShadowToast.getTextOfLatestToast());
        assertFalse(week.isFinishing());
    }
}
