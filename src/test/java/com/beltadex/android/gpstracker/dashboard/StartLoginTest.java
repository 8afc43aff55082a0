/*
 * Covers app start and login. The splash picks login or the dashboard from the stored session, and
 * the login form validates its fields, sends its request and shows refusals. A re-created
 * application object reuses the stored user. typeAndLogin fills and submits a fresh login screen.
 * One server and one stored session are shared by the class, so each test first sets up the
 * session it relies on.
 */
package com.beltadex.android.gpstracker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_LoginActivity;
import com.beltadex.android.gpstracker.FOXT_SplashActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.UserSession;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import com.github.mikephil.charting.charts.PieChart;

import in.beltadex.beltadex.gpstracker.R;

/** The start: the splash, then the login screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartLoginTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Builds a new login screen on every call, so both fields start empty. Screens.settle lets the
     * login request answer before the caller reads the result.
     */
    private static FOXT_LoginActivity typeAndLogin(String username, String password) {
        FOXT_LoginActivity login = Robolectric.buildActivity(FOXT_LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtUsername)).setText(username);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        Screens.settle();
        return login;
    }

    @Test
    public void launchShowsTheSplashThenLoginOrTheDashboardOfAStoredSession() {
        // With no stored session, the splash starts login and finishes itself.
        FOXT_SplashActivity splash = Robolectric.buildActivity(FOXT_SplashActivity.class).setup().get();
        assertEquals(FOXT_LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A stored session makes the next splash start the dashboard instead of login.
        Session.logIn("customer", "customer123");
        splash = Robolectric.buildActivity(FOXT_SplashActivity.class).setup().get();
        assertEquals(FOXT_DashboardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRestartedAppLoadsWithTheStoredSessionAndTheCustomersMenuMinimum() {
        typeAndLogin("customer", "customer123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        RuntimeEnvironment.getApplication().onCreate(); // the process started again: a new app graph, the stored user kept
        // The splash's own next Intent is used to start the dashboard, so it opens with whatever
        // extras the splash passed.
        Intent next = shadowOf(Robolectric.buildActivity(FOXT_SplashActivity.class).setup().get()).getNextStartedActivity();
        FOXT_DashboardActivity dashboard = Session.start(FOXT_DashboardActivity.class, next);
        // The customer account has 3 devices in total, which the pie shows in its centre.
        assertEquals("Total 3", ((PieChart) dashboard.findViewById(R.id.chart0)).getCenterText().toString());
        assertTrue(shadowOf(dashboard).getOptionsMenu().hasVisibleItems());

        // minDevicesForMenu is set to 3 on the server. A new dashboard with the same 3 devices
        // then shows no visible option items.
        User customer = ReportsConfigStore.getUser();
        customer.set("minDevicesForMenu", 3);
        UserSession.call(UserSession.api().updateUser(customer));
        // A null Intent starts the dashboard without extras.
        dashboard = Session.start(FOXT_DashboardActivity.class, null);
        assertFalse(shadowOf(dashboard).getOptionsMenu().hasVisibleItems());
        // Destroys both dashboards, because this class has no @After hook that would do it.
        Session.closeScreens();
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        typeAndLogin("admin", "wrong");
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login failed", shadowOf(refusal).getTitle().toString());
        // The message includes the HTTP status, 401 for the refused password. No user was saved,
        // so the stored id still reads 0.
        assertTrue(shadowOf(refusal).getMessage().toString().contains("401"));
        assertEquals(0, ReportsConfigStore.getUser().getId());
    }

    @Test
    public void anEmptyFieldIsRefusedWithAMessage() {
        // Baseline count of login posts; an empty password must not add one.
        long sessions = Session.count("POST /api/session");
        FOXT_LoginActivity login = typeAndLogin("admin", "");
        // The empty password is refused on the field itself, with no request sent and no screen
        // started.
        assertEquals("Enter your password", ((EditText) login.findViewById(R.id.txtPassword)).getError().toString());
        assertEquals(sessions, Session.count("POST /api/session"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rightPasswordOpensTheDashboard() {
        FOXT_LoginActivity login = typeAndLogin("admin", "admin123");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FOXT_DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admin", ReportsConfigStore.getUser().getUsername());
        assertTrue(ReportsConfigStore.getAppStates().isLoginDisplayed());
    }
}
