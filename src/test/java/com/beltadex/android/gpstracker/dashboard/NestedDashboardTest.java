/*
 * Opens FOXT_NestedUserDashboardActivity for the manager account while admin is the stored
 * session, passing the manager as Gson JSON in the data extra. It checks that the screen loads the
 * viewed user's device states once on start and again on pull-to-refresh. The title shows the
 * manager's name while the stored user stays admin. Taps on a pie slice or on the total count
 * start the state-wise device list.
 */
package com.beltadex.android.gpstracker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceStateWiseCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_GPSTrackerApplication;
import com.beltadex.android.gpstracker.FOXT_NestedUserDashboardActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import in.beltadex.beltadex.gpstracker.R;

/** The dashboard of another user, as user search opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NestedDashboardTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @After
    public void close() {
        Session.closeScreens();
    }

    @Test
    public void showsTheViewedUsersPieRefreshesAndOpensItsStateLists() throws Exception {
        // The order matters: the last logIn is the one stored, so admin stays the session while
        // the manager User is kept to pass to the screen.
        User manager = Session.logIn("manager", "manager123");
        Session.logIn("admin", "admin123");
        // A leftover entry in the static selection, which opening a state list must empty, as the
        // check further down shows.
        FOXT_DashboardActivity.selectedPositions = new ArrayList(List.of("a stale selection"));
        // The class shares one server log, so load counts are measured against this baseline
        // instead of from zero.
        long loads = Session.count("GET /api/users/2/userDevicesState");
        Intent intent = new Intent().putExtra("data", ((FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().gson().toJson(manager));
        FOXT_NestedUserDashboardActivity nested = Session.start(FOXT_NestedUserDashboardActivity.class, intent);
        assertEquals(loads + 1, Session.count("GET /api/users/2/userDevicesState"));
        assertEquals("manager", nested.getSupportActionBar().getTitle().toString());
        assertEquals("admin", ReportsConfigStore.getUser().getUsername());
        PieChart chart = nested.findViewById(R.id.chart1);
        assertEquals("Total 6", chart.getCenterText().toString());

        SwipeRefreshLayout refresh = nested.findViewById(R.id.swipeRefresh1);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        Screens.settle();
        assertEquals(loads + 2, Session.count("GET /api/users/2/userDevicesState"));

        // Passing true for callListeners runs the chart's selection listener as a tap would; the
        // slice at index 5 is the one the extra below names Expired.
        chart.highlightValue(5, 0, true);
        Intent expired = shadowOf(nested).getNextStartedActivity();
        assertEquals(FOXT_DeviceStateWiseCollectionActivity.class.getName(), expired.getComponent().getClassName());
        assertEquals("Expired", expired.getStringExtra("data"));
        // ex_data carries the viewed user as JSON, so the list opens for the manager and not for
        // the stored admin.
        assertTrue(expired.getStringExtra("ex_data").contains("\"username\":\"manager\""));
        assertTrue(FOXT_DashboardActivity.selectedPositions.isEmpty());

        // The total count view opens the same list screen with All Devices as its state.
        nested.findViewById(R.id.totalDevices1).performClick();
        assertEquals("All Devices", shadowOf(nested).getNextStartedActivity().getStringExtra("data"));
    }
}
