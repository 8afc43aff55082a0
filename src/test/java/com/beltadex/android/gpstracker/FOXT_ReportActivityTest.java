/*
 * Drives the report screen against a freshly seeded server. Each test logs in a seed user and
 * opens the screen with or without a device passed as JSON under "data". It then acts on the views
 * and checks both what is shown and the last request the server recorded. open() builds and
 * settles the activity, truck() fetches the first device from the server, and last() finds the
 * newest request to a path. The range picker is either run for real with its result handed back,
 * or answered directly with an intent carrying start, end and time zone.
 */
package com.beltadex.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltadex.android.gpstracker.datetimerangepicker.DateTimeRangePickerActivity;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.utils.TimeIntervalSpinner;
import com.beltadex.android.gpstracker.utils.filebrowser.BasicFileBrowser;

import java.io.File;
import java.util.List;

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
import org.robolectric.shadows.ShadowToast;

import server.TrackingServer;

/** Reports, opened from the drawer (no extras) or from a device's menu ("data" = the device). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FOXT_ReportActivityTest {

    @BeforeClass
    public static void startServer() {
        // Restarts the server from its seed data so requests and changes made by other test
        // classes do not leak in.
        TestServer.fresh();
    }

    private static FOXT_ReportActivity open(Device device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FOXT_ReportActivity.class);
        if (device != null) {
            // Serialises with the application's own Gson, so the screen parses the extra the same
            // way as a device passed from another screen.
            intent.putExtra("data", ((FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication()).getAppComponent().gson().toJson(device, Device.class));
        }
        FOXT_ReportActivity activity = Robolectric.buildActivity(FOXT_ReportActivity.class, intent).setup().get();
        // Waits for the screen's startup calls to the server to answer before the test reads any
        // view.
        Screens.settle();
        return activity;
    }

    private static Device truck() {
        // Calls the device API directly and blocks for its first answer; it needs the session from
        // the preceding login, and the ids list holds only 1.
        List<Device> devices = UserSession.call(UserSession.api().getDevices(true, 1, java.util.Collections.singletonList(1L), null, null, null));
        return devices.get(0);
    }

    private static TrackingServer.Request last(String path) {
        List<TrackingServer.Request> requests = TestServer.get().getRequests();
        // Walks backwards so that the most recent matching request wins when a screen made
        // several; only the path is matched, not the query.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path().equals(path)) {
                return requests.get(i);
            }
        }
        // Fails the test instead of returning null when the screen never called that path.
        throw new AssertionError("no request to " + path);
    }

    @Test
    public void viewsTheTripsOfTheDeviceOverASpanPickedInTheRangePicker() {
        UserSession.login("admin", "admin123");
        FOXT_ReportActivity activity = open(truck());
        assertEquals("Truck 01", ((TextView) activity.findViewById(R.id.txtDevices)).getText().toString());

        TextView span = activity.findViewById(R.id.txtTimeSpan);
        // Kept to prove that the picked range replaced the initial text.
        String today = span.getText().toString();
        span.performClick();
        ShadowActivity.IntentForResult picking = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DateTimeRangePickerActivity.class.getName(), picking.intent.getComponent().getClassName());
        assertEquals(TimeIntervalSpinner.REQUEST_CODE, picking.requestCode);
        Activity picker = Robolectric.buildActivity(DateTimeRangePickerActivity.class, picking.intent).setup().get();
        shadowOf(picker).clickMenuItem(R.id.dateTimeRangePickerDoneItem);
        // Robolectric does not deliver results between activities by itself, so the picker's
        // result code and intent are handed back by hand, together with the intent that started
        // it.
        shadowOf(activity).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertNotEquals(today, span.getText().toString());

        ((Spinner) activity.findViewById(R.id.spinnerFilter)).setSelection(2);
        // View starts the request, and settle lets its answer fill the list.
        activity.findViewById(R.id.view).performClick();
        Screens.settle();
        // deviceId=1 in the query shows that the device passed in the extra was used.
        assertTrue(last("/api/reports/trips").query().contains("deviceId=1"));
        ListView rows = activity.findViewById(R.id.listRows);
        assertEquals(1, rows.getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("Truck 01: "));
    }

    @Test
    public void theDurationReportsShowTheDevicesRows() {
        UserSession.login("admin", "admin123");
        FOXT_ReportActivity activity = open(truck());
        // 86400000 ms is one day, so the answered span is the 24 hours up to now, in UTC.
        long now = System.currentTimeMillis();
        activity.findViewById(R.id.txtTimeSpan).performClick();
        // The picker is never built: the intent it would get is consumed and answered with the
        // extras the report screen reads.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("startTimeInMillis", now - 86400000L).putExtra("endTimeInMillis", now).putExtra("timeZone", "UTC"));
        ListView rows = activity.findViewById(R.id.listRows);
        // AC, ignition and offline duration
        for (int type = 5; type <= 7; type++) {
            ((Spinner) activity.findViewById(R.id.spinnerFilter)).setSelection(type);
            activity.findViewById(R.id.view).performClick();
            Screens.settle();
            assertEquals(1, rows.getCount());
            assertTrue(rows.getAdapter().getItem(0).toString().startsWith("Truck 01: "));
        }
    }

    @Test
    public void downloadsTheXlsxListedInTheDownloadsAndHasItMailedOnceTheAddressIsConfirmed() {
        UserSession.login("admin", "admin123");
        FOXT_ReportActivity activity = open(truck());
        // The download uses the span the screen set up on opening, since no span is picked here.
        activity.findViewById(R.id.download).performClick();
        Screens.settle();
        // The query must begin with deviceId and then timeSlot.
        assertTrue(last("/api/reports/route").query().startsWith("deviceId=1&timeSlot="));
        File folder = new File(BaseActivity.getAppFolderPath(activity));
        // Index 0 is only this file if the folder holds nothing else; the name carries an
        // eight-digit date and a six-digit time.
        assertTrue(folder.list()[0].matches("route_report_\\d{8}_\\d{6}\\.xlsx"));
        // After saving, the screen offers the file through a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // The downloads, as the drawer opens them: the file is listed and offered to the apps that open it.
        activity.openFileBrowser();
        // openFileBrowser is called directly, as the drawer does, and the browser is built from
        // the intent it started.
        Activity browser = Robolectric.buildActivity(BasicFileBrowser.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView files = browser.findViewById(R.id.listItems);
        assertEquals(folder.list()[0], files.getAdapter().getItem(0));
        files.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(browser).getNextStartedActivity();
        // The chooser wraps the view intent in EXTRA_INTENT, whose data is a content URI under the
        // app's provider authority rather than a file path.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://in.beltadex.beltadex.gpstracker.provider/downloads/GPS-Tracker/" + folder.list()[0], view.getDataString());

        activity.findViewById(R.id.email).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Email asks for confirmation first; only the positive button sends the request with
        // mail=true.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertTrue(last("/api/reports/route").query().contains("mail=true"));
        assertEquals("The report will be mailed to your email id.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesAReportWithoutDevicesAndASpanThatEndsBeforeItStarts() {
        UserSession.login("manager", "manager123");
        // Without a device extra the screen starts with no device chosen, so View is refused
        // before any request is made.
        FOXT_ReportActivity activity = open(null);
        activity.findViewById(R.id.view).performClick();
        // No settle is needed: the refusal happens on the click itself.
        assertEquals("Choose at least one device", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.txtDevices).performClick();
        ShadowAlertDialog choice = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Ticks the first entry of the device dialog and confirms with the positive button; the
        // field then shows that device's name.
        choice.clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("Truck 01", ((TextView) activity.findViewById(R.id.txtDevices)).getText().toString());

        // The start is later than the end, both in epoch milliseconds, so the screen refuses the
        // span as soon as the result arrives, without a View click.
        Intent reversed = new Intent().putExtra("startTimeInMillis", 2000000000000L).putExtra("endTimeInMillis", 1000000000000L)
                .putExtra("timeZone", "UTC");
        activity.findViewById(R.id.txtTimeSpan).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, reversed);
        assertEquals("From date is larger than To date!", ShadowToast.getTextOfLatestToast());
    }
}
