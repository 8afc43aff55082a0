/*
 * Exercises the dashboard's options menu, with each test opening the dashboard through
 * DashboardTest.open. Navigation items are checked from a table of menu id and expected activity:
 * each is clicked, then the intent Robolectric recorded is read. Each mail report item goes
 * through a confirm dialog whose positive button must send exactly one more request carrying
 * mail=true. The delete-expired items go through a days dialog that either sends the days as a
 * query parameter or shows an error in the layout. Request counts and last requests come from
 * Session and are compared before and after each action, so earlier calls never affect the result.
 */
package com.beltadex.android.gpstracker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.beltadex.android.gpstracker.FOXT_CsvOperationsActivity;
import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceCumPositionSearchActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceSearchActivity;
import com.beltadex.android.gpstracker.FOXT_FuelCalculationActivity;
import com.beltadex.android.gpstracker.FOXT_GeofenceCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_GroupCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_NotificationCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_PointsTransactionActivity;
import com.beltadex.android.gpstracker.FOXT_ServerActivity;
import com.beltadex.android.gpstracker.FOXT_UserActivity;
import com.beltadex.android.gpstracker.FOXT_UserCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_UserSearchActivity;
import com.beltadex.android.gpstracker.FOXT_VendorAccountActivity;
import com.beltadex.android.gpstracker.FOXT_VendorAccountTransactionActivity;
import com.beltadex.android.gpstracker.FOXT_VendorBillingSchedulerActivity;
import com.beltadex.android.gpstracker.FOXT_VendorBillingSchedulerTransactionActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;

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

