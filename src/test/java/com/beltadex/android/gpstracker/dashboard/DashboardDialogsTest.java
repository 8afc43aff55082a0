/*
 * Opens the dashboard as different users and checks the dialogs it raises from server data: the
 * announcement, the service provider info with its dial action, the app update offer, the device
 * expiry alert and the low points alert. Each test finds its dialog among those Robolectric
 * recorded as shown and presses a button. It then calls Screens.settle before reading the next
 * activity the dashboard started. After each test the opened screens are closed.
 */
package com.beltadex.android.gpstracker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceExpiredOrToExpireActivity;
import com.beltadex.android.gpstracker.FOXT_GPSTrackerApplication;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import in.beltadex.beltadex.gpstracker.R;
import io.reactivex.Observable;

/** The dialogs the dashboard shows when the server's data calls for them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardDialogsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @After
    public void close() {
        Session.closeScreens();
    }

    /**
     * Walks every recorded dialog and returns the first AlertDialog that is still showing and
     * whose title equals title exactly. Dismissed dialogs and dialogs without a title are skipped.
     * Null means no match, which the update test uses to show the offer did not come back.
     */
    private static AlertDialog shownWithTitle(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing() && shadowOf(dialog).getTitle() != null
                    && title.equals(shadowOf(dialog).getTitle().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void announcementAndServiceProviderDialogs() {
        FOXT_DashboardActivity dashboard = DashboardTest.open("admin", "admin123");
        Dialog announcement = null;
        // Recognises the announcement by its txtAnnouncement view, not by a title. If several
        // dialogs match, the loop keeps the last one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.txtAnnouncement) != null) {
                announcement = dialog;
            }
        }
        assertEquals("Welcome to the demo server.", ((TextView) announcement.findViewById(R.id.txtAnnouncement)).getText().toString().trim());
        announcement.findViewById(R.id.btnClose).performClick();
        assertFalse(announcement.isShowing());

        dashboard.findViewById(R.id.btnShowServiceProviderInfo).performClick();
        // The provider dialog's positive button leads to a dial intent. settle lets the click's
        // work finish before the started intent is read.
        AlertDialog provider = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(provider).getMessage().toString().startsWith("Company Name: Demo Fleet Services\nEmail: support@example.com"));
        provider.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+918000000000", dial.getDataString());
    }

    @Test
    public void appUpdateIsOfferedForAnOlderAppUntilPutOff() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Changes the version code Robolectric reports for the app's own package. This must happen
        // before the dashboard opens, because the update dialog appears during that opening.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(app).versionCode = 80402000;
        DashboardTest.open("admin", "admin123");
        AlertDialog update = shownWithTitle("Update app");
        assertEquals("Please update your app.", shadowOf(update).getMessage().toString());
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.settle();

        // A second opening by the same user expects no update dialog, so the put-off choice made
        // with the negative button lasts across openings.
        DashboardTest.open("admin", "admin123");
        assertNull(shownWithTitle("Update app"));
    }

    @Test
    public void expiryAlertListsTheCustomersExpiringDevices() {
        FOXT_DashboardActivity dashboard = DashboardTest.open("customer", "customer123");
        AlertDialog expiry = shownWithTitle("Device Expiry Alert!");
        // The customer has one device expiring soon. The positive button opens the
        // expired-or-expiring screen with that device's id, 3, in brackets as the data extra.
        assertEquals("Devices Expiring soon : 1", shadowOf(expiry).getMessage().toString());
        expiry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        Intent view = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(FOXT_DeviceExpiredOrToExpireActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("[3]", view.getStringExtra("data"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lowBalanceAlertForAPrepaidVendorShortOfPoints() {
        // Creates the vendor as admin with the prepaid flag set and only 2 device points. Saving
        // it with ReportsConfigStore makes the dashboard start for this vendor without logging in
        // as it.
        Session.logIn("admin", "admin123");
        User vendor = new User();
        vendor.setName("Low Points Vendor");
        vendor.setPrepaid(true);
        vendor.setUserLimit(5);
        vendor.setDevicePoints(2);
        User created = ((Observable<User>) ((FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().deviceApi().createUser(vendor)).blockingFirst();
        ReportsConfigStore.saveUser(created);
        Session.start(FOXT_DashboardActivity.class, null);
        AlertDialog alert = shownWithTitle("Low Points Alert");
        // The vendor was created without new-device or renewal points, so those two read 0, next
        // to its 2 device points.
        assertEquals("You have left only Device Points: 2, New Device Points: 0, Device Renewal Points: 0", shadowOf(alert).getMessage().toString());
    }
}
