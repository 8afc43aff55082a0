/*
 * Drives the dashboard's navigation drawer against the test server, with one test for each group
 * of menu items. Each test opens a dashboard through DashboardTest.open with a seeded account and
 * fires a menu item by id through select. Where the item raises an AlertDialog, the test presses a
 * button through answer. Outcomes are read from the next started Intent, the latest dialog, the
 * server's request log through Session, and the values ReportsConfigStore keeps. The server is
 * reset only once per class, so its request log and stored data carry from test to test, and
 * checks use counts or the last matching request.
 */
package com.beltadex.android.gpstracker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_GeofenceCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_LoginActivity;
import com.beltadex.android.gpstracker.FOXT_MapAllDevicesActivity;
import com.beltadex.android.gpstracker.FOXT_ReportActivity;
import com.beltadex.android.gpstracker.FOXT_SettingsActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.beltadex.android.gpstracker.utils.filebrowser.BasicFileBrowser;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import in.beltadex.beltadex.gpstracker.R;

/** The dashboard's navigation drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawerTest {

    /**
     * Runs once per class, so every test here shares the same server data and the same growing
     * request log.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Runs after every test. It destroys the screens kept by Session.start and drops the fcm.token
     * property, so a token set by one test is not seen by the next.
     */
    @After
    public void close() {
        Session.closeScreens();
        System.clearProperty("fcm.token");
    }

    /**
     * performIdentifierAction sends the item to the menu's handler the same way a tap would,
     * without the drawer having to be opened. Idling the main looper then runs whatever the
     * handler posted, such as showing a dialog or starting an activity.
     */
    private static void select(FOXT_DashboardActivity dashboard, int id) {
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects an alert dialog to be showing, because getLatestAlertDialog gives null when none was
     * shown. The button is AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE, and Screens.settle lets
     * any server call started by the press finish.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Screens.settle();
    }

    @Test
    public void itemsOpenTheirScreensAndPages() {
        FOXT_DashboardActivity dashboard = DashboardTest.open("admin", "admin123");
        // The drawer header's name view shows the logged-in user's display name, which is Admin
        // for the admin account.
        TextView name = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.myName);
        assertEquals("Admin", name.getText().toString());
        // Each row pairs a drawer item id with the activity class it must start.
        // getNextStartedActivity removes one Intent per call, so each item is checked against
        // exactly the start it caused.
        Object[][] items = {{R.id.nav_map, FOXT_MapAllDevicesActivity.class}, {R.id.nav_geofences, FOXT_GeofenceCollectionActivity.class},
                {R.id.nav_report, FOXT_ReportActivity.class}, {R.id.nav_settings, FOXT_SettingsActivity.class},
                {R.id.nav_downloads, BasicFileBrowser.class}};
        for (Object[] item : items) {
            select(dashboard, (Integer) item[0]);
            assertEquals(((Class<?>) item[1]).getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        // Privacy policy and terms open dialogs inside the dashboard instead of starting a screen,
        // so their titles are read from the latest dialog.
        select(dashboard, R.id.nav_privacy_policy);
        assertEquals("Privacy policy", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        select(dashboard, R.id.nav_terms_conditions);
        assertEquals("Terms and conditions", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void callUsDialsTheSupportNumberFromTheServer() {
        FOXT_DashboardActivity dashboard = DashboardTest.open("manager", "manager123");
        select(dashboard, R.id.nav_call_us);
        // The support number is fetched from the server, so the dial Intent is only started after
        // that request has been answered.
        Screens.settle();
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+910000000001", dial.getDataString());
        // Besides being dialled, the fetched number is kept in ReportsConfigStore.
        assertEquals("+910000000001", ReportsConfigStore.getSupportDetails());
    }

    @Test
    public void rcAndDlChecksOpenTheServersLinks() {
        FOXT_DashboardActivity dashboard = DashboardTest.open("admin", "admin123");
        // Each check first shows a Registration or similar alert, and only the positive answer
        // starts a view Intent carrying the server's link.
        select(dashboard, R.id.nav_rc_check);
        Screens.settle();
        assertEquals("Registration", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://example.com/rc", shadowOf(dashboard).getNextStartedActivity().getDataString());
        // The DL check reads the next started Intent after its own confirmation, which works
        // because the RC Intent was already taken above.
        select(dashboard, R.id.nav_dl_check);
        Screens.settle();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://example.com/dl", shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    @Test
    public void pushNotificationsAreSwitchedOnTheServer() {
        // Set before the dashboard opens so the app has a token to send; close clears it again.
        System.setProperty("fcm.token", "token-drawer-test");
        FOXT_DashboardActivity dashboard = DashboardTest.open("admin", "admin123");
        select(dashboard, R.id.nav_notifications);
        // The negative answer switches pushes off: the PUT body carries disabled true and the
        // stored app state follows. The positive answer below reverses both, and Session.last
        // returns the newest matching PUT, so the second check sees the second request.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(Session.last("PUT /api/android/fcmSwitchData").body().contains("\"disabled\":true"));
        assertTrue(ReportsConfigStore.getAppStates().isFcmDisabled());
        select(dashboard, R.id.nav_notifications);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(Session.last("PUT /api/android/fcmSwitchData").body().contains("\"disabled\":false"));
        assertFalse(ReportsConfigStore.getAppStates().isFcmDisabled());
    }

    @Test
    public void deleteAccountTellsToAskTheProvider() {
        FOXT_DashboardActivity dashboard = DashboardTest.open("admin", "admin123");
        select(dashboard, R.id.nav_delete_account);
        // Only the dialog's title is checked; no server call is expected from this item.
        assertEquals("Account Delete?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        FOXT_DashboardActivity dashboard = DashboardTest.open("admin", "admin123");
        select(dashboard, R.id.nav_logout);
        answer(AlertDialog.BUTTON_POSITIVE);
        // After the confirmed logout, the server has received a logout request, login is started,
        // and the dashboard finishes. The stored user then reads id 0 and the login-displayed flag
        // is cleared.
        assertTrue(Session.count("PUT /api/android/logoutWithData") > 0);
        assertEquals(FOXT_LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        assertEquals(0, ReportsConfigStore.getUser().getId());
        assertFalse(ReportsConfigStore.getAppStates().isLoginDisplayed());
    }
}