/** The dashboard's options menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardMenuTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @After
    public void close() {
        Session.closeScreens();
    }

    @Test
    public void itemsOpenTheirScreens() {
        FOXT_DashboardActivity dashboard = DashboardTest.open("admin", "admin123");
        // Pairs each menu item id with the activity class its click must start. The admin account
        // is used because items such as the server screen are hidden from a vendor, as the next
        // test checks.
        Object[][] items = {
                {R.id.action_fuel_readings, FOXT_FuelCalculationActivity.class}, {R.id.action_server, FOXT_ServerActivity.class},
                {R.id.action_all_users, FOXT_UserCollectionActivity.class}, {R.id.action_all_devices, FOXT_DeviceCollectionActivity.class},
                {R.id.action_all_groups, FOXT_GroupCollectionActivity.class}, {R.id.action_geofences, FOXT_GeofenceCollectionActivity.class},
                {R.id.action_account_transactions, FOXT_VendorAccountTransactionActivity.class},
                {R.id.action_transactions, FOXT_PointsTransactionActivity.class},
                {R.id.action_vendor_billing_transactions, FOXT_VendorBillingSchedulerTransactionActivity.class},
                {R.id.action_billing_transactions, FOXT_VendorBillingSchedulerActivity.class},
                {R.id.action_search_users, FOXT_UserSearchActivity.class}, {R.id.action_search_devices, FOXT_DeviceSearchActivity.class},
                {R.id.action_search_devices_cum_positions, FOXT_DeviceCumPositionSearchActivity.class},
                {R.id.action_create_user, FOXT_UserActivity.class}, {R.id.action_create_device, FOXT_DeviceActivity.class},
                {R.id.action_csv_operations, FOXT_CsvOperationsActivity.class},
                {R.id.action_notifications, FOXT_NotificationCollectionActivity.class}};
        for (Object[] item : items) {
            // Requires the click to be handled. getNextStartedActivity removes the oldest intent
            // not yet read, so each row reads the intent its own click started.
            assertTrue(shadowOf(dashboard).clickMenuItem((Integer) item[0]));
            assertEquals(((Class<?>) item[1]).getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void vendorSeesItsAccountPointsAndCannotCreateWithoutPoints() {
        // The manager account acts as a vendor: its menu shows the my-points item and hides the
        // server item.
        FOXT_DashboardActivity dashboard = DashboardTest.open("manager", "manager123");
        assertTrue(shadowOf(dashboard).getOptionsMenu().findItem(R.id.action_my_points).isVisible());
        assertFalse(shadowOf(dashboard).getOptionsMenu().findItem(R.id.action_server).isVisible());

        // The points dialog shows the manager's maiden points and revival points, and its close
        // button must dismiss it.
        shadowOf(dashboard).clickMenuItem(R.id.action_my_points);
        Dialog points = ShadowDialog.getLatestDialog();
        assertEquals("5", ((TextView) points.findViewById(R.id.txtUserMaidenPoints)).getText().toString());
        assertEquals("3", ((TextView) points.findViewById(R.id.txtUserRevivalPoints)).getText().toString());
        points.findViewById(R.id.btnClose).performClick();
        assertFalse(points.isShowing());

        shadowOf(dashboard).clickMenuItem(R.id.action_my_device_points);
        assertEquals("25", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtDevicePoints)).getText().toString());

        // The vendor account screen receives the account as its data extra, which must contain
        // 1500.
        shadowOf(dashboard).clickMenuItem(R.id.action_vendorAccount);
        assertTrue(shadowOf(dashboard).getNextStartedActivity().getStringExtra("data").contains("1500"));
    }

    @Test
    public void eachMailReportIsAskedOfTheServer() {
        FOXT_DashboardActivity dashboard = DashboardTest.open("admin", "admin123");
        // Pairs each mail item with the report path it must request. Two paths repeat: the device
        // and all-device items share one report, as do the active and inactive group status items.
        Object[][] reports = {
                {R.id.action_mail_user_device_report, "reports/usersAndDevicesBasic"}, {R.id.action_mail_device_report, "reports/deviceBaseReport"},
                {R.id.action_mail_all_device_report, "reports/deviceBaseReport"}, {R.id.action_mail_user_basic_report, "reports/usersBasicReport"},
                {R.id.action_mail_device_status_group_report, "reports/deviceStatusGroupReport"},
                {R.id.action_mail_device_inactive_group_report, "reports/deviceStatusGroupReport"}};
        for (Object[] report : reports) {
            // Reading the count before the click lets the check require exactly one new request
            // for each item, however many earlier rows hit the same path.
            long before = Session.count("GET /api/" + report[1]);
            shadowOf(dashboard).clickMenuItem((Integer) report[0]);
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Confirm Email Id?", shadowOf(confirm).getTitle().toString());
            // Confirming the email id sends the request. settle lets the answer arrive so the
            // Report dialog that follows can be read.
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.settle();
            assertEquals(before + 1, Session.count("GET /api/" + report[1]));
            assertTrue(Session.last("GET /api/" + report[1]).query().contains("mail=true"));
            assertEquals("Report", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
        // The inactive group item is the last row, so the last group status request must carry
        // IN_ACTIVE in its query.
        assertTrue(Session.last("reports/deviceStatusGroupReport").query().contains("IN_ACTIVE"));
    }

    @Test
    public void deleteExpiredAsksForDaysAndCopiesTheIds() {
        FOXT_DashboardActivity dashboard = DashboardTest.open("admin", "admin123");
        shadowOf(dashboard).clickMenuItem(R.id.action_delete_all_expired_devices);
        Dialog days = ShadowDialog.getLatestDialog();
        ((EditText) days.findViewById(R.id.txtDays)).setText("3650");
        days.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertTrue(Session.last("GET /api/devices/deleteExpiredDevicesOlderThanProvidedDays").query().contains("days=3650"));
        // The toast reports how many device ids were copied. With this data it expects zero.
        assertEquals("Total 0 Device Ids Copied!", ShadowToast.getTextOfLatestToast());

        shadowOf(dashboard).clickMenuItem(R.id.action_delete_all_expired_users);
        days = ShadowDialog.getLatestDialog();
        ((EditText) days.findViewById(R.id.txtDays)).setText("3650");
        days.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        // The user variant is matched on a path that already includes its query.
        assertNotNull(Session.last("GET /api/users/deleteExpiredUsersOlderThanProvidedDays?days=3650"));
        assertEquals("Total 0 User Ids Copied!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteExpiredRefusesDaysThatAreNoNumber() {
        FOXT_DashboardActivity dashboard = DashboardTest.open("admin", "admin123");
        // Pressing update with the days field left empty must not reach the server, so the count
        // stays the same. The error text appears inside the dashboard's progress layout rather
        // than in a dialog.
        long before = Session.count("deleteExpiredUsersOlderThanProvidedDays");
        shadowOf(dashboard).clickMenuItem(R.id.action_delete_all_expired_users);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertEquals(before, Session.count("deleteExpiredUsersOlderThanProvidedDays"));
        assertNotNull(DashboardTest.findText(dashboard.findViewById(R.id.progressRelativeLayout), "Days must be a number"));
    }
}
