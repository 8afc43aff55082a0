/*
 * Most tests log in as manager and start the screen with no data. pickRange then opens the range
 * dialog behind the view, download or email button. It sets From through a date picker, confirms
 * two dialogs and applies. The range is checked before any request: more than 90 days, or From
 * after To, only shows a toast. The list is read through NotificationCollectionTest.rows. A
 * request's query or the saved file is checked, each counted from a mark taken right before the
 * action.
 */
package com.beltadex.android.gpstracker.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.FOXT_PointsTransactionActivity;
import com.beltadex.android.gpstracker.FOXT_UserActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.datetimerangepicker.DateTimeRangePickerActivity;
import com.beltadex.android.gpstracker.mvp.model.PointsRequest;
import com.beltadex.android.gpstracker.mvp.model.User;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.beltadex.beltadex.gpstracker.R;
import server.TrackingServer;

/** Points transactions: viewed, filtered by purpose, downloaded and mailed over a picked range; a points change as listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointsTransactionTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Searches depth first for the first Button whose text starts with the prefix, and returns
     * null when there is none. A changed label therefore fails as a null pointer at the click.
     */
    private static Button button(View view, String prefix) {
        if (view instanceof Button && ((Button) view).getText().toString().startsWith(prefix)) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks one of the screen's buttons, picks "from" as that many days back, and applies the range. */
    private static void pickRange(FOXT_PointsTransactionActivity screen, int action, int daysBack) {
        // action is the view, download or email button; each opens the same range dialog.
        screen.findViewById(action).performClick();
        Screens.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Clicking From leaves a DatePickerDialog as the latest dialog.
        button(picker.getWindow().getDecorView(), "From").performClick();
        // A negative daysBack, such as -1, sets From to tomorrow, which the backwards-range test
        // relies on.
        LocalDate from = LocalDate.now().minusDays(daysBack);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0 while Joda's start at 1, so March, month 3, is passed
        // as 2.
        date.updateDate(from.getYear(), from.getMonthOfYear() - 1, from.getDayOfMonth());
        // Two positive answers: the first confirms the date picker, the second whatever
        // AlertDialog is latest after it.
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        button(picker.getWindow().getDecorView(), "Apply").performClick();
        Screens.settle();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Screens.settle();
    }

    /**
     * Logs in as manager and starts the screen with no data, so it lists the manager's own
     * transactions.
     */
    private static FOXT_PointsTransactionActivity open() {
        LoggedIn.as("manager", "manager123");
        return LoggedIn.start(FOXT_PointsTransactionActivity.class, null);
    }

    @Test
    public void viewListsTheTransactionsOfTheRangeWithThePurposeFilter() {
        FOXT_PointsTransactionActivity screen = open();
        pickRange(screen, R.id.view, 30);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Over the last 30 days the manager is expected to have two transactions.
        assertEquals(2, NotificationCollectionTest.rows(list).size());

        shadowOf(screen).clickMenuItem(R.id.action_transaction_purpose);
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the purpose list must turn into transactionType=ADD and
        // transactionPurpose=DEVICE_POINTS in the next query.
        filter.getListView().performItemClick(filter.getListView(), 2, 2);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Taken after the filter is set, so only the reload's request is read.
        int mark = LoggedIn.mark();
        pickRange(screen, R.id.view, 30);
        String query = LoggedIn.requests(mark, "GET pointsTransactions/getTransactions").get(0).query();
        assertTrue(query, query.contains("transactionType=ADD") && query.contains("transactionPurpose=DEVICE_POINTS"));
        List<List<String>> rows = NotificationCollectionTest.rows(list);
        assertEquals(1, rows.size());
        // With the filter only one row remains, the one adding 30 points.
        assertTrue(rows.get(0).toString(), rows.get(0).contains("+30"));
    }

    @Test
    public void aRangeFromTheOtherRangeScreenIsCheckedAndLoadsAfterTheScreenStopped() {
        LoggedIn.as("manager", "manager123");
        // The controller is kept so the screen can be stopped while the other range screen covers
        // it.
        ActivityController<FOXT_PointsTransactionActivity> controller = Robolectric.buildActivity(FOXT_PointsTransactionActivity.class).setup();
        FOXT_PointsTransactionActivity screen = controller.get();
        screen.findViewById(R.id.view).performClick();
        Screens.settle();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Other range").performClick();
        Screens.settle();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DateTimeRangePickerActivity.class.getName(), picker.getComponent().getClassName());
        controller.pause().stop();

        int mark = LoggedIn.mark();
        // One day is 86,400,000 ms; the long constant keeps 120 days, 10,368,000,000 ms, from
        // overflowing int.
        long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
        // 120 days is over the 90-day limit, so this result is refused with a toast.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, range(now - 120 * day, now));
        assertEquals("Dates difference can't be more than 90 days!", ShadowToast.getTextOfLatestToast());
        // Start after end is refused with the other toast.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, range(now, now - day));
        assertEquals("From date is larger than To date!", ShadowToast.getTextOfLatestToast());
        // Neither refused range may have reached the server.
        assertTrue(LoggedIn.requests(mark, "GET pointsTransactions").isEmpty());
        // A valid 30-day range arrives while the screen is stopped; its list must appear once the
        // screen is resumed and settled.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, range(now - 30 * day, now));
        controller.restart().resume();
        Screens.settle();
        assertEquals(2, NotificationCollectionTest.rows((RecyclerView) screen.findViewById(R.id.recyclerView)).size());
    }

    @Test
    public void aBackwardsRangeFromThePickerIsRefused() {
        FOXT_PointsTransactionActivity screen = open();
        int mark = LoggedIn.mark();
        pickRange(screen, R.id.view, -1);
        assertEquals("From date is larger than To date!", ShadowToast.getTextOfLatestToast());
        assertTrue(LoggedIn.requests(mark, "GET pointsTransactions").isEmpty());
    }

    @Test
    public void aPointsChangeListsWithItsRateRemarksAndUser() {
        // The customer login only supplies the customer User; the manager login after it is the
        // session that changes points.
        User customer = LoggedIn.as("customer", "customer123");
        LoggedIn.as("manager", "manager123");
        // The customer goes to the user screen as JSON in the "data" extra.
        FOXT_UserActivity user = LoggedIn.start(FOXT_UserActivity.class, customer);
        user.findViewById(R.id.btnPoints).performClick();
        Dialog points = ShadowDialog.getLatestDialog();
        ((EditText) points.findViewById(R.id.txtUserMaidenPoints)).setText("2");
        ((EditText) points.findViewById(R.id.txtUserMaidenRate)).setText("150");
        ((EditText) points.findViewById(R.id.txtRemarks)).setText("Festival offer");
        points.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        FOXT_PointsTransactionActivity screen = LoggedIn.start(FOXT_PointsTransactionActivity.class, customer);
        pickRange(screen, R.id.view, 30);
        List<String> row = NotificationCollectionTest.rows((RecyclerView) screen.findViewById(R.id.recyclerView)).get(0);
        // The rate is shown as a decimal, "150.0", next to the customer's full name and the
        // remarks.
        assertTrue(row.toString(), row.containsAll(List.of("Rate : 150.0", "User Name: Chitra Customer", "Remarks : Festival offer")));
    }

    @Test
    public void aRecycledRowShowsNoDetailsOfTheRowBefore() {
        User admin = LoggedIn.as("admin", "admin123");
        // Two changes made straight through the API: 5 points at rate 100, then a DEVICE_EXTEND of
        // -1 at rate 0 with null remarks.
        LoggedIn.call(LoggedIn.api().updateUserPoints(new PointsRequest(admin.getId(), "USER_MAIDEN_POINTS", 5, 100, null)));
        LoggedIn.call(LoggedIn.api().updateUserPoints(new PointsRequest(admin.getId(), "DEVICE_EXTEND", -1, 0, null)));
        FOXT_PointsTransactionActivity screen = LoggedIn.start(FOXT_PointsTransactionActivity.class, admin);
        pickRange(screen, R.id.view, 30);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Row 0 must name the user.
        assertTrue(NotificationCollectionTest.rows(list).get(0).contains("User Name: Admin"));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, 1);
        List<String> texts = LoggedIn.texts(row.itemView);
        assertTrue(texts.toString(), texts.contains("-1") && !texts.contains("User Name: Admin"));
    }

    /**
     * Builds the result the other range screen would return: start and end in milliseconds plus a
     * time zone.
     */
    private static Intent range(long start, long end) {
        return new Intent().putExtra("startTimeInMillis", start).putExtra("endTimeInMillis", end).putExtra("timeZone", "Asia/Kolkata");
    }

    @Test
    public void downloadSavesTheFileAndOffersToOpenIt() {
        Screens.forgetFileRoots();
        FOXT_PointsTransactionActivity screen = open();
        pickRange(screen, R.id.download, 30);
        // The positive answer to the dialog shown after the download opens a chooser.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser wraps the actual ACTION_VIEW intent in EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is served through the app's content provider under downloads/GPS-Tracker. Only
        // the name's prefix is checked, since the rest varies.
        assertTrue(view.getData().toString(), view.getData().toString().startsWith("content://in.beltadex.beltadex.gpstracker.provider/downloads/GPS-Tracker/points_transactions_"));
        // The MIME type must be that of an xlsx workbook.
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", view.getType());
        // A positive SIZE from the provider shows the file was written with content; try closes
        // the cursor.
        try (Cursor file = screen.getContentResolver().query(view.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst() && file.getLong(file.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
    }

    @Test
    public void emailAsksToConfirmTheAddressThenAsksTheServerToMail() {
        FOXT_PointsTransactionActivity screen = open();
        pickRange(screen, R.id.email, 30);
        // The first dialog is answered negatively and the next positively. The mark between them
        // means only the positive answer may send the request.
        answer(DialogInterface.BUTTON_NEGATIVE);
        int mark = LoggedIn.mark();
        answer(DialogInterface.BUTTON_POSITIVE);
        TrackingServer.Request request = LoggedIn.requests(mark, "GET pointsTransactions/getTransactions").get(0);
        // mail=true asks the server to mail the transactions rather than list them.
        assertTrue(request.query().contains("mail=true"));
        assertEquals("The transactions will be mailed to your email id.", ShadowToast.getTextOfLatestToast());
    }
}
